/*
 * Holds a reader user and a timestamp, optionally with a channel URL and type, and can be built
 * from a Gson JsonObject. Equality and hashing both use the same three fields (channel URL,
 * timestamp and reader), so the channel type never affects either one.
 */
package app.channel

import app.chatmain.SendbirdContext
import app.json.HashCodes
import app.json.getJsonObjectOrNull
import app.json.getLongOrNull
import app.json.getStringOrDefault
import app.user.User
import com.google.gson.JsonObject

class ReadStatus @JvmOverloads internal constructor(
    val reader: User,
    val timestamp: Long,
    internal val channelUrl: String? = null,
    internal val channelType: String? = null
) {
    /**
     * Requires the exact ReadStatus class, so an instance of a subclass never compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other.javaClass != ReadStatus::class.java) {
            return false
        }
        val obj = other as ReadStatus
        return channelUrl == obj?.channelUrl && timestamp == obj.timestamp && reader == obj.reader
    }

    override fun hashCode(): Int {
        return HashCodes.generateHashCode(channelUrl, timestamp, reader)
    }

    override fun toString(): String {
        return "ReadStatus{" +
                "reader=" + reader +
                ", timestamp=" + timestamp +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                '}'
    }

    companion object {
        /**
         * Returns null when the "user" object or the "ts" long is missing. The User is built
         * before the timestamp check, and a missing channel_type falls back to ChannelType.GROUP's
         * value.
         */
        internal fun create(context: SendbirdContext, obj: JsonObject): ReadStatus? {
            val userJson = getJsonObjectOrNull(obj, "user") ?: return null
            val reader = User(context, userJson)
            val timestamp = getLongOrNull(obj, "ts") ?: return null
            val channelUrl = getStringOrDefault(obj, "channel_url", "")
            val channelType = getStringOrDefault(obj, "channel_type", ChannelType.GROUP.value)
            return ReadStatus(reader, timestamp, channelUrl, channelType)
        }
    }
}
