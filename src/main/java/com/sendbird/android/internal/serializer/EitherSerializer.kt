/*
 * Converts an Either value to and from Gson JSON, with subclasses supplying how each side's
 * payload is read and written. Serialization puts the value in an object under a "left" or "right"
 * key. Deserialization first looks for that wrapper, then, when supportCompat is set, tries the
 * bare element as the left type and then as the right type.
 */
package com.sendbird.android.internal.serializer

import app.json.Either
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal abstract class EitherSerializer<A, B>(
    private val supportCompat: Boolean
) : JsonDeserializer<Either<A, B>>, JsonSerializer<Either<A, B>> {
    abstract fun JsonDeserializationContext.deserializeLeft(
        json: JsonElement
    ): A
    abstract fun JsonDeserializationContext.deserializeRight(
        json: JsonElement
    ): B
    abstract fun JsonSerializationContext.serializeLeft(
        leftValue: A
    ): JsonElement
    abstract fun JsonSerializationContext.serializeRight(
        rightValue: B
    ): JsonElement

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): Either<A, B>? {
        if (jsonElement.isJsonObject) {
            val json = jsonElement.asJsonObject
            // An object holding both keys is read as Left; "right" is checked only when "left" is
            // absent.
            if (json.has("left")) {
                return Either.Left(context.deserializeLeft(json.get("left")))
            } else if (json.has("right")) {
                return Either.Right(context.deserializeRight(json.get("right")))
            }
        }
        // Handles JSON written without the wrapper: each attempt's exception is swallowed, and a
        // null result falls through, so a value the left reader rejects still gets a try with the
        // right reader.
        if (supportCompat) {
            try {
                context.deserializeLeft(jsonElement)?.let { return Either.Left(it) }
            } catch (_: Exception) {
            }
            try {
                context.deserializeRight(jsonElement)?.let { return Either.Right(it) }
            } catch (_: Exception) {
            }
        }
        // Reached when no wrapper key matched and compat is off, or when both compat readers threw
        // or gave null.
        return null
    }

    override fun serialize(
        either: Either<A, B>,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val serialized = JsonObject()
        if (either is Either.Left) {
            serialized.add("left", context.serializeLeft(either.value))
        } else if (either is Either.Right) {
            serialized.add("right", context.serializeRight(either.value))
        }
        return serialized
    }
}
