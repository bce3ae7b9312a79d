package app.broadcast

import app.channel.ChannelType
import app.chatmain.SendbirdContext
import app.json.getBooleanOrNull
import app.json.getJsonObjectOrNull
import app.json.getLongOrDefault
import app.json.getStringOrDefault
import app.json.getStringOrNull
import app.user.User
import com.google.gson.JsonObject

/**
 * A channel event (SYEV): its [category], the channel it happened in, when, and its data, such as
 * the user who started typing.
 */
class ChannelEventPayload(context: SendbirdContext, obj: JsonObject) {
    val category: ChannelEventCategory = ChannelEventCategory.from(obj.getStringOrNull("cat") ?: obj.getStringOrNull("category"))
    val channelUrl: String = obj.getStringOrDefault("channel_url", "")
    val channelType: ChannelType = ChannelType.from(obj.getStringOrDefault("channel_type", ChannelType.GROUP.value))
    val ts: Long = obj.getLongOrDefault("ts", System.currentTimeMillis())
    val data: JsonObject? = obj.getJsonObjectOrNull("data")

    /** The user the event is about, when it names one. */
    val user: User? = data?.getJsonObjectOrNull("user")?.let { User(context, it) }
        ?: data?.takeIf { it.has("user_id") }?.let { User(context, it) }

    val hasBot: Boolean? = data?.getBooleanOrNull("has_bot")
    val hasAiBot: Boolean? = data?.getBooleanOrNull("has_ai_bot")

    override fun toString(): String = "ChannelEventPayload(category=$category, channelUrl='$channelUrl', ts=$ts)"
}
