package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sendbird.android.exception.SendbirdMalformedDataException
import java.math.BigDecimal
import java.math.BigInteger

/**
 * Add the specified element as zero or one element you can chain several [addIf] calls.
 * The property is added if the [element] is not null and the passed [predicate] function returns true.
 */
internal fun JsonObject.addIf(
  key: String,
  element: Any?,
  predicate: () -> Boolean,
) {
  // The predicate runs first on every call, even when element is null. A true predicate with a
  // null element still adds nothing, because addIfNonNull drops nulls.
  if (predicate.invoke()) {
    addIfNonNull(key, element)
  }
}

/**
 * Add the specified element as a [JsonElement] or as a primitive value to this [JsonObject] as zero or one elements.
 * The property is added if the [element] is not null and of a supported type.
 */
internal fun JsonObject.addIfNonNull(
  key: String,
  element: Any?,
) {
  // A null element leaves the object untouched. An existing property under the same key is neither
  // removed nor overwritten.
  if (element != null) {
    // There is no else branch, so a value of any type not listed here (an array or a custom
    // object, for example) is skipped without error. A Map is converted through toJsonObject
    // below, which calls back into this function for each value, so nested maps are converted
    // recursively.
    when (element) {
      is Number -> addProperty(key, element)
      is String -> addProperty(key, element)
      is Boolean -> addProperty(key, element)
      is Char -> addProperty(key, element)
      is Collection<*> -> add(key, element.toJsonArray())
      is Map<*, *> -> add(key, element.toJsonObject())
      is JsonElement -> add(key, element)
    }
  }
}

/** Call form of [addIfNotEmpty], for callers that pass the object first. */
@JvmName("addIfNotEmptyTo")
internal fun addIfNotEmpty(obj: JsonObject, key: String, collection: Collection<*>?) = obj.addIfNotEmpty(key, collection)

/** Call form of [addIf], for callers that pass the object first. */
@JvmName("addIfTo")
internal fun addIf(obj: JsonObject, key: String, element: Any?, predicate: () -> Boolean) = obj.addIf(key, element, predicate)

/** Call form of [addIfNonNull], for callers that pass the object first. */
@JvmName("addIfNonNullTo")
internal fun addIfNonNull(obj: JsonObject, key: String, element: Any?) = obj.addIfNonNull(key, element)

/**
 * Add the specified collection as 0 or 1 elements.
 * The property is added if the [collection] is not null and is not empty.
 */
internal fun JsonObject.addIfNotEmpty(
  key: String,
  collection: Collection<*>?,
) {
  // An empty collection adds nothing, so the output has no key rather than an empty JSON array.
  addIf(key, collection) { collection != null && collection.isNotEmpty() }
}

/**
 * Add the specified map as 0 or 1 elements.
 * The property is added if the [map] is not null and is not empty.
 */
internal fun JsonObject.addIfNotEmpty(
  key: String,
  map: Map<*, *>?,
) {
  // An empty map adds nothing, so the output has no key rather than an empty JSON object.
  addIf(key, map) { map != null && map.isNotEmpty() }
}

/**
 * Add the specified text as zero or one element.
 * The property is added if the [text] is not null and is not empty.
 */
internal fun JsonObject.addIfNotEmpty(
  key: String,
  text: String?,
) {
  // Only the zero-length string is skipped. A string of spaces is still added.
  addIf(key, text) { text != null && text.isNotEmpty() }
}

/**
 * A missing key returns null without calling the conversion. Every getXxxOrNull in this file
 * follows the same pattern.
 */
internal fun JsonObject.getJsonArrayOrNull(key: String): JsonArray? =
  get(key)?.toJsonArrayOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getJsonArrayOrDefault(
  key: String,
  defaultValue: JsonArray,
): JsonArray =
  getJsonArrayOrNull(key) ?: defaultValue

/** Returns the value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getJsonArrayOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("JsonArray", key, this) },
): JsonArray =
  getJsonArrayOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * A new ArrayList is passed on every call, so each call gets its own result list.
 */
internal fun JsonObject.getAsBooleanListOrNull(key: String): List<Boolean>? =
  getJsonArrayOrNull(key)?.toBooleanList(ArrayList())

/**
 * The default is used when the key is missing or the array conversion returns null.
 */
internal fun JsonObject.getAsBooleanList(key: String, defaultValue: List<Boolean>): List<Boolean> =
  getAsBooleanListOrNull(key) ?: defaultValue

internal fun JsonObject.getAsCharListOrNull(key: String): List<Char>? =
  getJsonArrayOrNull(key)?.toCharList(ArrayList())

internal fun JsonObject.getAsCharList(key: String, defaultValue: List<Char>): List<Char> =
  getAsCharListOrNull(key) ?: defaultValue

internal fun JsonObject.getAsIntListOrNull(key: String): List<Int>? =
  getJsonArrayOrNull(key)?.toIntList(ArrayList())

internal fun JsonObject.getAsIntList(key: String, defaultValue: List<Int>): List<Int> =
  getAsIntListOrNull(key) ?: defaultValue

/**
 * mapNotNull drops elements whose conversion returns null, so the result can be shorter than the
 * array and its positions may not match the array's indices.
 */
internal fun JsonObject.getAsJsonElementListOrNull(key: String): List<JsonElement>? =
  getJsonArrayOrNull(key)?.mapNotNull { it.toJsonElementOrNull() }

internal fun JsonObject.getAsJsonElementList(key: String, defaultValue: List<JsonElement>): List<JsonElement> =
  getAsJsonElementListOrNull(key) ?: defaultValue

internal fun JsonObject.getAsJsonObjectListOrNull(key: String): List<JsonObject>? =
  getJsonArrayOrNull(key)?.toJsonObjectList(ArrayList())

internal fun JsonObject.getAsJsonObjectList(key: String, defaultValue: List<JsonObject>): List<JsonObject> =
  getAsJsonObjectListOrNull(key) ?: defaultValue

internal fun JsonObject.getAsLongListOrNull(key: String): List<Long>? =
  getJsonArrayOrNull(key)?.toLongList(ArrayList())

internal fun JsonObject.getAsLongList(key: String, defaultValue: List<Long>): List<Long> =
  getAsLongListOrNull(key) ?: defaultValue

internal fun JsonObject.getAsStringListOrNull(key: String): List<String>? =
  getJsonArrayOrNull(key)?.toStringList(ArrayList())

internal fun JsonObject.getAsStringList(key: String, defaultValue: List<String>): List<String> =
  getAsStringListOrNull(key) ?: defaultValue

/**
 * getJsonElementOrDefault and getJsonElementOrThrow fall back or throw whenever this conversion
 * returns null.
 */
internal fun JsonObject.getJsonElementOrNull(key: String): JsonElement? =
  get(key)?.toJsonElementOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getJsonElementOrDefault(key: String, defaultValue: JsonElement): JsonElement =
  getJsonElementOrNull(key) ?: defaultValue

/** Returns the value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getJsonElementOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("JsonElement", key, this) }
): JsonElement =
  getJsonElementOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * The OrDefault and OrThrow variants fall back or throw both when the key is missing and when this
 * conversion returns null.
 */
internal fun JsonObject.getJsonObjectOrNull(key: String): JsonObject? =
  get(key)?.toJsonObjectOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getJsonObjectOrDefault(key: String, defaultValue: JsonObject): JsonObject =
  getJsonObjectOrNull(key) ?: defaultValue

/** Returns the value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getJsonObjectOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("JsonObject", key, this) },
): JsonObject =
  getJsonObjectOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * Entries whose value does not convert are dropped, not mapped to null. For example,
 * {"a":[1],"b":2} gives {a=[1]}. LinkedHashMap keeps the key order of the JSON object.
 */
internal fun JsonObject.toJsonArrayMap(): Map<String, JsonArray> =
  entrySet().mapNotNull { (key, value) -> value.toJsonArrayOrNull()?.let { (key to it) } }.toMap(LinkedHashMap())

internal fun JsonObject.toJsonElementMap(): Map<String, JsonElement> =
  entrySet().mapNotNull { (key, value) -> value.toJsonElementOrNull()?.let { (key to it) } }.toMap(LinkedHashMap())

/**
 * Primitives go through asString, so a JSON string loses its quotes and a number becomes its text.
 * Objects and arrays use toString and stay as JSON text. For example, {"a":"x","b":1,"c":{"d":2}}
 * gives {a=x, b=1, c={"d":2}}.
 */
internal fun JsonObject.toJsonObjectMap(): Map<String, String> =
  toJsonElementMap().mapValues { (_, value) -> if (value.isJsonPrimitive) value.asString else value.toString() }

internal fun JsonObject.getBigDecimalOrNull(key: String): BigDecimal? =
  get(key)?.toBigDecimalOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getBigDecimalOrDefault(key: String, defaultValue: BigDecimal): BigDecimal =
  getBigDecimalOrNull(key) ?: defaultValue

/** Returns the value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getBigDecimalOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("BigDecimal", key, this) },
): BigDecimal =
  getBigDecimalOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getBigIntegerOrNull(key: String): BigInteger? =
  get(key)?.toBigIntegerOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getBigIntegerOrDefault(key: String, defaultValue: BigInteger): BigInteger =
  getBigIntegerOrNull(key) ?: defaultValue

/** Returns the value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getBigIntegerOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("BigInteger", key, this) },
): BigInteger =
  getBigIntegerOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getBooleanOrNull(key: String): Boolean? =
  get(key)?.toBooleanOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getBooleanOrDefault(key: String, defaultValue: Boolean): Boolean =
  getBooleanOrNull(key) ?: defaultValue

/** Returns the Boolean value associated with a given key or throws an Exception. */
internal fun JsonObject.getBooleanOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Boolean", key, this) }
): Boolean =
  getBooleanOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * Values that do not convert to Boolean are dropped, and key order is kept.
 */
internal fun JsonObject.toBooleanMap(): Map<String, Boolean> =
  entrySet().mapNotNull { (key, value) -> value.toBooleanOrNull()?.let { (key to it) } }.toMap(LinkedHashMap())

internal fun JsonObject.getByteOrNull(key: String): Byte? =
  get(key)?.toByteOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getByteOrDefault(key: String, defaultValue: Byte): Byte =
  getByteOrNull(key) ?: defaultValue

/** Returns the value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getByteOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Byte", key, this) },
): Byte =
  getByteOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getCharOrNull(key: String): Char? =
  get(key)?.toCharOrNull()

/** Returns the Char value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getCharOrDefault(key: String, defaultValue: Char): Char =
  getCharOrNull(key) ?: defaultValue

/** Returns the Char value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getCharOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Char", key, this) },
): Char =
  getCharOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getDoubleOrNull(key: String): Double? =
  get(key)?.toDoubleOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getDoubleOrDefault(key: String, defaultValue: Double): Double =
  getDoubleOrNull(key) ?: defaultValue

/** Returns the Double value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getDoubleOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Double", key, this) },
): Double =
  getDoubleOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getFloatOrNull(key: String): Float? =
  get(key)?.toFloatOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getFloatOrDefault(key: String, defaultValue: Float): Float =
  getFloatOrNull(key) ?: defaultValue

/** Returns the Float value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getFloatOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Float", key, this) },
): Float =
  getFloatOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getIntOrNull(key: String): Int? =
  get(key)?.toIntOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getIntOrDefault(key: String, defaultValue: Int): Int =
  getIntOrNull(key) ?: defaultValue

/** Returns the Int value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getIntOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Int", key, this) },
): Int =
  getIntOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * Values that do not convert to Int are dropped, and key order is kept.
 */
internal fun JsonObject.toIntMap(): Map<String, Int> =
  entrySet().mapNotNull { (key, value) -> value.toIntOrNull()?.let { (key to it) } }.toMap(LinkedHashMap())

internal fun JsonObject.getLongOrNull(key: String): Long? =
  get(key)?.toLongOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getLongOrDefault(key: String, defaultValue: Long): Long =
  getLongOrNull(key) ?: defaultValue

/** Returns the Long value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getLongOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Long", key, this) },
): Long =
  getLongOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * Values that do not convert to Long are dropped, and key order is kept.
 */
internal fun JsonObject.toLongMap(): Map<String, Long> =
  entrySet().mapNotNull { (key, value) -> value.toLongOrNull()?.let { (key to it) } }.toMap(LinkedHashMap())

internal fun JsonObject.getShortOrNull(key: String): Short? =
  get(key)?.toShortOrNull()

/** Returns the value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getShortOrDefault(key: String, defaultValue: Short): Short =
  getShortOrNull(key) ?: defaultValue

/** Returns the Short value associated with a given key or throws an Exception. */
@Throws(SendbirdMalformedDataException::class)
internal fun JsonObject.getShortOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("Short", key, this) },
): Short =
  getShortOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

internal fun JsonObject.getStringOrNull(key: String): String? =
  get(key)?.toStringOrNull()

/** Returns the String value associated with a given key or the default value if no value is found. */
internal fun JsonObject.getStringOrDefault(key: String, defaultValue: String): String =
  getStringOrNull(key) ?: defaultValue

/** Returns the String value associated with a given key or throws an Exception. */
internal fun JsonObject.getStringOrThrow(
  key: String,
  lazyMessage: () -> String = { expectedValueMessage("String", key, this) },
): String =
  getStringOrNull(key) ?: throw SendbirdMalformedDataException(lazyMessage())

/**
 * Values that do not convert to String are dropped, and key order is kept.
 */
internal fun JsonObject.toStringMap(): Map<String, String> =
  entrySet().mapNotNull { (key, value) -> value.toStringOrNull()?.let { (key to it) } }.toMap(LinkedHashMap())

/**
 * The message contains the whole object as JSON text, so every value in it ends up in the
 * exception message.
 */
private fun expectedValueMessage(type: String, key: String, jsonObject: JsonObject): String =
  "Expected $type value with key=$key in $jsonObject."

/** Convert this JSON String to a JsonObject, return null if the format is invalid */
fun String.parseAsJsonObject(): JsonObject? =
  try {
    // Gson throws for malformed text and throws IllegalStateException when the top level is not an
    // object, such as "[1]" or "5". Both cases return null.
    JsonParser.parseString(this).asJsonObject
  } catch (e: Exception) {
    // Every Exception is caught and its cause is discarded, so callers cannot tell malformed input
    // apart from a non-object top level.
    null
  }

/**
 * Converts this [Map] to a [JsonObject] and adds all values in this [Map] under their keys as strings.
 * Values of unsupported types are skipped.
 */
internal fun Map<*, *>.toJsonObject(): JsonObject =
  JsonObject().also { json -> forEach { json.addIfNonNull("${it.key}", it.value) } }
