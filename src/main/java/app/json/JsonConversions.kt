package app.json

import app.lifecycle.GsonProvider
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import logging.Logger
import http.HttpRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Converts a [JsonElement] to a [String] using the Gson instance provided by [GsonProvider].
 * Logs the element before the conversion using [Logger.dev].
 *
 * @return [String].
 */
fun JsonElement.toJson(): String {
    // Logs before serializing, so the element is logged even if serialization throws.
    Logger.dev("toJson: $this")
    return GsonProvider.gson.toJson(this)
}

/**
 * Converts a [JsonElement] to a [HttpRequestBody] using the Gson instance provided by [GsonProvider].
 * Logs the element before the conversion using [Logger.dev].
 *
 * @return [HttpRequestBody].
 */
fun JsonElement.toRequestBody(): HttpRequestBody {
    Logger.dev("Request body: $this")
    // Serializes directly instead of calling toJson, so only the request-body line is logged.
    return GsonProvider.gson.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
}

/**
 * Coerces this [JsonElement] to a [JsonElement].
 *
 * @return [JsonElement].
 */
fun JsonElement.toJsonElementOrNull(): JsonElement? {
    // Always returns the receiver; the result is never null despite the name.
    return this
}

/**
 * Coerces this [JsonElement] to a [JsonObject], falling back to [default].
 *
 * @return [JsonObject] if this is a [JsonObject], [default] otherwise.
 */
fun JsonElement.toJsonObjectOrDefault(default: JsonObject): JsonObject = toJsonObjectOrNull() ?: default

/**
 * Coerces this [JsonElement] to a [JsonObject].
 *
 * @return [JsonObject] if this is a [JsonObject], null otherwise.
 */
fun JsonElement.toJsonObjectOrNull(): JsonObject? {
    // Used only in the log message.
    val type = JsonObject::class
    // Any exception from the Gson accessor becomes null after logging, such as
    // IllegalStateException for another element type.
    return try {
        asJsonObject
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [JsonArray].
 *
 * @return [JsonArray] if this is a [JsonArray], null otherwise.
 */
fun JsonElement.toJsonArrayOrNull(): JsonArray? {
    val type = JsonArray::class
    return try {
        asJsonArray
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [JsonPrimitive].
 *
 * @return [JsonPrimitive] if this is a [JsonPrimitive], null otherwise.
 */
fun JsonElement.toJsonPrimitiveOrNull(): JsonPrimitive? {
    val type = JsonPrimitive::class
    return try {
        asJsonPrimitive
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [JsonNull]
 *
 * @return [JsonNull] if this is a [JsonNull], null otherwise.
 */
fun JsonElement.toJsonNullOrNull(): JsonNull? {
    val type = JsonNull::class
    return try {
        asJsonNull
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [BigDecimal].
 *
 * @return [BigDecimal] if this can be read as a [BigDecimal], null otherwise.
 */
fun JsonElement.toBigDecimalOrNull(): BigDecimal? {
    val type = BigDecimal::class
    return try {
        // Non-numeric strings and non-primitive elements throw inside the accessor and yield null.
        asBigDecimal
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [BigInteger].
 *
 * @return [BigInteger] if this can be read as a [BigInteger], null otherwise.
 */
fun JsonElement.toBigIntegerOrNull(): BigInteger? {
    val type = BigInteger::class
    return try {
        asBigInteger
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Boolean].
 *
 * @return [Boolean] if this can be read as a [Boolean], null otherwise.
 */
fun JsonElement.toBooleanOrNull(): Boolean? {
    val type = Boolean::class
    return try {
        // Gson reads string primitives with Boolean.parseBoolean, so "yes" gives false rather than
        // null.
        asBoolean
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Byte].
 *
 * @return [Byte] if this can be read as a [Byte], null otherwise.
 */
fun JsonElement.toByteOrNull(): Byte? {
    val type = Byte::class
    return try {
        // Numbers are narrowed, not range-checked: 300 reads as 44.
        asByte
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Char].
 *
 * @return [Char] if this can be read as a [Char], null otherwise.
 */
fun JsonElement.toCharOrNull(): Char? {
    val type = Char::class
    return try {
        // Only the first character of the string is kept; an empty string gives null.
        asCharacter
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Double].
 *
 * @return [Double] if this can be read as a [Double], null otherwise.
 */
fun JsonElement.toDoubleOrNull(): Double? {
    val type = Double::class
    return try {
        // The string "NaN" parses to Double.NaN instead of null.
        asDouble
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Float].
 *
 * @return [Float] if this can be read as a [Float], null otherwise.
 */
fun JsonElement.toFloatOrNull(): Float? {
    val type = Float::class
    return try {
        asFloat
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to an [Int].
 *
 * @return [Int] if this can be read as an [Int], null otherwise.
 */
fun JsonElement.toIntOrNull(): Int? {
    val type = Int::class
    return try {
        // A fractional number is truncated, so 1.5 reads as 1.
        asInt
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Long].
 *
 * @return [Long] if this can be read as a [Long], null otherwise.
 */
fun JsonElement.toLongOrNull(): Long? {
    val type = Long::class
    return try {
        // Truncates like toIntOrNull: 1.9 reads as 1.
        asLong
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [Short].
 *
 * @return [Short] if this can be read as a [Short], null otherwise.
 */
fun JsonElement.toShortOrNull(): Short? {
    val type = Short::class
    return try {
        asShort
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}

/**
 * Coerces this [JsonElement] to a [String].
 *
 * @return [String] if this can be read as a [String], null otherwise.
 */
fun JsonElement.toStringOrNull(): String? {
    val type = String::class
    return try {
        // Number and boolean primitives return their text, so 5 gives "5"; JsonNull gives null.
        asString
    } catch (e: Exception) {
        Logger.dev("Expected [$type] value in $this.")
        null
    }
}
