package app.connection

import app.json.getIntOrDefault
import app.json.getLongOrDefault
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The connection settings that the server sends with each login: ping and pong times, how long the
 * socket stays open in the background, and how reconnects retry. Times are kept in milliseconds.
 */
class ConnectionConfig(element: JsonElement? = null) {
    /** When the last login happened. */
    var lastConnectedAt: Long = 0L
        private set
    var pingInterval: Long = DEFAULT_PING_INTERVAL_MS
        private set
    var pongTimeout: Long = DEFAULT_PONG_TIMEOUT_MS
        private set

    /** How long the socket stays open after the app goes to the background. */
    var bcDuration: Long = DEFAULT_BC_DURATION_MS
        private set

    /** How many reconnects are tried; -1 without limit. */
    var maxRetryCount: Int = DEFAULT_MAX_RETRY
        private set
    var reconnectInitialDelayMs: Long = 1000L
        private set
    var reconnectMaxDelayMs: Long = 30_000L
        private set
    var backSyncApiDelayMs: Long = 100L
        private set
    var backSyncApiCallCount: Int = 2
        private set

    init {
        if (element != null && element.isJsonObject) upsert(element.asJsonObject)
    }

    /** Takes the settings that [json] holds and keeps the others. */
    @Synchronized
    fun upsert(json: JsonObject) {
        if (json.has("login_ts")) lastConnectedAt = json.getLongOrDefault("login_ts", lastConnectedAt)
        if (json.has("last_connected_at")) lastConnectedAt = json.getLongOrDefault("last_connected_at", lastConnectedAt)
        if (json.has("ping_interval")) pingInterval = json.getLongOrDefault("ping_interval", 15L) * 1000L
        if (json.has("pong_timeout")) pongTimeout = json.getLongOrDefault("pong_timeout", 5L) * 1000L
        if (json.has("bc_duration")) bcDuration = json.getLongOrDefault("bc_duration", 0L) * 1000L
        val reconnect = json.getAsJsonObjectOrNull("reconnect")
        if (reconnect != null) {
            maxRetryCount = reconnect.getIntOrDefault("retry_cnt", maxRetryCount)
            reconnectInitialDelayMs = (reconnect.getLongOrDefault("interval", 1L) * 1000L).coerceAtLeast(0L)
            reconnectMaxDelayMs = (reconnect.getLongOrDefault("max_interval", 30L) * 1000L).coerceAtLeast(reconnectInitialDelayMs)
        }
        if (json.has("back_sync_api_delay_ms")) backSyncApiDelayMs = json.getLongOrDefault("back_sync_api_delay_ms", backSyncApiDelayMs)
        if (json.has("back_sync_api_call_count")) backSyncApiCallCount = json.getIntOrDefault("back_sync_api_call_count", backSyncApiCallCount)
    }

    /**
     * The wait before reconnect number [retryCount] (0 first): doubling from the initial delay up
     * to the largest.
     */
    fun getRetryDelayMillis(retryCount: Int): Float {
        if (retryCount <= 0) return 0f
        val delay = reconnectInitialDelayMs * (1L shl (retryCount - 1).coerceAtMost(16))
        return delay.coerceAtMost(reconnectMaxDelayMs).toFloat()
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("last_connected_at", lastConnectedAt)
        addProperty("ping_interval", pingInterval / 1000L)
        addProperty("pong_timeout", pongTimeout / 1000L)
        addProperty("bc_duration", bcDuration / 1000L)
        add("reconnect", JsonObject().apply {
            addProperty("retry_cnt", maxRetryCount)
            addProperty("interval", reconnectInitialDelayMs / 1000L)
            addProperty("max_interval", reconnectMaxDelayMs / 1000L)
        })
        addProperty("back_sync_api_delay_ms", backSyncApiDelayMs)
        addProperty("back_sync_api_call_count", backSyncApiCallCount)
    }

    override fun toString(): String = "ConnectionConfig${toJson()}"

    private fun JsonObject.getAsJsonObjectOrNull(key: String): JsonObject? =
        get(key)?.takeIf { it.isJsonObject }?.asJsonObject

    private companion object {
        const val DEFAULT_PING_INTERVAL_MS = 15_000L
        const val DEFAULT_PONG_TIMEOUT_MS = 5_000L
        const val DEFAULT_BC_DURATION_MS = 500L
        const val DEFAULT_MAX_RETRY = -1
    }
}
