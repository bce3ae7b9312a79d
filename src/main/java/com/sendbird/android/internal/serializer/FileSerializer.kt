/*
 * Stores a File in JSON as an object holding only its path string, and rebuilds the File from that
 * path when reading.
 */
package com.sendbird.android.internal.serializer

import app.json.getStringOrNull
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type

internal class FileSerializer : JsonDeserializer<File?>, JsonSerializer<File> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): File? {
        if (jsonElement.isJsonObject) {
            val json = jsonElement.asJsonObject
            // A path that getStringOrNull cannot supply yields null rather than a File.
            val path = json.getStringOrNull("path") ?: return null
            return File(path)
        }
        // Any element that is not an object, such as a bare string, deserializes to null.
        return null
    }

    override fun serialize(
        file: File,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("path", file.path)
        return json
    }
}
