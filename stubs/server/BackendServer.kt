// Stand-in for the app's backend (the reader API the app talks to through api.ApiService, which
// can't be had). A JDK HTTP server on 127.0.0.1 serving every ApiService endpoint under /api/
// (POST, query parameters or multipart parts; envelope {"code", "message", "data"}) over an
// in-memory store seeded from seed.json, and generated solid-colour PNGs under /img/ for the
// cover, avatar, topic and category URLs it hands out (uploads are served back there too).
// Headers: Authorization = login token (login/phone, login/wechat), Content-Tourist = tourist
// token (login/device). Start: BackendServer.start(0) in tests, or main [port] (default 8080).
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class BackendServer private constructor(private val http: HttpServer, private val pool: ExecutorService, private val api: Api) {
    /** The base URL for Retrofit, ending with "/": http://127.0.0.1:PORT/api/ */
    fun baseUrl(): String = "http://127.0.0.1:${http.address.port}/api/"

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** Test-only: the SMS code last issued to the phone by login/sendCode (null when none is pending). */
    fun lastCode(phone: String): String? = synchronized(api.store) { api.store.lastCode(phone) }

    /** Test-only: makes the user VIP until the time ("yyyy-MM-dd HH:mm:ss"); the server itself never grants VIP. */
    fun setVip(userId: Int, until: String) = synchronized(api.store) { api.store.setVip(userId, until) }

    /** Test-only: the id of the user with this phone, 0 when none. */
    fun userIdByPhone(phone: String): Int = synchronized(api.store) { api.store.users.values.firstOrNull { it.phone == phone }?.id ?: 0 }

    /** Test-only: the reports and feedback the user sent, as JSON objects. */
    fun submissions(userId: Int): List<String> =
        synchronized(api.store) { api.store.submissions.filter { it.first == "u$userId" }.map { json(it.second).toString() } }

    companion object {
        @JvmStatic
        fun start(port: Int): BackendServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
            val api = Api(Store.load(), "http://127.0.0.1:${http.address.port}")
            http.createContext("/api/") { ex -> ex.handle { serveApi(it, api) } }
            http.createContext("/img/") { ex -> ex.handle { serveImage(it, api.store) } }
            http.executor = pool
            http.start()
            return BackendServer(http, pool, api)
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Backend stand-in: ${server.baseUrl()}")
        }

        private fun HttpExchange.handle(block: (HttpExchange) -> Unit) {
            try {
                block(this)
            } catch (e: Exception) {
                e.printStackTrace()
                runCatching { sendResponseHeaders(500, -1) }
            } finally {
                close()
            }
        }

        private fun serveApi(ex: HttpExchange, api: Api) {
            val body = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            val query = HashMap(parseQuery(ex.requestURI.rawQuery))
            if (type.startsWith("application/x-www-form-urlencoded")) query += parseQuery(String(body, Charsets.UTF_8))
            val parts = if (type.startsWith("multipart/")) multipart(body, type) else emptyList()
            val (status, json) = api.call(ex.requestURI.path.removePrefix("/api/"), query, parts,
                ex.requestHeaders.getFirst("Authorization"), ex.requestHeaders.getFirst("Content-Tourist"))
            send(ex, status, "application/json; charset=utf-8", json.toByteArray(Charsets.UTF_8))
        }

        private val colours = intArrayOf(0x3D5A80, 0xEE6C4D, 0x98C1D9, 0x6A994E, 0xBC4749, 0xF2CC8F, 0x81B29A, 0x9D4EDD)
        private val pngs = HashMap<String, ByteArray>()

        private fun serveImage(ex: HttpExchange, store: Store) {
            val path = ex.requestURI.path.removePrefix("/img/")
            val upload = synchronized(store) { store.uploads[path] }
            if (upload != null) return send(ex, 200, upload.first, upload.second)
            val m = Regex("(cover|avatar|topic|category)/(\\d+)\\.png").matchEntire(path) ?: return send(ex, 404, "text/plain", "not found".toByteArray())
            val (kind, id) = m.destructured
            val bytes = synchronized(pngs) {
                pngs.getOrPut(path) {
                    val colour = colours[(id.toInt() + kind.length) % colours.size]
                    if (kind == "cover") png(150, 200, colour) else png(96, 96, colour)
                }
            }
            send(ex, 200, "image/png", bytes)
        }

        private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
            ex.responseHeaders.set("Content-Type", type)
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
        }

        private fun parseQuery(raw: String?): Map<String, String> =
            raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            } ?: emptyMap()

        /** multipart/form-data: the parts with their name, file name, type and bytes. */
        private fun multipart(body: ByteArray, type: String): List<Part> {
            val boundary = ("--" + type.substringAfter("boundary=").substringBefore(';').trim('"', ' ')).toByteArray()
            val parts = ArrayList<Part>()
            var at = indexOf(body, boundary, 0)
            while (at >= 0) {
                val start = at + boundary.size
                val next = indexOf(body, boundary, start)
                if (next < 0) break
                val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
                if (headEnd in 0 until next) {
                    val head = String(body, start, headEnd - start, Charsets.UTF_8)
                    val name = Regex("\\bname=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    val file = Regex("\\bfilename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                    val partType = Regex("(?i)content-type:\\s*([^\\s;]+)").find(head)?.groupValues?.get(1)
                    if (name != null) parts += Part(name, file, partType, body.copyOfRange(headEnd + 4, maxOf(headEnd + 4, next - 2)))
                }
                at = next
            }
            return parts
        }

        private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
            outer@ for (i in from..data.size - pattern.size) {
                for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
                return i
            }
            return -1
        }

        /** A solid-colour RGB PNG. */
        private fun png(w: Int, h: Int, rgb: Int): ByteArray {
            val row = w * 3 + 1
            val raw = ByteArray(row * h)
            for (y in 0 until h) for (x in 0 until w) {
                val i = y * row + 1 + x * 3
                raw[i] = (rgb shr 16).toByte(); raw[i + 1] = (rgb shr 8).toByte(); raw[i + 2] = rgb.toByte()
            }
            val deflater = Deflater().apply { setInput(raw); finish() }
            val packed = ByteArrayOutputStream()
            val buf = ByteArray(8192)
            while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf))
            deflater.end()
            val out = ByteArrayOutputStream()
            val data = DataOutputStream(out)
            data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            fun chunk(name: String, bytes: ByteArray) {
                val typed = name.toByteArray() + bytes
                data.writeInt(bytes.size); data.write(typed); data.writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
            chunk("IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
            chunk("IDAT", packed.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }
    }
}

/** Maps, lists, strings, numbers, booleans, JSON elements and null to JSON. */
fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(v.map { json(it) })
    else -> throw IllegalArgumentException("not JSON: $v")
}
