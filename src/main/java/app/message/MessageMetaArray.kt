/*
 * Holds a metadata key with a list of string values guarded by the instance lock, and converts it
 * to and from Gson JSON. Mutators and the value accessors synchronize on the instance, and the
 * getter returns a copy so callers never hold the live list. Equality and hashing use only the
 * key, so two instances with the same key but different values are equal and count as one entry in
 * a HashSet. The nested adapter builds instances from JSON objects and writes them back through
 * toJson.
 */
package app.message

import app.json.getAsStringList
import app.json.getStringOrNull
import app.json.HashCodes
import app.json.toJsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A key with a list of string values. Equality and hash code depend on the key only.
 */
class MessageMetaArray @JvmOverloads constructor(
    val key: String,
    value: List<String> = emptyList(),
) {
    /**
     * Copied from the constructor argument, so later changes to the caller's list don't reach it.
     */
    private val values: MutableList<String> = value.toMutableList()

    @Synchronized
    fun addValue(value: String) {
        values.add(value)
    }

    @Synchronized
    fun removeValue(value: String) {
        values.remove(value)
    }

    fun addValue(value: List<String>) {
        // Each element takes the lock separately, so calls from other threads may interleave
        // between elements.
        value.forEach(::addValue)
    }

    /** The value of this `MessageMetaArray` */
    var value: List<String>
        @Synchronized get() = values.toList()
        /**
         * Replaces the contents in place under the lock, keeping the same backing list.
         */
        @Synchronized internal set(value) {
            values.clear()
            values.addAll(value)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MessageMetaArray
        if (key != other.key) return false
        return true
    }

    override fun hashCode(): Int = HashCodes.generateHashCode(key)

    override fun toString(): String {
        return "MessageMetaArray(key='$key', _value=$value)"
    }

    internal fun toJson(): JsonObject = JsonObject().apply {
        addProperty("key", key)
        // Reads value through the outer instance's synchronized getter, because inside apply
        // "this" is the JsonObject.
        add("value", toJsonArray(this@MessageMetaArray.value))
    }

    class MessageMetaArrayAdapter :
        JsonDeserializer<MessageMetaArray?>, JsonSerializer<MessageMetaArray> {
        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            type: Type,
            jsonDeserializationContext: JsonDeserializationContext
        ): MessageMetaArray? {
            // JSON that is not an object yields null rather than an exception.
            if (!jsonElement.isJsonObject) return null

            with(jsonElement.asJsonObject) {
                val key = getStringOrNull("key") ?: return null
                // A missing value list falls back to empty, while a missing key rejects the whole
                // entry above.
                val value = getAsStringList("value", emptyList())
                return MessageMetaArray(key, value)
            }
        }

        override fun serialize(
            messageMetaArray: MessageMetaArray,
            type: Type,
            jsonSerializationContext: JsonSerializationContext
        ): JsonElement {
            return messageMetaArray.toJson()
        }
    }
}
