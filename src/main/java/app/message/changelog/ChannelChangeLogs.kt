/*
 * Turns one page of a group-channel changelog response into a result object. Updated channel JSON
 * is upserted into the channel cache, to memory and DB or to DB only, and read back as
 * GroupChannel objects. Deleted URLs are removed from the cache. The paging flag and the next
 * token are copied out unchanged.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.GroupChannel
import app.database.CacheMode
import app.json.getAsJsonObjectList
import app.json.getAsStringList
import app.json.getBooleanOrDefault
import app.json.getLongOrNull
import app.json.getStringOrNull
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import logging.Logger

data class ChannelChangeLogs(
        val updatedChannels: List<GroupChannel>,
        val updatedChannelUrls: List<String>,
        val deletedChannelUrls: List<String>,
        val hasMore: Boolean,
        val token: String?
) {

    override fun toString(): String {
        return "ChannelChangeLogsResult(updatedChannels=$updatedChannels, updatedChannelUrls=$updatedChannelUrls, deletedChannelUrls=$deletedChannelUrls, hasMore=$hasMore, token=$token)"
    }

    companion object {
        @Throws(SendbirdException::class)
        fun newInstance(channelManager: ChannelManager, jsonObject: JsonObject, keepChannelsInMemory: Boolean): ChannelChangeLogs {
            Logger.dev("ChannelChangeLogsResult::newInstance(keepInMem=$keepChannelsInMemory): $jsonObject")
            val eventTs = getLongOrNull(jsonObject, "ts")
            val updatedJsonList = getAsJsonObjectList(jsonObject, "updated", listOf())
            if (eventTs != null) {
                // Stamps the response-level ts onto every updated channel entry before the upsert;
                // if ts is absent, the entries stay as they are.
                updatedJsonList.forEach { it.addProperty("ts", eventTs) }
            }
            val (updateds, updatedUrls) = channelManager.upsertChannelsFromJson(updatedJsonList, if (keepChannelsInMemory) CacheMode.MEMORY_AND_DB else CacheMode.DB)
                .let { upsertedUrls ->
                    upsertedUrls
                        .mapNotNull { channelManager.channelCacheManager.getChannelFromCache(it, false) }
                        .mapNotNull { it as? GroupChannel } to upsertedUrls
                }

            val deletedChannelUrls = getAsStringList(jsonObject, "deleted", listOf())
            channelManager.channelCacheManager.deleteChannels(deletedChannelUrls)

            // A missing has_more counts as false, and a missing next gives a null token.
            val hasMore = getBooleanOrDefault(jsonObject, "has_more", false)
            val token = getStringOrNull(jsonObject, "next")

            return ChannelChangeLogs(updateds, updatedUrls, deletedChannelUrls, hasMore, token)
        }
    }
}
