package app.user

import app.chatmain.SendbirdContext
import app.json.getBooleanOrDefault
import app.json.getStringOrNull
import app.lifecycle.MessageSerializer
import app.lifecycle.SerializerAdapter
import com.google.gson.JsonObject

/**
 * The sender of a message: a user with the role it had in the channel and whether the current user
 * blocks it.
 */
class Sender(context: SendbirdContext?, obj: JsonObject) : User(context, obj) {
    var role: Role = Role.from(obj.getStringOrNull("role"))
        internal set

    var isBlockedByMe: Boolean = obj.getBooleanOrDefault("is_blocked_by_me", false)
        internal set

    override fun toJson(): JsonObject = super.toJson().apply {
        addProperty("role", role.value)
        addProperty("is_blocked_by_me", isBlockedByMe)
    }

    override fun serialize(): ByteArray = senderSerializer.serialize(this)

    /** Reads and writes a [Sender] inside other JSON. */
    class Sender2Adapter : SerializerAdapter<Sender>(senderSerializer)

    companion object {
        private val senderSerializer = object : MessageSerializer<Sender>() {
            override fun fromJson(jsonObject: JsonObject): Sender = Sender(null, jsonObject)
            override fun toJson(instance: Sender): JsonObject = instance.toJson()
        }

        /** The current user as the sender of a message it sends with [role]; null without a user. */
        @JvmStatic
        fun toSender(user: User?, role: Role): Sender? = user?.let {
            Sender(it.context, it.toJson()).also { sender -> sender.role = role }
        }
    }
}
