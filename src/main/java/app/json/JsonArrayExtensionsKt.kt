/*
 * Converts between Gson arrays and Kotlin collections in both directions. The `to…List` functions
 * append to a list the caller passes in and return that same list, so results can build up across
 * calls. `parseAsJsonArray` is the entry point from raw text.
 */
package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

fun JsonArray.isNotEmpty(): Boolean = !isEmpty

/**
 * Any exception gives null: malformed JSON, and also valid JSON whose root is not an array,
 * because `asJsonArray` throws on it.
 */
fun String.parseAsJsonArray(): JsonArray? = try {
  JsonParser.parseString(this).asJsonArray
} catch (ex: Exception) {
  null
}

/**
 * Elements whose conversion gives null are skipped, so the list can come out shorter than the
 * array.
 */
fun JsonArray.toBooleanList(destination: MutableList<Boolean>): MutableList<Boolean> {
  forEach { jsonElement -> jsonElement.toBooleanOrNull()?.let(destination::add) }
  return destination
}

fun JsonArray.toCharList(destination: MutableList<Char>): MutableList<Char> {
  forEach { jsonElement -> jsonElement.toCharOrNull()?.let(destination::add) }
  return destination
}

fun JsonArray.toIntList(destination: MutableList<Int>): MutableList<Int> {
  forEach { jsonElement -> jsonElement.toIntOrNull()?.let(destination::add) }
  return destination
}

/**
 * Values of any other type, and nulls, are dropped without error, so `listOf(1, null, "a")`
 * becomes `[1,"a"]`.
 */
fun Collection<*>.toJsonArray(): JsonArray = JsonArray().also { array ->
  forEach { value ->
    when(value) {
      is Char -> array.add(value)
      is String -> array.add(value)
      is Number -> array.add(value)
      is Boolean -> array.add(value)
      is JsonElement -> array.add(value)
    }
  }
}

fun JsonArray.toJsonObjectList(destination: MutableList<JsonObject>): MutableList<JsonObject> {
  forEach { jsonObject -> jsonObject.toJsonObjectOrNull()?.let(destination::add) }
  return destination
}

/**
 * Non-object elements are dropped. A primitive number 5 becomes "5" and a string keeps its bare
 * text. Nested objects, arrays and JSON null become their JSON text, such as "null".
 */
fun JsonArray.toJsonObjectMapList(): List<Map<String, String>> = filterIsInstance<JsonObject>().map { jsonObject ->
  jsonObject.toJsonElementMap().mapValues { (_, jsonElement) ->
    if (jsonElement.isJsonPrimitive) jsonElement.asString
    else jsonElement.toString()
  }
}

fun JsonArray.toLongList(destination: MutableList<Long>): MutableList<Long> {
  forEach { jsonElement -> jsonElement.toLongOrNull()?.let(destination::add) }
  return destination
}

fun JsonArray.toStringList(destination: MutableList<String>): MutableList<String> {
  forEach { jsonElement -> jsonElement.toStringOrNull()?.let(destination::add) }
  return destination
}
