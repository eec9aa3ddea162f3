// Stand-in for the app's backend (the reader API the app talks to through api.ApiService, which
// can't be had): every endpoint of ApiService, answered from the Store and the request.
//
// Conventions of this stand-in (the app's code leaves them open):
// - book comments (BookComment) carry the keys id, book_id, book_type, user_id, avatar, nickname,
//   gender, is_vip, score, create_time, content, count (replies), like, is_like, level (1 top,
//   2 reply), reply_name (the replied user), root_id, p_id (the replied comment);
// - comment/add: comment_id 0 posts a top-level comment on book_id (book_type 1 book, 3 story),
//   otherwise a reply in that comment's thread, to reply_id (0 = to the thread's comment itself);
// - filters of category/detail and home/vip: is_end -1 any, 0 ongoing, 1 finished; word 0 any,
//   1 under 300k, 2 300k-1M, 3 over 1M characters; total = order: 0 reads, 1 score, 2 length,
//   3 newest;
// - login/wechat and user/wechat take the code as the WeChat account (openid): any non-empty code
//   logs in the user bound to it, or a new WeChat user; the seed binds "wx_qingdeng", "wx_nanfeng";
// - module values: "recommend" (home/recommend), "male", "female" (home/module, home/list,
//   home/vip); store section types push, score, recent, vip, topic, like and the ranking types
//   system, popular, recent, search, score, finish; a topic section lists the topic itself (its
//   id, cover and name in a book's fields) as its one entry;
// - buddy/setting flags (shelf, comment, story, idea): 1 hides that part from other users;
//   user_id 0 in buddy/* means the logged-in user; book/chapter with all=false lists only the
//   chapters the caller may read; report: data 1 = a comment, 3 = a story (checked), others kept;
// - shelf, history, preferences, reports and feedback belong to the logged-in user, else to the
//   tourist of Content-Tourist; comments, stories, likes, messages, user/*, buddy/setting and
//   pay/recharge need a login (code 100 otherwise);
// - there are no moderators: stories, nicknames and avatars pass review at once; a book marked VIP
//   is read (book/content) and reviewed only by VIP users; nothing here grants VIP.
package server

import java.security.MessageDigest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class Part(val name: String, val fileName: String?, val type: String?, val bytes: ByteArray) {
    /** Retrofit's JSON converter sends String parts JSON-quoted; both forms are taken. */
    fun text(): String {
        val s = String(bytes, Charsets.UTF_8)
        return if (s.length >= 2 && s.startsWith('"') && s.endsWith('"'))
            runCatching { Json.parseToJsonElement(s).jsonPrimitive.content }.getOrDefault(s) else s
    }
}

class Req(private val q: Map<String, String>, val parts: List<Part>, val token: String?, val user: User?, val tourist: String?) {
    fun str(k: String): String? = q[k]
    fun need(k: String, message: String = "缺少参数$k"): String = q[k]?.trim()?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, message)
    fun int(k: String): Int = q[k]?.toIntOrNull() ?: throw ApiError(400, "参数错误：$k")
    fun optInt(k: String): Int? = q[k]?.toIntOrNull()
    fun has(k: String) = q.containsKey(k)
    /** The logged-in user; code 100 makes the app log out and ask for a login. */
    fun me(): User = user ?: throw ApiError(100, if (token == null) "请先登录" else "登录已失效，请重新登录")
    /** Whose shelf, history and settings: the logged-in user, else the tourist of Content-Tourist. */
    fun who(): String = whoOrNull() ?: throw ApiError(100, "请先登录")
    fun whoOrNull(): String? = user?.let { "u${it.id}" } ?: tourist?.let { "t$it" }
    val page get() = (optInt("page") ?: 1).coerceAtLeast(1)
    val size get() = (optInt("size") ?: 20).coerceIn(1, 100)
}

class Api(val store: Store, private val host: String) {
    private val s = store
    private val labels = mapOf("system" to "主推榜", "popular" to "人气榜", "recent" to "新书榜", "search" to "热搜榜",
        "score" to "高分榜", "finish" to "完结榜")

    private val routes: Map<String, Req.() -> Any?> = mapOf(
        "home/module" to { homeModule() },
        "home/recommend" to { homeRecommend() },
        "category/detail" to {
            val c2 = optInt("c2_id")
            val c = optInt("c_id")
            val tag = str("tag")?.takeIf { it.isNotBlank() }
            val list = s.books.values.filter { b ->
                (c2 == null || b.c2 == c2) && (c == null || c2 != null || s.channelOf(b) == c) && (tag == null || tag in b.tags.split(','))
            }
            paged(filtered(list)) { book(it) }
        },
        "home/vip" to { paged(filtered(s.channelBooks(channel(need("module"))).filter { it.vip == 1 })) { book(it) } },
        "home/list" to {
            ranking(s.channelBooks(channel(need("module"))), need("type"), str("day") == "true").map { (b, v) -> book(b, v) }
        },
        "category/tag" to { tagsOf((s.cats[int("c2_id")]?.takeIf { it.pid != 0 } ?: throw ApiError(404, "分类不存在")).id) },
        "search/book" to { s.books.values.sortedByDescending { s.searchCount(it) }.take(6).map { book(it) } },
        "search/res" to { searchResults() },
        "search/hot" to {
            val counts = HashMap<String, Int>()
            s.seed["hot_words"]!!.o.forEach { (w, n) -> counts[w] = n.toString().toInt() }
            s.searches.forEach { (w, n) -> counts.merge(w, n, Int::plus) }
            counts.entries.sortedByDescending { it.value }.take(10).map { it.key }
        },
        "book/detail" to {
            val b = s.book(int("book_id"))
            if (optInt("search") == 1) s.searchHits.merge(b.id, 1, Int::plus)
            val last = b.chapters.lastOrNull()
            mapOf("book" to book(b), "last_chapter" to last?.let { mapOf("id" to it.id, "name" to it.name, "size" to it.text.length) },
                "recommend" to s.channelBooks(s.channelOf(b)).filter { it.id != b.id }.sortedByDescending { s.popularity(it) }.take(6).map { bookInfo(it) })
        },
        "book/score" to {
            val b = s.book(int("book_id"))
            val r = s.ratings(b)
            mapOf("avg" to oneDecimal(s.average(b)), "count" to r.sum(), "list" to r.indices.map { mapOf("count" to r[it], "score" to (it + 1) * 2) })
        },
        "shelf/add" to {
            val b = s.book(int("book_id"))
            s.shelves.getOrPut(who()) { LinkedHashMap() }[b.id] = s.now(); null
        },
        "shelf/del" to {
            val shelf = s.shelves[who()]
            mapOf("count" to ids(need("book_ids")).count { shelf?.remove(it) != null })
        },
        "shelf/default" to { s.seed.arr("default_shelf").map { book(s.book(it.toString().toInt())) } },
        "read/history" to {
            val list = s.history[who()]?.entries?.sortedByDescending { it.value.second } ?: emptyList()
            paged(list) { (id, read) ->
                val b = s.books[id]
                mapOf("id" to id, "name" to b?.name, "cover" to cover(id), "chapter_id" to read.first,
                    "chapter_name" to b?.chapters?.firstOrNull { it.id == read.first }?.name, "is_vip" to (b?.vip ?: 0))
            }
        },
        "read/add" to {
            val b = s.book(int("book_id"))
            val chapter = chapter(b, int("chapter_id"))
            s.history.getOrPut(who()) { LinkedHashMap() }[b.id] = chapter.id to s.now(); null
        },
        "read/delete" to { s.history.remove(who()); null },
        "preference/category" to {
            s.tops.map { top -> mapOf("id" to top.id, "p_id" to 0, "name" to top.name,
                "list" to top.children.map { mapOf("id" to it.id, "p_id" to top.id, "name" to it.name, "list" to null) }) }
        },
        "preference/save" to {
            val gender = int("gender")
            val top = s.tops.firstOrNull { it.id == gender } ?: throw ApiError(400, "性别参数错误")
            val ids = ids(str("ids") ?: "")
            if (ids.any { id -> top.children.none { it.id == id } }) throw ApiError(400, "偏好参数错误")
            s.prefs[who()] = gender to ids.joinToString(","); null
        },
        "preference/get" to { (s.prefs[who()] ?: (0 to "")).let { mapOf("gender" to it.first, "ids" to it.second) } },
        "login/phone" to {
            val phone = phone()
            s.checkCode(phone, need("code", "请输入验证码"))
            val u = s.users.values.firstOrNull { it.phone == phone } ?: s.newUser("书友" + phone.takeLast(4), phone, null)
            mapOf("token" to s.login(u))
        },
        "login/sendCode" to {
            val phone = phone()
            val code = s.code()
            s.codes[phone] = code to s.now()
            // The code goes only to this process's standard output and must be read from there to
            // log in. Unlike a real SMS login, no text message reaches the phone.
            println("[backend stand-in] SMS code for $phone: $code"); null
        },
        "login/logout" to { token?.let { s.tokens.remove(it) }; null },
        "login/device" to {
            val device = need("device")
            val token = s.tourists.entries.firstOrNull { it.value == device }?.key ?: s.token().also { s.tourists[it] = device }
            mapOf("tourist" to token)
        },
        "login/wechat" to {
            // In WeChat login the app's code is single-use, and the backend trades it with WeChat
            // for the openid. Here the code is used as the openid itself, so the same code logs in
            // the same account every time.
            val openid = need("code", "微信授权失败")
            val u = s.users.values.firstOrNull { it.openid == openid } ?: s.newUser("微信用户" + openid.takeLast(4), null, openid)
            mapOf("token" to s.login(u))
        },
        "user/wechat" to {
            val u = me()
            val openid = need("code", "微信授权失败")
            if (s.users.values.any { it.openid == openid && it.id != u.id }) throw ApiError(400, "该微信已绑定其他账号")
            u.openid = openid; null
        },
        "user/verify" to {
            val u = me()
            val phone = phone()
            if (u.phone != phone) throw ApiError(400, "手机号与当前账号不符")
            s.checkCode(phone, need("code", "请输入验证码"))
            u.verifiedAt = s.now(); null
        },
        "user/phone" to {
            val u = me()
            val phone = phone()
            if (u.phone != null && s.now() - u.verifiedAt > 10 * 60_000L) throw ApiError(400, "请先验证原手机号")
            if (s.users.values.any { it.phone == phone && it.id != u.id }) throw ApiError(400, "该手机号已绑定其他账号")
            s.checkCode(phone, need("code", "请输入验证码"))
            u.phone = phone; u.verifiedAt = 0; null
        },
        "user/delete" to {
            val u = me()
            s.users.remove(u.id)
            s.tokens.values.removeAll { it == u.id }
            listOf(s.shelves, s.history, s.prefs).forEach { it.remove("u${u.id}") }
            s.removeComments(s.comments.values.filter { it.userId == u.id })
            s.stories.values.filter { it.userId == u.id }.forEach { s.removeStory(it) }
            s.likes.removeAll { it.userId == u.id }; null
        },
        "user/info" to { userInfo(me()) },
        "user/update" to {
            val u = me()
            val nickname = parts.firstOrNull { it.name == "nickname" }?.text()?.trim()
            val avatar = parts.firstOrNull { it.name == "avatar" && it.bytes.isNotEmpty() }
            if (nickname == null && avatar == null) throw ApiError(400, "没有要修改的内容")
            if (nickname != null && nickname.length !in 1..16) throw ApiError(400, "昵称长度需为1-16个字符")
            nickname?.let { u.nickname = it }
            avatar?.let { u.avatar = upload(it) }
            userInfo(u)
        },
        "data/basic" to {
            val b = s.book(int("book_id"))
            val type = need("type")
            if (type !in setOf("read", "duration", "share")) throw ApiError(400, "统计类型错误")
            s.events += Event(whoOrNull() ?: "anonymous", b.id, type, optInt("duration") ?: 0, s.now()); null
        },
        "data/chapter" to {
            val b = s.book(int("book_id"))
            s.events += Event(whoOrNull() ?: "anonymous", b.id, "chapter", chapter(b, int("chapter_id")).id, s.now()); null
        },
        "txt/list" to { s.seed.arr("txt_sites").map { mapOf("name" to it.o.str("name"), "uri" to it.o.str("uri")) } },
        "txt/can" to { mapOf("can" to s.seed.bool("txt_can"), "lastRequestTime" to s.now()) },
        "report" to {
            val kind = int("data")
            val id = int("data_id")
            val reason = need("type", "请选择举报原因")
            if (kind == 3 && id !in s.stories || kind == 1 && id !in s.comments) throw ApiError(404, "举报的内容不存在")
            submit("report", mapOf("data" to kind, "data_id" to id, "type" to reason, "content" to str("content"), "contact" to str("contact")))
        },
        "feedback" to {
            val type = int("type")
            if (type !in 1..3) throw ApiError(400, "请选择反馈类型")
            submit("feedback", listOf("content", "email", "system_name", "system_version", "system_model", "system_device", "app_version")
                .associateWith { str(it) } + ("type" to type) + ("content" to need("content", "请填写反馈内容")))
        },
        "pay/config" to { s.seed.arr("vip_prices") },
        "pay/recharge" to { recharge() },
        "buddy/info" to {
            val u = target()
            mapOf("id" to u.id, "nickname" to u.nickname, "avatar" to avatar(u), "gender" to u.gender,
                "comment" to s.comments.values.count { it.userId == u.id && it.type == 1 },
                "like" to s.likes.count { l -> if (l.story) s.stories[l.target]?.userId == u.id else s.comments[l.target]?.userId == u.id },
                "is_vip" to if (s.isVip(u)) 1 else 0)
        },
        "buddy/setting" to {
            val u = me()
            listOf("shelf", "comment", "story", "idea").forEachIndexed { i, k ->
                if (has(k)) u.privacy[i] = int(k).takeIf { it == 0 || it == 1 } ?: throw ApiError(400, "参数错误：$k")
            }
            mapOf("shelf" to u.privacy[0], "comment" to u.privacy[1], "story" to u.privacy[2], "idea" to u.privacy[3])
        },
        "buddy/shelf" to { shelfOf(target()).let { mapOf("count" to it.size, "list" to it.map { b -> bookInfo(b) }) } },
        "buddy/list" to { paged(shelfOf(target())) { bookInfo(it) } },
        "buddy/comment" to {
            val u = target()
            val list = if (hidden(u, 1)) emptyList() else s.comments.values.filter { it.userId == u.id && it.type == 1 }.sortedByDescending { it.time }
            paged(list) { c ->
                val b = s.books[c.target]
                mapOf("id" to c.id, "book_id" to c.target, "user_id" to c.userId, "score" to c.score, "content" to c.content,
                    "cover" to cover(c.target), "name" to b?.name, "is_vip" to (b?.vip ?: 0), "author" to b?.author,
                    "create_time" to Store.format(c.time), "count" to s.replies(c.id).size, "like" to s.likeCount(false, c.id),
                    "is_like" to s.liked(user, false, c.id), "level" to c.level, "root_id" to c.root, "p_id" to c.parent)
            }
        },
        "buddy/stories" to {
            val u = target()
            val type = if (int("type") == 0) 0 else 1
            val own = user?.id == u.id
            val list = if (hidden(u, 2 + type)) emptyList()
            else s.stories.values.filter { it.userId == u.id && it.type == type && (own || it.status == 2) }.sortedByDescending { it.time }
            paged(list) { story(it, user) }
        },
        "comment/reply" to {
            val root = s.comments[int("comment_id")]?.takeIf { it.root == 0 } ?: throw ApiError(404, "评论不存在或已删除")
            paged(s.replies(root.id).sortedBy { it.time }) { comment(it, user) }
        },
        "comment/book" to {
            val list = topComments(1, s.book(int("book_id")).id)
            mapOf("count" to list.size, "list" to list.sortedByDescending { s.likeCount(false, it.id) }.take(3).map { comment(it, user) })
        },
        "comment/list" to { paged(topComments(1, s.book(int("book_id")).id)) { comment(it, user) } },
        "comment/stories" to { paged(topComments(3, story(int("story_id")).id)) { comment(it, user) } },
        "comment/delete" to {
            val u = me()
            val c = s.comments[int("comment_id")] ?: throw ApiError(404, "评论不存在或已删除")
            if (c.userId != u.id) throw ApiError(403, "只能删除自己的评论")
            s.removeComments(listOf(c)); null
        },
        "comment/add" to { addComment() },
        "comment/like" to {
            val u = me()
            val c = s.comments[int("comment_id")] ?: throw ApiError(404, "评论不存在或已删除")
            if (s.liked(u, false, c.id) == 0) s.likes += Like(s.nextId(), u.id, false, c.id, s.now())
            mapOf("like" to s.likeCount(false, c.id))
        },
        "comment/unlike" to {
            val u = me()
            val c = s.comments[int("comment_id")] ?: throw ApiError(404, "评论不存在或已删除")
            s.likes.removeAll { !it.story && it.target == c.id && it.userId == u.id }
            mapOf("like" to s.likeCount(false, c.id))
        },
        "book/content" to {
            val b = s.book(int("book_id"))
            val c = chapter(b, int("chapter_id"))
            if (!canRead(b, user)) throw ApiError(403, "VIP专享书籍，开通VIP后即可阅读")
            mapOf("id" to c.id, "book_id" to b.id, "chapter_id" to c.id, "content" to c.text)
        },
        "book/chapterList" to { paged(s.book(int("book_id")).chapters) { chapter(it) } },
        "book/chapter" to {
            val b = s.book(int("book_id"))
            // all=false: only the chapters this caller may read (none of a VIP book for others).
            (if (str("all") == "true" || canRead(b, user)) b.chapters else emptyList()).map { chapter(it) }
        },
        "update/list" to {
            val b = s.book(int("book_id"))
            val after = int("chapter_id")
            val i = if (after == 0) -1 else b.chapters.indexOf(chapter(b, after))
            b.chapters.drop(i + 1).map { chapter(it) }
        },
        "update/shelf" to {
            val since = int("time") * 1000L
            ids(str("book_ids") ?: "").mapNotNull { s.books[it] }.filter { it.updated > since }
                .map { mapOf("book_id" to it.id, "name" to it.chapters.lastOrNull()?.name, "is_end" to it.isEnd) }
        },
        "story/list" to { paged(s.stories.values.filter { it.status == 2 }.sortedByDescending { it.time }) { story(it, user) } },
        "story/question" to { s.seed.arr("questions") },
        "story/idea" to {
            val u = me()
            val text = parts.firstOrNull { it.name == "text" }?.text()?.trim() ?: ""
            val images = parts.filter { it.fileName != null && it.bytes.isNotEmpty() }
            if (text.isEmpty() && images.isEmpty()) throw ApiError(400, "请输入想法内容")
            newStory(u, 1, null, text, images.map { upload(it) })
        },
        "story/create" to { newStory(me(), 0, need("title", "请输入标题"), need("content", "请输入正文"), emptyList()) },
        "story/like" to {
            val u = me()
            val st = story(int("story_id"))
            if (int("like") == 0) s.likes.removeAll { it.story && it.target == st.id && it.userId == u.id }
            else if (s.liked(u, true, st.id) == 0) s.likes += Like(s.nextId(), u.id, true, st.id, s.now())
            mapOf("like" to s.likeCount(true, st.id))
        },
        "story/delete" to {
            val u = me()
            val st = story(int("story_id"))
            if (st.userId != u.id) throw ApiError(403, "只能删除自己的内容")
            s.removeStory(st); null
        },
        "message/reply" to { replyMessages(me()) },
        "message/like" to { likeMessages(me()) },
        "topic/list" to { paged(s.seed.arr("topics")) { mapOf("id" to it.o.int("id"), "image" to img("topic", it.o.int("id")), "name" to it.o.str("name")) } },
        "topic/detail" to {
            val t = topic(int("topic_id"))
            mapOf("id" to t.int("id"), "image" to img("topic", t.int("id")), "name" to t.str("name"), "intro" to t.str("intro"),
                "book" to topicBooks(t).map { book(it) })
        },
        "category/list" to {
            s.tops.map { top ->
                mapOf("id" to top.id, "p_id" to 0, "icon" to img("category", top.id), "name" to top.name,
                    "list" to top.children.map { mapOf("id" to it.id, "p_id" to top.id, "icon" to img("category", it.id),
                        "name" to it.name, "list" to null, "tag" to tagsOf(it.id)) },
                    "tag" to tagsOf(top.id))
            }
        },
    )

    /** Runs one call; returns the HTTP status and the JSON envelope. */
    fun call(path: String, q: Map<String, String>, parts: List<Part>, auth: String?, tourist: String?): Pair<Int, String> = synchronized(s) {
        val route = routes[path] ?: return 404 to envelope(404, "接口不存在", null)
        val user = auth?.let { s.tokens[it] }?.let { s.users[it] }
        try {
            200 to envelope(200, "success", route(Req(q, parts, auth, user, tourist?.takeIf { it in s.tourists })))
        } catch (e: ApiError) {
            200 to envelope(e.code, e.message ?: "未知错误", null)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            500 to envelope(500, "服务器内部错误", null)
        }
    }

    private fun envelope(code: Int, message: String, data: Any?) = json(mapOf("code" to code, "message" to message, "data" to data)).toString()

    // ---- store and modules

    private fun Req.homeModule(): Map<String, Any?> {
        val m = s.seed["modules"]!!.o[need("module")]?.o ?: throw ApiError(404, "模块不存在")
        val channel = m.int("channel")
        val books = s.channelBooks(channel)
        return mapOf(
            "board" to m.arr("board").map { t ->
                val type = t.toString().trim('"')
                mapOf("type" to type, "name" to labels[type], "list" to ranking(books, type, false).map { (b, v) -> book(b, v) })
            },
            "other" to m.arr("other").map { section(it.o, channel) })
    }

    private fun Req.homeRecommend(): Map<String, Any?> {
        val r = s.seed["recommend"]!!.o
        val liked = whoOrNull()?.let { s.prefs[it] }?.second?.let { ids(it) } ?: emptyList()
        return mapOf(
            "burst" to r.arr("burst").map {
                val b = s.book(it.o.int("book"))
                val best = topComments(1, b.id).maxByOrNull { c -> s.likeCount(false, c.id) }
                mapOf("id" to b.id, "name" to b.name, "cover" to cover(b.id), "is_vip" to b.vip, "is_end" to b.isEnd,
                    "value" to s.popularity(b), "avg" to oneDecimal(s.average(b)), "count" to s.ratings(b).sum(),
                    "reason" to it.o.str("reason"), "content" to best?.content, "nickname" to best?.let { c -> s.users[c.userId]?.nickname },
                    "score" to (best?.score ?: 0))
            },
            "other" to r.arr("other").map { section(it.o, null) },
            // "Guess you like": the channel's books, those of the saved preference first.
            "like" to r.arr("like").map {
                mapOf("type" to "like", "name" to it.o.str("name"), "list" to s.channelBooks(it.o.int("channel"))
                    .sortedWith(compareBy<Book> { b -> if (b.c2 in liked) 0 else 1 }.thenByDescending { b -> s.popularity(b) }).map { b -> book(b) })
            })
    }

    private fun section(sec: JsonObject, channel: Int?): Map<String, Any?> {
        val type = sec.str("type")!!
        val books = s.channelBooks(channel)
        val list = when (type) {
            "push" -> sec.arr("books").map { s.book(it.toString().toInt()) }
            "score" -> books.sortedByDescending { s.average(it) }
            "recent" -> books.sortedByDescending { it.created }
            "vip" -> books.filter { it.vip == 1 }
            // A topic section lists the topic itself: the entry its row shows and opens.
            "topic" -> topic(sec.int("topic")).let { t ->
                return mapOf("type" to type, "name" to t.str("name"), "list" to listOf(mapOf("id" to t.int("id"), "cover" to img("topic", t.int("id")),
                    "name" to t.str("name"), "author" to null, "seller" to null, "c2_name" to null, "tags" to null, "intro" to t.str("intro"), "score" to null)))
            }
            else -> return mapOf("type" to type, "name" to labels[type], "list" to ranking(books, type, false).map { (b, v) -> book(b, v) })
        }
        return mapOf("type" to type, "name" to sec.str("name"), "list" to list.map { book(it) })
    }

    /** A ranking of the books: (book, the ranked value); day = true ranks the last day instead of the month. */
    private fun ranking(books: List<Book>, type: String, day: Boolean): List<Pair<Book, Int>> = when (type) {
        "system" -> books.map { it to it.push }
        "popular" -> books.map { it to s.popularity(it, day) }
        "recent" -> books.sortedByDescending { it.created }.map { it to s.popularity(it, day) }
        "search" -> books.map { it to s.searchCount(it, day) }
        "score" -> books.map { it to (s.average(it) * 10).toInt() }
        "finish" -> books.filter { it.isEnd == 1 }.map { it to s.popularity(it, day) }
        else -> throw ApiError(400, "榜单类型错误")
    }.let { if (type == "recent") it else it.sortedByDescending { p -> p.second } }

    private fun channel(module: String): Int? = when (module) {
        "recommend" -> null
        else -> s.seed["modules"]!!.o[module]?.o?.int("channel") ?: throw ApiError(404, "模块不存在")
    }

    private fun Req.filtered(books: List<Book>): List<Book> {
        val isEnd = optInt("is_end") ?: -1
        val list = books.filter { isEnd !in 0..1 || it.isEnd == isEnd }.filter {
            when (optInt("word") ?: 0) { 1 -> it.size < 300_000; 2 -> it.size in 300_000 until 1_000_000; 3 -> it.size >= 1_000_000; else -> true }
        }
        return when (optInt("total") ?: 0) {
            1 -> list.sortedByDescending { s.average(it) }
            2 -> list.sortedByDescending { it.size }
            3 -> list.sortedByDescending { it.updated }
            else -> list.sortedByDescending { s.popularity(it) }
        }
    }

    private fun tagsOf(catId: Int): List<String> =
        s.books.values.filter { it.c2 == catId || s.channelOf(it) == catId }.flatMap { it.tags.split(',') }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }

    private fun topic(id: Int) = s.seed.arr("topics").firstOrNull { it.o.int("id") == id }?.o ?: throw ApiError(404, "专题不存在")
    private fun topicBooks(t: JsonObject) = t.arr("books").mapNotNull { s.books[it.toString().toInt()] }

    private fun Req.searchResults(): Map<String, Any?> {
        val text = need("text", "请输入搜索内容")
        val list = s.books.values.filter { b -> listOf(b.name, b.author, b.tags, b.intro).any { it.contains(text, ignoreCase = true) } }
            .sortedWith(compareBy<Book> { if (it.name.contains(text, true)) 0 else if (it.author.contains(text, true)) 1 else 2 }
                .thenByDescending { s.popularity(it) })
        if (page == 1) {
            s.searches.merge(text, 1, Int::plus)
            list.forEach { s.searchHits.merge(it.id, 1, Int::plus) }
        }
        return paged(list) { book(it) }
    }

    // ---- comments, stories, messages

    private fun topComments(type: Int, target: Int) =
        s.comments.values.filter { it.type == type && it.target == target && it.root == 0 }.sortedByDescending { it.time }

    private fun Req.addComment(): Map<String, Any?> {
        val u = me()
        val content = need("content", "评论内容不能为空")
        val rootId = optInt("comment_id") ?: 0
        val c = if (rootId == 0) {
            val type = int("book_type")
            val target = int("book_id")
            when (type) {
                1 -> if (s.book(target).vip == 1 && !s.isVip(u)) throw ApiError(403, "VIP专享书籍，需开通VIP才能评论")
                3 -> story(target)
                else -> throw ApiError(400, "评论类型错误")
            }
            val score = optInt("score") ?: 0
            if (score !in 0..10) throw ApiError(400, "评分无效")
            Comment(s.nextId(), type, target, u.id, content, if (type == 1) score else 0, 0, 0, s.now())
        } else {
            val root = s.comments[rootId]?.takeIf { it.root == 0 } ?: throw ApiError(404, "评论不存在或已删除")
            val replyTo = optInt("reply_id")?.takeIf { it != 0 && it != rootId }
                ?.let { id -> s.comments[id]?.takeIf { it.root == rootId } ?: throw ApiError(404, "评论不存在或已删除") } ?: root
            Comment(s.nextId(), root.type, root.target, u.id, content, 0, root.id, replyTo.id, s.now())
        }
        s.comments[c.id] = c
        return comment(c, u)
    }

    private fun comment(c: Comment, viewer: User?): Map<String, Any?> {
        val u = s.users[c.userId]
        return mapOf("id" to c.id, "book_id" to c.target, "book_type" to c.type, "user_id" to c.userId, "avatar" to avatar(u),
            "nickname" to nickname(u), "gender" to (u?.gender ?: 0), "is_vip" to if (s.isVip(u)) 1 else 0, "score" to c.score,
            "create_time" to Store.format(c.time), "content" to c.content, "count" to s.replies(c.id).size,
            "like" to s.likeCount(false, c.id), "is_like" to s.liked(viewer, false, c.id), "level" to c.level,
            "reply_name" to if (c.root == 0) null else nickname(s.users[s.comments[c.parent]?.userId]),
            "root_id" to c.root, "p_id" to c.parent)
    }

    private fun story(id: Int) = s.stories[id] ?: throw ApiError(404, "内容不存在或已删除")

    private fun story(st: Story, viewer: User?): Map<String, Any?> {
        val u = s.users[st.userId]
        return mapOf("id" to st.id, "user_id" to st.userId, "avatar" to avatar(u), "nickname" to nickname(u), "gender" to (u?.gender ?: 0),
            "is_vip" to if (s.isVip(u)) 1 else 0, "title" to st.title, "content" to st.content,
            "images" to st.images.map { mapOf("thumbnail" to it, "uri" to it) }, "create_time" to Store.format(st.time),
            "comment" to s.comments.values.count { it.type == 3 && it.target == st.id }, "like" to s.likeCount(true, st.id),
            "is_like" to s.liked(viewer, true, st.id), "type" to st.type, "status" to st.status, "reason" to st.reason)
    }

    private fun newStory(u: User, type: Int, title: String?, content: String, images: List<String>): Map<String, Any?> {
        val st = Story(s.nextId(), u.id, type, title, content, images, s.now(), 2, null)
        s.stories[st.id] = st
        return story(st, u)
    }

    /** Replies to the user's comments and comments on the user's stories, newest first. */
    private fun Req.replyMessages(u: User): Map<String, Any?> {
        val list = s.comments.values.filter { c ->
            c.userId != u.id && (if (c.root != 0) s.comments[c.parent]?.userId == u.id else c.type == 3 && s.stories[c.target]?.userId == u.id)
        }.sortedByDescending { it.time }
        return paged(list) { c ->
            val main = if (c.root != 0) s.comments[c.parent]?.content else s.stories[c.target]?.let { it.title ?: it.content }
            message(c.id, c.root, c.parent, c.level, s.users[c.userId], c.content, main, c.time)
        }
    }

    /** Likes on the user's comments and stories, newest first. */
    private fun Req.likeMessages(u: User): Map<String, Any?> {
        val list = s.likes.filter { l ->
            l.userId != u.id && (if (l.story) s.stories[l.target]?.userId == u.id else s.comments[l.target]?.userId == u.id)
        }.sortedByDescending { it.time }
        return paged(list) { l ->
            val c = if (l.story) null else s.comments[l.target]
            val main = c?.content ?: s.stories[l.target]?.let { it.title ?: it.content }
            message(l.id, c?.root ?: 0, l.target, c?.level ?: 0, s.users[l.userId], null, main, l.time)
        }
    }

    private fun message(id: Int, root: Int, parent: Int, level: Int, from: User?, content: String?, main: String?, time: Long) =
        mapOf("id" to id, "root_id" to root, "parent_id" to parent, "level" to level, "nickname" to nickname(from),
            "avatar" to avatar(from), "content" to content, "main_content" to (main ?: ""), "gender" to (from?.gender ?: 0),
            "is_vip" to if (s.isVip(from)) 1 else 0, "create_time" to Store.format(time))

    // ---- users, shelves, pay

    private fun Req.phone(): String =
        need("phone", "请输入手机号").takeIf { it.matches(Regex("1\\d{10}")) } ?: throw ApiError(400, "手机号格式不正确")

    /** user_id 0 means the logged-in user. */
    private fun Req.target(): User = int("user_id").let { if (it == 0) me() else s.users[it] ?: throw ApiError(404, "用户不存在") }

    /** Whether the privacy flag (0 shelf, 1 comments, 2 stories, 3 ideas) hides this user's part from the caller. */
    private fun Req.hidden(u: User, flag: Int) = user?.id != u.id && u.privacy[flag] == 1

    private fun Req.shelfOf(u: User): List<Book> =
        if (hidden(u, 0)) emptyList()
        else s.shelves["u${u.id}"]?.entries?.sortedByDescending { it.value }?.mapNotNull { s.books[it.key] } ?: emptyList()

    private fun userInfo(u: User) = mapOf("id" to u.id, "nickname" to u.nickname, "avatar" to avatar(u), "gender" to u.gender,
        "phone" to u.phone, "bind_wechat" to if (u.openid != null) 1 else 0,
        "vip_time" to if (u.vipUntil > 0) Store.format(u.vipUntil, "yyyy-MM-dd HH:mm:ss") else "0", "status" to 1)

    private fun Req.submit(kind: String, record: Map<String, Any?>): Map<String, Any?> {
        val id = s.nextId()
        s.submissions += who() to (record + mapOf("id" to id, "kind" to kind, "time" to Store.format(s.now())))
        return mapOf("id" to id)
    }

    /** Makes an unpaid WeChat order for the price; nothing marks it paid. */
    private fun Req.recharge(): Map<String, Any?> {
        val u = me()
        val price = s.seed.arr("vip_prices").map { it.o }.firstOrNull { it.int("id") == int("vip_id") } ?: throw ApiError(404, "VIP套餐不存在")
        // partner_id is a fixed value and prepay_id is made here. WeChat Pay issues a prepay id
        // only from its unified-order call, so the WeChat client cannot complete a payment for
        // this order.
        val order = mapOf("partner_id" to "1900000109", "prepay_id" to "wx" + s.token(), "package_str" to "Sign=WXPay",
            "timestamp" to (s.now() / 1000).toString(), "nonce_str" to s.token())
        val signed = order.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" }
        // WeChat Pay's app signature is taken over its own parameter names (appid, partnerid,
        // prepayid, package, noncestr, timestamp), with the merchant key appended before the MD5.
        // This one is the MD5 of the response's own sorted pairs, without any key.
        val sign = MessageDigest.getInstance("MD5").digest(signed.toByteArray()).joinToString("") { "%02X".format(it) }
        s.orders += order + mapOf("user_id" to u.id, "vip_id" to price.int("id"), "amount" to price.int("price") * price.int("discount") / 100, "paid" to false)
        return order + ("sign" to sign)
    }

    private fun canRead(b: Book, u: User?) = b.vip == 0 || s.isVip(u)

    // ---- JSON shapes

    private fun <T> Req.paged(all: List<T>, map: (T) -> Any?): Map<String, Any?> {
        val from = minOf(all.size.toLong(), (page - 1).toLong() * size).toInt()
        return mapOf("total" to all.size, "per_page" to size, "current_page" to page, "last_page" to maxOf(1, (all.size + size - 1) / size),
            "data" to all.subList(from, minOf(all.size, from + size)).map(map))
    }

    private fun ids(text: String) = text.split(',', ' ').mapNotNull { it.trim().toIntOrNull() }

    private fun chapter(b: Book, id: Int) = b.chapters.firstOrNull { it.id == id } ?: throw ApiError(404, "章节不存在")

    private fun chapter(c: Chapter) = mapOf("id" to c.id, "book_id" to c.bookId, "name" to c.name, "size" to c.text.length,
        "start" to c.start, "end" to c.start + c.text.length)

    private fun book(b: Book, value: Int = s.popularity(b)) = mapOf("id" to b.id, "cover" to cover(b.id), "name" to b.name,
        "author" to b.author, "seller" to b.seller, "c2_name" to s.cats[b.c2]?.name, "tags" to b.tags, "intro" to b.intro,
        "size" to b.size, "is_end" to b.isEnd, "is_vip" to b.vip, "value" to value, "score" to oneDecimal(s.average(b)),
        "reading" to s.popularity(b))

    private fun bookInfo(b: Book) = mapOf("id" to b.id, "cover" to cover(b.id), "name" to b.name, "is_vip" to b.vip)

    private fun oneDecimal(d: Double) = String.format(java.util.Locale.ROOT, "%.1f", d)
    private fun nickname(u: User?) = u?.nickname ?: "已注销用户"
    private fun avatar(u: User?) = u?.avatar ?: img("avatar", u?.id ?: 0)
    private fun cover(bookId: Int) = img("cover", bookId)
    private fun img(kind: String, id: Int) = "$host/img/$kind/$id.png"

    private fun upload(p: Part): String {
        val ext = p.fileName?.substringAfterLast('.', "")?.lowercase()?.takeIf { it.matches(Regex("[a-z0-9]{1,5}")) } ?: "bin"
        val path = "upload/${s.nextId()}.$ext"
        s.uploads[path] = (p.type ?: "application/octet-stream") to p.bytes
        return "$host/img/$path"
    }
}
