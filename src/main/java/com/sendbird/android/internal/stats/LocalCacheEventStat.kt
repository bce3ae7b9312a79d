/*
 * Records one local-cache event measurement for a channel and turns it into the JSON of a stat
 * under the local-cache event feature. The fields are kept as given. toJson writes them under
 * snake_case keys, lowercases the enum names and the init policy, and nests the result under
 * "data" in the object the base stat produces.
 */
package com.sendbird.android.internal.stats

import app.json.addIfNonNull
import com.google.gson.JsonObject
import serialization.SerializedKey

internal data class LocalCacheEventStat(
    @SerializedKey("channelUrl") private val channelUrl: String,
    @SerializedKey("startingPoint") private val startingPoint: Long,
    @SerializedKey("measuredOn") internal val measuredOn: MeasuredOn,
    @SerializedKey("event") internal val event: EventType,
    @SerializedKey("maxDbSize") private val maxDbSize: Long,
    @SerializedKey("messageInitPolicy") private val messageInitPolicy: String?,
    @SerializedKey("useLocalCache") private val useLocalCache: Boolean,
    @SerializedKey("collectionId") private val collectionId: String? = null
) : DefaultStat(StatFeature.FEATURE_LOCAL_CACHE_EVENT) {
    /**
     * Returns true only when all eight constructor fields are equal, where two null policies or
     * two null collection ids count as equal; state held by DefaultStat is not compared.
     */
    internal fun equalsStatAs(other: LocalCacheEventStat): Boolean {
        if (this === other) return true
        if (channelUrl != other.channelUrl) return false
        if (startingPoint != other.startingPoint) return false
        if (measuredOn != other.measuredOn) return false
        if (event != other.event) return false
        if (maxDbSize != other.maxDbSize) return false
        if (messageInitPolicy != other.messageInitPolicy) return false
        if (useLocalCache != other.useLocalCache) return false
        if (collectionId != other.collectionId) return false
        return true
    }

    override fun toJson(): JsonObject {
        val data = JsonObject().apply {
            addProperty(
                "channel_url",
                channelUrl
            )
            addProperty(
                "starting_point",
                startingPoint
            )
            // Enum constant names are lowercased, so the JSON carries each name's lowercase form
            // rather than its declared casing.
            addProperty(
                "measured_on",
                measuredOn.name.lowercase()
            )
            addProperty(
                "event",
                event.name.lowercase()
            )
            addProperty(
                "max_db_size",
                maxDbSize
            )
            // The safe call keeps a null policy null, so addIfNonNull receives null instead of
            // lowercase being called on it.
            addIfNonNull(
                "message_init_policy",
                messageInitPolicy?.lowercase()
            )
            addProperty(
                "use_local_cache",
                useLocalCache
            )
            addIfNonNull(
                "collection_id",
                collectionId
            )
        }

        // The field object is attached under "data" to the base object, so the base's own keys
        // stay at the top level beside it.
        return super.toJson().apply {
            add(
                "data",
                data
            )
        }
    }

}
