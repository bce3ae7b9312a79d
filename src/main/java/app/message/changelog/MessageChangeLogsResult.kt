/*
 * Turns one changelog response into a MessageChangeLogsResult. The "updated" entries become
 * messages through MessageFactory, and the "deleted" entries become message ids. Both feed a
 * single running maximum timestamp. Missing arrays count as empty, a missing has_more as false and
 * a missing next token as an empty string, so absent fields never stop parsing.
 */
package app.message.changelog

import app.broadcast.ChannelManager
import app.channel.BaseChannel
import app.chatmain.SendbirdContext
import app.json.LockedLong
import app.json.getAsJsonObjectList
import app.json.getBooleanOrDefault
import app.json.getLongOrNull
import app.json.getStringOrDefault
import app.message.BaseMessage
import app.message.MessageFactory
import com.google.gson.JsonObject
import kotlin.collections.emptyList
import kotlin.math.max

data class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage>,      // message that is updated
    val deletedMessageIds : List<Long>,   // message id that is deleted
    val hasMore: Boolean,
    val token: String,                            // token for next request
    val latestUpdatedTs: Long
) {


    companion object {
        fun newInstance(
            context: SendbirdContext,
            channelManager: ChannelManager,
            channel: BaseChannel,
            jsonObject: JsonObject
        ): MessageChangeLogsResult {
            // Running maximum over every timestamp seen in the response; stays 0 when neither
            // array holds a usable timestamp.
            val latestUpdatedTs = LockedLong(0L)


            val updatedJsonArray: List<JsonObject> = jsonObject.getAsJsonObjectList("updated", emptyList())
            val updatedMsgs: MutableList<BaseMessage> = mutableListOf()

            for (json in updatedJsonArray) {
                val msg: BaseMessage? = MessageFactory.createMessage(
                    context,
                    channelManager,
                    json,
                    channel.url,
                    channel.channelType
                )

                msg?.let { updatedMsgs.add(it) } // skip messages that could not be created
            }


            // Each message contributes the later of its two times, e.g. createdAt 100 and
            // updatedAt 250 gives 250.
            updatedMsgs.forEach {
                latestUpdatedTs.setIfBigger(
                    max(
                        it.createdAt,
                        it.updatedAt
                    )
                ) // the later of created and updated ts
            }


            val deletedJsonArray: List<JsonObject> = jsonObject.getAsJsonObjectList("deleted", emptyList())

            // A deleted entry raises the maximum through deleted_at even when it has no
            // message_id, because this pass and the id pass below are independent; a deleted_at of
            // 300 would lift the 250 above to 300.
            deletedJsonArray.forEach {
                it.getLongOrNull("deleted_at")?.let {
                    latestUpdatedTs.setIfBigger(it)
                }
            }

            val deletedIds: MutableList<Long> = mutableListOf()

            // Entries without message_id are dropped here, so deletedMessageIds can be shorter
            // than the "deleted" array.
            deletedJsonArray.forEach {
                it.getLongOrNull("message_id")?.let {
                    deletedIds.add(it)
                }
            }


            val newInstance = MessageChangeLogsResult(
                updatedMessages = updatedMsgs,
                deletedMessageIds = deletedIds,
                hasMore = jsonObject.getBooleanOrDefault("has_more", false),
                token = jsonObject.getStringOrDefault("next", ""),
                latestUpdatedTs = latestUpdatedTs.get()
            )

            return newInstance
        }

    }

}
