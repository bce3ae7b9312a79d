package com.sendbird.android.internal.stats

import com.google.gson.JsonObject

/**
 * A stat of the default kind, sent in batches.
 */
open class DefaultStat(type: StatType) : BaseStat(type)

/** A stat the app appended as a map of its values. */
internal class MapStat(type: StatType, private val values: Map<String, Any?>) : DefaultStat(type) {
    override fun toJson(): JsonObject = super.toJson().apply {
        add("data", JsonObject().also { data ->
            values.forEach { (k, v) ->
                when (v) {
                    null -> data.add(k, com.google.gson.JsonNull.INSTANCE)
                    is Number -> data.addProperty(k, v)
                    is Boolean -> data.addProperty(k, v)
                    else -> data.addProperty(k, v.toString())
                }
            }
        })
    }
}

/** The map as a stat of [type], or null when it is empty. */
internal fun Map<String, Any?>.toBaseStat(type: StatType): BaseStat? = if (isEmpty()) null else MapStat(type, this)
