/*
 * Reads mute state from a JSON object and fills in defaults for absent keys. A missing is_muted
 * gives false and a missing description gives null. A missing start_at, end_at or
 * remaining_duration gives -1, so a -1 may mean the key was absent.
 */
package app.broadcast

import app.json.getBooleanOrDefault
import app.json.getLongOrDefault
import app.json.getStringOrNull
import com.google.gson.JsonObject

class MutedInfo(obj: JsonObject) {
    val isMuted: Boolean = getBooleanOrDefault(obj, "is_muted", false)
    val description: String? = getStringOrNull(obj, "description")
    val startAt: Long = getLongOrDefault(obj, "start_at", -1)
    val endAt: Long = getLongOrDefault(obj, "end_at", -1)
    val remainingDuration: Long = getLongOrDefault(obj, "remaining_duration", -1)
    override fun toString(): String {
        return "MutedInfoResult(isMuted=$isMuted, description=$description, startAt=$startAt, endAt=$endAt, remainingDuration=$remainingDuration)"
    }
}
