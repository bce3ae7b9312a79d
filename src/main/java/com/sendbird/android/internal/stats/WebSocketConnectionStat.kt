package com.sendbird.android.internal.stats

import app.json.addIfNonNull
import com.google.gson.JsonObject

/**
 * How a socket connect went: the host, whether it succeeded, how long opening and logging in took,
 * and the error.
 */
internal class WebSocketConnectionStat(
    private val hostUrl: String,
    private val success: Boolean,
    private val latency: Long,
    private val loginLatency: Long?,
    private val errorCode: Int?,
    private val errorDescription: String?
) : DefaultStat(StatType.WEB_SOCKET_CONNECT) {
    override fun toJson(): JsonObject = super.toJson().apply {
        add("data", JsonObject().apply {
            addProperty("host_url", hostUrl)
            addProperty("success", success)
            addProperty("latency", latency)
            addIfNonNull("logi_latency", loginLatency)
            addIfNonNull("error_code", errorCode)
            addIfNonNull("error_description", errorDescription)
        })
    }
}
