/*
 * Holds a name and a volume for critical alert options, with defaults filling whatever a caller or
 * a JSON object leaves out. Instances never change once built. create reads the same two keys that
 * toJson writes, so the options survive a round trip through JSON. Equality and hashing cover both
 * fields.
 */
package app.message

import app.json.HashCodes
import app.json.getDoubleOrDefault
import app.json.getStringOrDefault
import com.google.gson.JsonObject
import serialization.SerializedKey

class AppleCriticalAlertOptions {
    @field:SerializedKey("name")
    val name: String
    @field:SerializedKey("volume")
    val volume: Double

    @JvmOverloads
    constructor(name: String = DEFAULT_NAME, volume: Double = DEFAULT_VOLUME) {
        this.name = name
        this.volume = volume
    }

    /**
     * Lets callers set only the volume and keep the default name.
     */
    constructor(volume: Double) : this(DEFAULT_NAME, volume)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleCriticalAlertOptions) return false
        // Kotlin's compareTo on Double is a total order, so two NaN volumes count as equal and 0.0
        // differs from -0.0, unlike a plain ==.
        return other.volume.compareTo(this.volume) == 0 && other.name == name
    }

    override fun hashCode(): Int {
        return HashCodes.generateHashCode(name, volume)
    }

    override fun toString(): String {
        return "AppleCriticalAlertOptions{name='$name', volume=$volume}"
    }

    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty("name", this@AppleCriticalAlertOptions.name)
            addProperty("volume", this@AppleCriticalAlertOptions.volume)
        }
    }

    companion object {
        const val DEFAULT_NAME = "default"
        const val DEFAULT_VOLUME = 1.0

        @JvmStatic
        internal fun create(jsonObject: JsonObject): AppleCriticalAlertOptions {
            return AppleCriticalAlertOptions(
                jsonObject.getStringOrDefault("name", DEFAULT_NAME),
                jsonObject.getDoubleOrDefault("volume", DEFAULT_VOLUME)
            )
        }
    }
}
