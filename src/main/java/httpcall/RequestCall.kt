/*
 * Runs one chat REST request synchronously over OkHttp and turns the answer into a Gson
 * JsonObject. Each public verb method builds a Request through newRequest, which joins the base
 * URL and path and adds fixed, session and custom headers, then hands it to execute. execute
 * stores the live Call in the volatile call field so cancel on another thread can abort it, parses
 * the body, and maps server errors and I/O failures to SendbirdException or
 * SendbirdNetworkException. The field is cleared after each execution, so cancel only acts while a
 * request is in flight.
 */
package httpcall

import app.chatmain.SendbirdContext
import app.errors.ErrorCodes
import app.json.getBooleanOrDefault
import app.json.getIntOrDefault
import app.json.getStringOrDefault
import app.network.ApiRequest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdNetworkException
import com.sendbird.android.internal.stats.StatsCollectorManager
import logging.LogTag
import logging.Logger
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException

/**
 * One HTTP call of a REST request to the chat server: the URL made from [baseUrl] and the path,
 * the client's headers, and the server's JSON answer, or its error as a [SendbirdException].
 */
internal class RequestCall(
    private val request: ApiRequest,
    private val context: SendbirdContext,
    private val client: OkHttpClient,
    private val baseUrl: String,
    private val customHeader: Map<String, String>,
    private val isSessionKeyRequired: Boolean,
    private val sessionKey: String?,
    @Suppress("unused") private val statsCollectorManager: StatsCollectorManager
) {
    /**
     * Volatile so that a cancel on another thread sees the Call stored by execute; it is null
     * between requests.
     */
    @Volatile
    private var call: Call? = null

    @Throws(SendbirdException::class)
    fun get(url: String): JsonObject = execute(newRequest(url).get().build())

    @Throws(SendbirdException::class)
    fun put(url: String, body: RequestBody): JsonObject = execute(newRequest(url).put(body).build())

    @Throws(SendbirdException::class)
    fun post(url: String, body: RequestBody): JsonObject = execute(newRequest(url).post(body).build())

    /**
     * A null body sends a DELETE with no body; otherwise the given body is attached.
     */
    @Throws(SendbirdException::class)
    fun delete(url: String, body: RequestBody?): JsonObject =
        execute(newRequest(url).let { if (body != null) it.delete(body) else it.delete() }.build())

    /**
     * Does nothing when no request is running; cancelling makes the blocked execute throw an
     * IOException, which surfaces as SendbirdNetworkException.
     */
    fun cancel() {
        call?.cancel()
    }

    private fun newRequest(url: String): Request.Builder {
        // Trailing slashes of baseUrl are trimmed and one slash is put before the path, so "api/"
        // with "users" and "api" with "/users" both give "api/users".
        val builder = Request.Builder()
            .url(baseUrl.trimEnd('/') + (if (url.startsWith("/")) url else "/$url"))
            .header("Accept", "application/json")
            .header("User-Agent", "Jand/${context.sdkVersion}")
            .header("Request-Sent-Timestamp", System.currentTimeMillis().toString())
        // The session header is sent only when the request needs it and a non-empty key exists.
        if (isSessionKeyRequired && !sessionKey.isNullOrEmpty()) builder.header("Session-Key", sessionKey)
        // Custom headers go last and header() replaces earlier values, so a custom header with the
        // same name overrides Accept, User-Agent or Session-Key.
        customHeader.forEach { (name, value) -> builder.header(name, value) }
        return builder
    }

    @Throws(SendbirdException::class)
    private fun execute(httpRequest: Request): JsonObject {
        if (request.logEnabled) Logger.dt(LogTag.API, "API request: ${httpRequest.method} ${httpRequest.url}")
        // The Call is stored before it runs so that cancel can reach it while execute blocks.
        val newCall = client.newCall(httpRequest).also { call = it }
        try {
            newCall.execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (request.logEnabled) Logger.dt(LogTag.API, "API response: ${response.code} $text")
                val json = parse(text)
                // Success needs a 2xx status and no "error" set to true; a 2xx with an empty or
                // non-object body yields an empty JsonObject.
                if (response.isSuccessful && json?.getBooleanOrDefault("error", false) != true) {
                    return json ?: JsonObject()
                }
                // An error body with a code is reported with the server's message and code,
                // falling back to "Request failed." and ERR_REQUEST_FAILED.
                if (json != null && json.has("code")) {
                    throw SendbirdException(json.getStringOrDefault("message", "Request failed."), json.getIntOrDefault("code", ErrorCodes.ERR_REQUEST_FAILED))
                }
                // Otherwise, for example a 500 with an HTML page, the status and raw text go into
                // the message.
                throw SendbirdException("Request failed with HTTP ${response.code}: $text", ErrorCodes.ERR_REQUEST_FAILED)
            }
        } catch (e: SendbirdException) {
            throw e
        } catch (e: IOException) {
            throw SendbirdNetworkException("Request failed: ${httpRequest.url} ($e)", e)
        } finally {
            // Cleared in every outcome so that a later cancel cannot touch a finished call.
            call = null
        }
    }

    /**
     * Blank, malformed and non-object JSON, such as an array, all give null, so execute then
     * decides by HTTP status alone.
     */
    private fun parse(text: String): JsonObject? = try {
        if (text.isBlank()) null else JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: Exception) {
        null
    }
}
