/*
 * Each function passes its arguments to the extension of the same name, called on obj, and returns
 * that extension's result unchanged.
 */
package app.json

import com.google.gson.JsonArray
import com.google.gson.JsonObject

// The JSON accessors of JsonUtilsKt in call form, obj first, as some readers call them.

internal fun getBooleanOrDefault(obj: JsonObject, key: String, defaultValue: Boolean): Boolean = obj.getBooleanOrDefault(key, defaultValue)
/**
 * The OrNull and OrDefault forms differ only in which extension they call; the key and the default
 * go through unchanged.
 */
internal fun getStringOrNull(obj: JsonObject, key: String): String? = obj.getStringOrNull(key)
internal fun getStringOrDefault(obj: JsonObject, key: String, defaultValue: String): String = obj.getStringOrDefault(key, defaultValue)
internal fun getLongOrNull(obj: JsonObject, key: String): Long? = obj.getLongOrNull(key)
internal fun getLongOrDefault(obj: JsonObject, key: String, defaultValue: Long): Long = obj.getLongOrDefault(key, defaultValue)
/**
 * The list forms take the default list as given and pass it to the extension.
 */
internal fun getAsJsonObjectList(obj: JsonObject, key: String, defaultValue: List<JsonObject>): List<JsonObject> = obj.getAsJsonObjectList(key, defaultValue)
internal fun getAsStringList(obj: JsonObject, key: String, defaultValue: List<String>): List<String> = obj.getAsStringList(key, defaultValue)
internal fun getJsonObjectOrNull(obj: JsonObject, key: String): JsonObject? = obj.getJsonObjectOrNull(key)
internal fun getJsonObjectOrDefault(obj: JsonObject, key: String, defaultValue: JsonObject): JsonObject = obj.getJsonObjectOrDefault(key, defaultValue)
internal fun getJsonArrayOrNull(obj: JsonObject, key: String): JsonArray? = obj.getJsonArrayOrNull(key)
/**
 * Unlike the others, this one takes no object or key: it passes the collection itself as the
 * receiver.
 */
internal fun toJsonArray(values: Collection<*>): JsonArray = values.toJsonArray()
