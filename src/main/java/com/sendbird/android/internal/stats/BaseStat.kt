package com.sendbird.android.internal.stats

import com.google.gson.JsonObject

/**
 * One record of how the chat client is used, of a [StatType].
 */
abstract class BaseStat(val type: StatType) {
    val ts: Long = System.currentTimeMillis()

    open fun toJson(): JsonObject = JsonObject().apply {
        addProperty("stat_type", type.value)
        addProperty("ts", ts)
    }
}
