/*
 * Builds a thread-update event from a server JSON object by reading the parent message id, the
 * channel and the nested thread_info object. Missing keys fall back to 0, an empty string, GROUP
 * or an empty list.
 */
package app.message

import app.channel.ChannelType
import app.chatmain.SendbirdContext
import app.json.getAsJsonObjectList
import app.json.getIntOrDefault
import app.json.getJsonObjectOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.user.User
import com.google.gson.JsonObject

/**
 * The thread of a message changed: its reply count, the last reply time and the users who replied.
 */
class ThreadInfoUpdateEvent(context: SendbirdContext, obj: JsonObject) {
    /**
     * parent_message_id wins, and root_message_id is read only as its default. When neither key is
     * present the id is 0.
     */
    val targetMessageId: Long = obj.getLongOrDefault("parent_message_id", obj.getLongOrDefault("root_message_id", 0L))
    val channelUrl: String = obj.getStringOrDefault("channel_url", "")
    val channelType: ChannelType = ChannelType.from(obj.getStringOrDefault("channel_type", ChannelType.GROUP.value))
    /**
     * When the lookup yields null, an empty JsonObject stands in. The reads below then take their
     * defaults: 0 replies, time 0 and no users.
     */
    private val threadInfo: JsonObject = obj.getJsonObjectOrNull("thread_info") ?: JsonObject()
    val replyCount: Int = threadInfo.getIntOrDefault("reply_count", 0)
    val lastRepliedAt: Long = threadInfo.getLongOrDefault("last_replied_at", 0L)
    val mostRepliedUsers: List<User> = threadInfo.getAsJsonObjectList("most_replies", emptyList()).map { User(context, it) }

    override fun toString(): String = "ThreadInfoUpdateEvent(targetMessageId=$targetMessageId, replyCount=$replyCount)"
}
