/*
 * Holds a poll's text and converts it to and from JSON, so a private MessageSerializer can turn it
 * into bytes and rebuild it from them.
 */
package poll

import app.json.getStringOrNull
import app.lifecycle.MessageSerializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class PollData(val text: String) {
    /**
     * Fails with an exception when "text" is missing or cannot be read as a string, whereas create
     * returns null when getStringOrNull finds no text.
     */
    constructor(jsonObject: JsonObject) : this(text = jsonObject["text"].asString)

    fun serialize(): ByteArray = serializer.serialize(this)

    internal fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("text", text)
        }
    }

    companion object {
        private val serializer = object : MessageSerializer<PollData>() {
            override fun fromJson(jsonObject: JsonObject): PollData {
                return PollData.create(jsonObject) ?: throw IllegalArgumentException("Not poll data: $jsonObject")
            }

            override fun toJson(instance: PollData): JsonObject {
                return instance.toJson()
            }
        }

        @JvmStatic
        fun buildFromSerializedData(data: ByteArray): PollData? {
            // Tries the default deserialize first and, only if that yields null, makes a second
            // attempt passing false.
            return serializer.deserialize(data) ?: serializer.deserialize(data, false)
        }

        internal fun create(jsonElement: JsonElement?): PollData? {
            if (jsonElement == null || !jsonElement.isJsonObject) return null
            val jsonObject = jsonElement.asJsonObject
            val text = getStringOrNull(jsonObject, "text") ?: return null

            return PollData(text)
        }
    }
}
