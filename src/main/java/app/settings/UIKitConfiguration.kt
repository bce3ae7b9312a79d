/*
 * Keeps a JSON object only as its serialized string, which toString also prints.
 */
package app.settings

import com.google.gson.JsonObject

internal class UIKitConfiguration(obj: JsonObject) {
    val jsonPayload = obj.toString()

    override fun toString(): String =
        "UIKitConfiguration(jsonPayload='$jsonPayload')"
}
