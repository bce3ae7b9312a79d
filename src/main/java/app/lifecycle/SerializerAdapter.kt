/*
 * Lets Gson use a MessageSerializer as a type adapter for T, sending elements to fromJson and
 * returning what toJson builds. The type and context arguments are ignored.
 */
package app.lifecycle

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

open class SerializerAdapter<T>(val serializer: MessageSerializer<T>) : JsonDeserializer<T>,
    JsonSerializer<T> {

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): T {
        // asJsonObject throws if the element is not a JSON object, such as an array or a
        // primitive.
        return serializer.fromJson(jsonElement.asJsonObject)
    }

    override fun serialize(user: T, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return serializer.toJson(user)
    }
}
