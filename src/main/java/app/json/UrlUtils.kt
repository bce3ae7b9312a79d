package app.json

import java.net.URLEncoder

/**
 * Encodes values for the chat server's paths and queries, and gives the host of its WebSocket.
 */
object UrlUtils {
    private const val HOST_DOMAIN = "chat.example"

    /**
     * UTF-8 percent-encoding in which a space becomes %20, so the value stays one path segment; null
     * gives an empty string.
     */
    @JvmStatic
    fun urlEncodeUtf8(value: String?): String =
        if (value == null) "" else URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /** Each value encoded, joined by commas. */
    @JvmStatic
    fun urlEncodeUtf8(values: Collection<String>): String = values.joinToString(",") { urlEncodeUtf8(it) }

    /**
     * The given host, given a wss scheme when it has none; without one, the host set in the
     * system property chat.ws.host (the setting that points the app at another chat host), else
     * the application's own host.
     */
    @JvmStatic
    fun toWsHostUrl(wsHostUrl: String?, appId: String): String = when {
        wsHostUrl.isNullOrBlank() -> System.getProperty("chat.ws.host")?.takeIf { it.isNotBlank() }
            ?.let { toWsHostUrl(it, appId) }
            ?: "wss://ws-${appId.lowercase()}.$HOST_DOMAIN"
        wsHostUrl.startsWith("ws://") || wsHostUrl.startsWith("wss://") -> wsHostUrl
        else -> "wss://$wsHostUrl"
    }
}

fun urlEncodeUtf8(value: String?): String = UrlUtils.urlEncodeUtf8(value)

@JvmName("urlEncodeUtf8Receiver")
fun String?.urlEncodeUtf8(): String = UrlUtils.urlEncodeUtf8(this)
