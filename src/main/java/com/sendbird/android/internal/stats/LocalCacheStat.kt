/*
 * Records, as a FEATURE_LOCAL_CACHE stat, whether the local cache is on and which collections the
 * app made. toJson nests these under "data" beside the base stat_type and ts.
 */
package com.sendbird.android.internal.stats

import app.channel.collection.CollectionInitPolicy
import com.google.gson.JsonObject

/**
 * Whether the app uses the local cache, and which collections.
 */
internal class LocalCacheStat @JvmOverloads constructor(
    private val useLocalCache: Boolean,
    private val collectionInterfaceStat: CollectionInterfaceStat? = null
) : DefaultStat(StatType.FEATURE_LOCAL_CACHE) {

    /** Which collections the app made. */
    class CollectionInterfaceStat @JvmOverloads constructor(
        val useGroupChannelCollection: Boolean = false,
        val useMessageCollection: Boolean = false,
        val messageCollectionInitPolicy: CollectionInitPolicy? = null
    )

    override fun toJson(): JsonObject = super.toJson().apply {
        add("data", JsonObject().apply {
            addProperty("use_local_cache", useLocalCache)
            // The collection keys appear only when collectionInterfaceStat is given; without it,
            // data holds use_local_cache alone.
            collectionInterfaceStat?.let {
                addProperty("use_group_channel_collection", it.useGroupChannelCollection)
                addProperty("use_message_collection", it.useMessageCollection)
                // Written as the lower-case enum name, and left out when the policy is null.
                it.messageCollectionInitPolicy?.let { policy -> addProperty("message_collection_init_policy", policy.name.lowercase()) }
            }
        })
    }
}
