// Stand-in for the app's backend server (not part of this repository): a small HTTP server on this
// machine that serves the calls the app makes, with the same rules. Users are not VIP unless a
// caller's own setVip makes one.
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object Backend {
    private const val OK = 200
    private const val LOSEEFFICACY = 1002
    private const val ON_TRIAL = 1003
    private const val GB = 1_000_000_000.0

    class StoredFile(val id: Int, var fileName: String, val file: File, val duration: Long) {
        val text_id get() = id + 100000
    }

    class User(val id: Int, val token: String) {
        var vip = 0
        val files = mutableListOf<StoredFile>()
        fun used() = files.sumOf { it.file.length() }
    }

    /** What a user who is not VIP may store, in bytes. */
    @Volatile
    var freeBytes = 1_000_000_000L
    private val users = HashMap<String, User>()
    private val ids = AtomicInteger()
    private val dir: File = Files.createTempDirectory("backend").toFile()
    private var server: HttpServer? = null
    private val gson = Gson()

    /** Starts the server once and points the app at it (the api.base.url setting). */
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { exchange -> synchronized(this@Backend) { handle(exchange) } }
                start()
            }
            System.setProperty("api.base.url", "http://localhost:${server!!.address.port}/")
        }
        return System.getProperty("api.base.url")!!
    }

    @Synchronized
    fun setVip(token: String, vip: Boolean) {
        users[token]?.vip = if (vip) 1 else 0
    }

    /** The files a user holds, as name to size in bytes. */
    @Synchronized
    fun files(token: String): Map<String, Long> = users[token]?.files?.associate { it.fileName to it.file.length() } ?: emptyMap()

    private fun handle(exchange: HttpExchange) {
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val user = users[exchange.requestHeaders.getFirst("token") ?: ""]
        val path = exchange.requestURI.path.trimStart('/')
        val body = when {
            path == "config" -> ok(config())
            path == "user/temporary_login" -> {
                val created = User(ids.incrementAndGet(), UUID.randomUUID().toString())
                users[created.token] = created
                ok(userJson(created))
            }
            path.startsWith("files/") -> return sendFile(exchange, File(dir, path.substringAfter("/")))
            user == null -> mapOf("code" to LOSEEFFICACY, "msg" to "登录已失效")
            else -> userCall(path, user, query, exchange.requestBody.readBytes())
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun userCall(path: String, user: User, query: Map<String, String>, data: ByteArray): Any {
        val id = query["id"]?.toIntOrNull()
        val file = user.files.firstOrNull { it.id == id }
        return when (path) {
            "user/info" -> ok(userJson(user))
            "ali/token" -> ok(mapOf("accesskey_id" to "local-app-key", "token" to UUID.randomUUID().toString()))
            "file/list" -> ok(user.files.reversed().map { fileJson(it) })
            "file/upload" -> {
                if (user.vip == 0 && user.used() + data.size > freeBytes) return mapOf("code" to ON_TRIAL, "msg" to "免费空间已用完")
                ok(listOf(fileJson(store(user, query["name"] ?: "audio.wav", data))))
            }
            "file/delete", "file/delete_history" -> {
                file ?: return fail("文件不存在")
                user.files.remove(file)
                if (path == "file/delete") file.file.delete()
                ok("")
            }
            "file/rename" -> {
                val target = if (query["type"] == "2") user.files.firstOrNull { it.text_id == id } else file
                val name = query["name"]
                if (target == null || name.isNullOrBlank()) return fail("文件不存在")
                target.fileName = name
                ok(name)
            }
            "file/split" -> {
                file ?: return fail("文件不存在")
                val wav = file.file.readBytes()
                val blockAlign = ByteBuffer.wrap(wav, 32, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt()
                val byteRate = ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
                val cut = (44 + (query["second"]?.toLongOrNull() ?: 0) * byteRate).coerceAtMost(wav.size.toLong()).toInt()
                val cutAligned = cut - (cut - 44) % blockAlign
                val parts = listOf(wav.copyOfRange(44, cutAligned), wav.copyOfRange(cutAligned, wav.size))
                ok(parts.mapIndexed { i, pcm ->
                    fileJson(store(user, "${file.fileName.substringBeforeLast('.')}_${i + 1}.wav", wav.copyOfRange(0, 44) + pcm))
                })
            }
            else -> fail("unknown call $path")
        }
    }

    /** Stores a WAV file; its duration comes from its header. */
    private fun store(user: User, name: String, wav: ByteArray): StoredFile {
        val id = ids.incrementAndGet()
        val file = File(dir, "$id.wav").apply { writeBytes(wav) }
        if (wav.size >= 44) {
            val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
            header.putInt(4, wav.size - 8).putInt(40, wav.size - 44)
            file.writeBytes(header.array())
        }
        val byteRate = if (wav.size >= 44) ByteBuffer.wrap(wav, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int else 0
        val duration = if (byteRate > 0) (wav.size - 44L) / byteRate else 0
        return StoredFile(id, name, file, duration).also { user.files.add(it) }
    }

    private fun sendFile(exchange: HttpExchange, file: File) {
        if (!file.exists()) {
            exchange.sendResponseHeaders(404, -1)
            return exchange.close()
        }
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.use { it.write(file.readBytes()) }
    }

    private fun ok(data: Any) = mapOf("code" to OK, "msg" to "ok", "data" to data)

    private fun fail(msg: String) = mapOf("code" to 400, "msg" to msg)

    private fun userJson(user: User) = mapOf(
        "id" to user.id, "token" to user.token, "vip" to user.vip,
        "total_capacity" to (if (user.vip == 1) 100.0 else freeBytes / GB), "use_capacity" to user.used() / GB
    )

    private fun fileJson(file: StoredFile) = mapOf(
        "id" to file.id, "text_id" to file.text_id, "fileName" to file.fileName,
        "filePath" to "${start()}files/${file.id}.wav", "duration" to file.duration
    )

    private fun config() = mapOf(
        "updateApk" to mapOf("versionCode" to 2, "forceUpdate" to 0, "url" to "${start()}files/app.apk"),
        "showSplashAD" to 0, "adxBean" to mapOf("price" to 0.5), "moduleVersion" to 4.0, "helpUrl" to "${start()}help",
        "showHomeDialog" to 1, "homeDialog" to mapOf("title" to "欢迎", "content" to "新功能上线"),
        "showVipExitDialog" to 1, "vipExitDialog" to mapOf("title" to "确定离开吗", "content" to "会员限时优惠")
    )
}
