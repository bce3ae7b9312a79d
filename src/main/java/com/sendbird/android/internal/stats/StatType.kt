package com.sendbird.android.internal.stats

/**
 * The kinds of stats the client records.
 */
enum class StatType(val value: String) {
    WEB_SOCKET_CONNECT("ws:connect"),
    LOCAL_CACHE("local_cache"),
    LOCAL_CACHE_EVENT("local_cache_event"),
    NOTIFICATION_STATS("noti:stats"),
    FEATURE_LOCAL_CACHE("feature_local_cache"),
    FEATURE_LOCAL_CACHE_EVENT("feature_local_cache_event");

    companion object {
        @JvmStatic
        fun from(value: String?): StatType? = values().firstOrNull { it.value == value }
    }
}

/** The feature a stat records; the same kinds as [StatType]. */
typealias StatFeature = StatType
