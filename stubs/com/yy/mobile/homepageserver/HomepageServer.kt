// Stand-in for the homepage server, which can't be had here: a small HTTP server on the loopback, on a
// free port, that computes the answers to the plug-in's three requests from homepage.json beside it.
package com.yy.mobile.homepageserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Random

class HomepageServer {
    private val file = JsonParser.parseReader(InputStreamReader(javaClass.getResourceAsStream("homepage.json"), Charsets.UTF_8)).asJsonObject
    private val pageSize = file["pageSize"].asInt
    private val liveDefaults = file["liveDefaults"].asJsonObject
    private val lines = file["lines"].asJsonArray.map { it.asJsonObject }
    private val random = Random()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String
        get() = "http://${http.address.address.hostAddress}:${http.address.port}/"

    fun start() = apply {
        answer("homepage") { homepage(it["biz"] ?: "", it["subbiz"] ?: "") }
        answer("more") { more(it["id"] ?: "", it["page"]?.toIntOrNull() ?: 1) }
        answer("recommend") { recommend() }
        http.start()
    }

    fun stop() = http.stop(0)

    private fun answer(path: String, body: (Map<String, String>) -> JsonObject) {
        http.createContext("/$path") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
                val (key, value) = it.split("=", limit = 2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            val bytes = body(query).toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    /** The navigation's lines in the file's order: the title counts its lives, live lines give their first page. */
    private fun homepage(biz: String, subbiz: String): JsonObject {
        val mine = lines.filter { it["biz"].asString == biz && it["subbiz"].asString == subbiz }
        val liveCount = mine.filter(::isLive).sumOf { it["data"].asJsonArray.size() }
        val answer = JsonArray()
        if (liveCount > 0) {
            for (line in mine) {
                answer.add(when (line["type"].asInt) {
                    NAVIGATION -> line
                    TITLE -> withData(line, listOf(JsonObject().apply { addProperty("liveCount", liveCount) }))
                    else -> page(line, 1)
                })
            }
        }
        return JsonObject().apply { add("data", answer) }
    }

    /** A page of a live line; an unknown line or a page past the end has no lives. */
    private fun more(id: String, page: Int): JsonObject {
        val line = lines.firstOrNull { it["id"].asString == id && isLive(it) }
                ?: JsonObject().apply { addProperty("id", id); add("data", JsonArray()) }
        return JsonObject().apply { add("data", JsonArray().apply { add(page(line, page)) }) }
    }

    private fun recommend(): JsonObject {
        val lives = lines.filter(::isLive).flatMap { it["data"].asJsonArray }
        val dialog = file["recommend"].asJsonObject.deepCopy()
        dialog.add("randomLive", live(lives[random.nextInt(lives.size)]))
        return JsonObject().apply { add("recommendDialogData", dialog) }
    }

    private fun page(line: JsonObject, page: Int): JsonObject {
        val lives = line["data"].asJsonArray
        val from = minOf((page - 1) * pageSize, lives.size())
        val to = minOf(page * pageSize, lives.size())
        return withData(line, (from until to).map { live(lives[it]) }).apply {
            addProperty("page", page)
            addProperty("hasMore", to < lives.size())
        }
    }

    private fun withData(line: JsonObject, data: List<JsonElement>) =
            line.deepCopy().apply { add("data", JsonArray().apply { data.forEach(::add) }) }

    /** A live of the file, with the fields that it leaves out taken from liveDefaults. */
    private fun live(live: JsonElement) =
            liveDefaults.deepCopy().apply { live.asJsonObject.entrySet().forEach { add(it.key, it.value) } }

    private fun isLive(line: JsonObject) = line["type"].asInt != NAVIGATION && line["type"].asInt != TITLE

    companion object {
        private const val NAVIGATION = 10001
        private const val TITLE = 101
    }
}
