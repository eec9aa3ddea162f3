// Stand-in for the app's backend (the reader API the app talks to through api.ApiService, which
// can't be had): the in-memory store behind BackendServer, seeded from seed.json beside this file.
package server

import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A business error: answered as {"code": code, "message": message, "data": null}. */
class ApiError(val code: Int, message: String) : Exception(message)

class Book(val id: Int, val name: String, val author: String, val seller: String, val c2: Int, val tags: String,
           val intro: String, val size: Int, val isEnd: Int, val vip: Int, val created: Long, val updated: Long,
           val reading: Int, val push: Int, val search: Int, val ratings: IntArray, val chapters: List<Chapter>)

class Chapter(val id: Int, val bookId: Int, val name: String, val text: String, val start: Long)

class Cat(val id: Int, val pid: Int, val name: String, val children: MutableList<Cat> = ArrayList())

class User(val id: Int, var nickname: String, var avatar: String?, var gender: Int, var phone: String?,
           var openid: String?, var vipUntil: Long, val privacy: IntArray, var verifiedAt: Long = 0)

/** type 1 = book review (target = book id), 3 = story comment (target = story id); root/parent 0 on top-level ones. */
class Comment(val id: Int, val type: Int, val target: Int, val userId: Int, val content: String, val score: Int,
              val root: Int, val parent: Int, val time: Long) {
    val level get() = if (root == 0) 1 else 2
}

/** type 0 = article (title), 1 = idea (images); status 1 under review, 2 published, 3 rejected. */
class Story(val id: Int, val userId: Int, val type: Int, val title: String?, val content: String,
            val images: List<String>, val time: Long, val status: Int, val reason: String?)

class Like(val id: Int, val userId: Int, val story: Boolean, val target: Int, val time: Long)

class Event(val who: String, val bookId: Int, val type: String, val value: Int, val time: Long)

class Store(val seed: JsonObject) {
    val books = LinkedHashMap<Int, Book>()
    val cats = LinkedHashMap<Int, Cat>()
    val tops = ArrayList<Cat>()
    val users = LinkedHashMap<Int, User>()
    val comments = LinkedHashMap<Int, Comment>()
    val stories = LinkedHashMap<Int, Story>()
    val likes = ArrayList<Like>()
    /** principal ("u<id>" for users, "t<token>" for tourists) -> book id -> time added. */
    val shelves = HashMap<String, LinkedHashMap<Int, Long>>()
    /** principal -> book id -> (chapter id, time read). */
    val history = HashMap<String, LinkedHashMap<Int, Pair<Int, Long>>>()
    val prefs = HashMap<String, Pair<Int, String>>()
    val events = ArrayList<Event>()
    val searches = HashMap<String, Int>()
    val searchHits = HashMap<Int, Int>()
    val codes = HashMap<String, Pair<String, Long>>()
    val tokens = HashMap<String, Int>()
    val tourists = HashMap<String, String>()
    /** Reports and feedback: (principal, record). */
    val submissions = ArrayList<Pair<String, Map<String, Any?>>>()
    val orders = ArrayList<Map<String, Any?>>()
    val uploads = HashMap<String, Pair<String, ByteArray>>()
    private val random = SecureRandom()
    private var seq = 1000

    init {
        for (c in seed.arr("categories")) {
            val top = Cat(c.o.int("id"), 0, c.o.str("name")!!)
            tops += top; cats[top.id] = top
            for (s in c.o.arr("list")) Cat(s.o.int("id"), top.id, s.o.str("name")!!).also { top.children += it; cats[it.id] = it }
        }
        for (e in seed.arr("books")) {
            val b = e.o
            val id = b.int("id")
            var start = 0L
            val chapters = b.arr("chapters").mapIndexed { i, c ->
                Chapter(id * 1000 + i + 1, id, c.o.str("name")!!, c.o.str("text")!!, start).also { start += it.text.length }
            }
            books[id] = Book(id, b.str("name")!!, b.str("author")!!, b.str("seller")!!, b.int("c2"), b.str("tags")!!,
                b.str("intro")!!, b.int("size"), b.int("is_end"), b.int("vip"), time(b.str("created")), time(b.str("updated")),
                b.int("reading"), b.int("push"), b.int("search"), b.arr("ratings").map { it.jsonPrimitive.intOrNull ?: 0 }.toIntArray(), chapters)
        }
        for (e in seed.arr("users")) {
            val u = e.o
            users[u.int("id")] = User(u.int("id"), u.str("nickname")!!, null, u.int("gender"), u.str("phone"), u.str("wechat"),
                u.str("vip")?.let { time(it) } ?: 0, u.arr("privacy").map { it.jsonPrimitive.intOrNull ?: 0 }.toIntArray())
        }
        for (e in seed.arr("comments")) {
            val c = e.o
            comments[c.int("id")] = Comment(c.int("id"), c.int("type"), c.int("target"), c.int("user"), c.str("content")!!,
                c.int("score"), c.int("root"), c.int("parent"), time(c.str("time")))
        }
        for (e in seed.arr("stories")) {
            val s = e.o
            stories[s.int("id")] = Story(s.int("id"), s.int("user"), s.int("type"), s.str("title"), s.str("content")!!,
                emptyList(), time(s.str("time")), s.int("status"), s.str("reason"))
        }
        for (e in seed.arr("likes")) {
            val l = e.o
            val story = l["story"] != null
            likes += Like(nextId(), l.int("user"), story, l.int(if (story) "story" else "comment"), time(l.str("time")))
        }
        for ((user, ids) in seed["shelves"]!!.jsonObject) {
            shelves["u$user"] = ids.jsonArray.associateTo(LinkedHashMap()) { it.jsonPrimitive.intOrNull!! to 0L }
        }
    }

    fun nextId() = ++seq
    fun token(): String = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun code(): String = (100000 + random.nextInt(900000)).toString()
    fun now() = System.currentTimeMillis()

    fun book(id: Int) = books[id] ?: throw ApiError(404, "查无此书")
    fun channelOf(b: Book) = cats[b.c2]?.pid ?: 0
    fun channelBooks(channel: Int?) = books.values.filter { channel == null || channelOf(it) == channel }

    fun isVip(u: User?) = u != null && u.vipUntil > now()

    /** Read count: the seed's base plus the "read" reports; with day = true only the last day counts (base / 30). */
    fun popularity(b: Book, day: Boolean = false): Int {
        val since = if (day) now() - DAY else Long.MIN_VALUE
        return (if (day) b.reading / 30 else b.reading) + events.count { it.bookId == b.id && it.type == "read" && it.time >= since }
    }

    fun searchCount(b: Book, day: Boolean = false) = (if (day) b.search / 30 else b.search) + (searchHits[b.id] ?: 0)

    /** Rating counts for the scores 2, 4, 6, 8, 10: the seed's earlier ratings plus the rated reviews. */
    fun ratings(b: Book): IntArray {
        val r = b.ratings.copyOf(5)
        for (c in comments.values) if (c.type == 1 && c.target == b.id && c.root == 0 && c.score > 0) r[((c.score + 1) / 2 - 1).coerceIn(0, 4)]++
        return r
    }

    fun average(b: Book): Double {
        val r = ratings(b)
        val n = r.sum()
        return if (n == 0) 0.0 else r.indices.sumOf { (it + 1) * 2.0 * r[it] } / n
    }

    fun lastCode(phone: String): String? = codes[phone]?.first

    /** Checks and uses up the SMS code last issued for the phone (valid ten minutes). */
    fun checkCode(phone: String, code: String) {
        val issued = codes[phone]
        if (issued == null || issued.first != code.trim() || now() - issued.second > 10 * 60_000L) throw ApiError(400, "验证码错误")
        codes.remove(phone)
    }

    fun newUser(nickname: String, phone: String?, openid: String?): User =
        User(nextId(), nickname, null, 0, phone, openid, 0, IntArray(4)).also { users[it.id] = it }

    fun login(u: User): String = token().also { tokens[it] = u.id }

    fun setVip(userId: Int, until: String) {
        (users[userId] ?: throw IllegalArgumentException("no user $userId")).vipUntil = time(until)
    }

    fun likeCount(story: Boolean, id: Int) = likes.count { it.story == story && it.target == id }
    fun liked(u: User?, story: Boolean, id: Int) = if (u != null && likes.any { it.userId == u.id && it.story == story && it.target == id }) 1 else 0
    fun replies(root: Int) = comments.values.filter { it.root == root }

    /** Removes the comments (and with a top-level one its replies) and their likes. */
    fun removeComments(gone: Collection<Comment>) {
        val ids = gone.flatMap { c -> listOf(c.id) + (if (c.root == 0) replies(c.id).map { it.id } else emptyList()) }.toSet()
        ids.forEach { comments.remove(it) }
        likes.removeAll { !it.story && it.target in ids }
    }

    fun removeStory(s: Story) {
        stories.remove(s.id)
        removeComments(comments.values.filter { it.type == 3 && it.target == s.id })
        likes.removeAll { it.story && it.target == s.id }
    }

    companion object {
        const val DAY = 24 * 3600_000L

        fun load(): Store {
            val text = Store::class.java.getResourceAsStream("/server/seed.json")?.use { String(it.readBytes(), Charsets.UTF_8) }
                ?: File("stubs/server/seed.json").readText()
            return Store(Json.parseToJsonElement(text).jsonObject)
        }

        /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss" in the default time zone; null gives 0. */
        fun time(s: String?): Long {
            if (s == null) return 0
            val pattern = when (s.length) { 10 -> "yyyy-MM-dd"; 16 -> "yyyy-MM-dd HH:mm"; else -> "yyyy-MM-dd HH:mm:ss" }
            return SimpleDateFormat(pattern).parse(s).time
        }

        fun format(t: Long, pattern: String = "yyyy-MM-dd HH:mm"): String = SimpleDateFormat(pattern).format(Date(t))
    }
}

val JsonElement.o: JsonObject get() = jsonObject
fun JsonObject.str(k: String): String? = this[k]?.jsonPrimitive?.contentOrNull
fun JsonObject.int(k: String): Int = this[k]?.jsonPrimitive?.intOrNull ?: 0
fun JsonObject.bool(k: String): Boolean = this[k]?.jsonPrimitive?.booleanOrNull ?: false
fun JsonObject.arr(k: String): List<JsonElement> = (this[k] as? JsonArray) ?: emptyList()
