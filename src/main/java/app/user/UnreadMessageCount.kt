package app.user

import app.json.getIntOrNull
import app.json.getJsonObjectOrNull
import com.google.gson.JsonObject

/**
 * The current user's unread message count over all group channels, and per custom type.
 */
class UnreadMessageCount {
    var groupChannelCount: Int = 0
        private set

    val customTypeUnreadCountMap: MutableMap<String, Int> = mutableMapOf()

    /** Back to no unread messages. */
    @Synchronized
    fun init() {
        groupChannelCount = 0
        customTypeUnreadCountMap.clear()
    }

    /**
     * Takes the counts of a user update command; true when any of them changed.
     */
    @Synchronized
    fun update(json: JsonObject): Boolean {
        var changed = false
        val unread = json.getJsonObjectOrNull("unread_message_count") ?: json
        unread.getIntOrNull("all")?.let {
            if (it != groupChannelCount) { groupChannelCount = it; changed = true }
        }
        unread.getJsonObjectOrNull("custom_types")?.entrySet()?.forEach { (key, value) ->
            val count = runCatching { value.asInt }.getOrNull() ?: return@forEach
            if (customTypeUnreadCountMap[key] != count) { customTypeUnreadCountMap[key] = count; changed = true }
        }
        return changed
    }
}
