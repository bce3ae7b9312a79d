/*
 * Converts a T to a JsonObject and back through the subclass's fromJson and toJson, and a
 * JsonObject to bytes and back through encodePayload and decodePayload. A null byte array yields
 * null without calling fromJson.
 */
package app.lifecycle

import com.google.gson.JsonObject

abstract class MessageSerializer<T> {

    abstract fun fromJson(jsonObject: JsonObject): T
    abstract fun toJson(instance: T): JsonObject

    fun deserialize(byteArray: ByteArray?, masked: Boolean = true): T? =
        deserializeToJson(byteArray, masked)?.let { fromJson(it) }

    internal fun deserializeToJson(byteArray: ByteArray?, masked: Boolean = true): JsonObject? =
        byteArray?.let { it.decodePayload(masked) }

    fun serialize(instance: T): ByteArray =
        toJson(instance).encodePayload()
}
