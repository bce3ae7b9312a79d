package app.user

import app.chatmain.SendbirdContext
import app.json.getBooleanOrDefault
import app.lifecycle.MessageSerializer
import app.lifecycle.SerializerAdapter
import com.google.gson.JsonObject

/**
 * A user in an open channel, with whether it is muted there.
 */
class Participant(context: SendbirdContext?, obj: JsonObject) : User(context, obj) {
    val isMuted: Boolean = obj.getBooleanOrDefault("is_muted", false)

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("is_muted", isMuted) }

    /** Reads and writes a [Participant] inside other JSON. */
    class ParticipantAdapter : SerializerAdapter<Participant>(participantSerializer)

    private companion object {
        val participantSerializer = object : MessageSerializer<Participant>() {
            override fun fromJson(jsonObject: JsonObject): Participant = Participant(null, jsonObject)
            override fun toJson(instance: Participant): JsonObject = instance.toJson()
        }
    }
}
