/*
 * Reads a user event JSON object into a category and a list of discovered users. The category may
 * arrive as either a numeric code or an entry name.
 */
package app.cache.user

import app.chatmain.SendbirdContext
import app.json.getAsJsonObjectList
import app.json.getJsonObjectOrNull
import app.json.getStringOrNull
import app.user.User
import com.google.gson.JsonObject

/**
 * A user event (USEV): its category and, for friend discoveries, the users discovered.
 */
class UserEventPayload(context: SendbirdContext, obj: JsonObject) {
    val category: UserEventCategory = UserEventCategory.from(obj.getStringOrNull("cat") ?: obj.getStringOrNull("category"))
    /**
     * The discovery list is read from the nested data object when there is one, otherwise from the
     * top level. A missing key gives an empty list.
     */
    val friendDiscoveries: List<User> = (obj.getJsonObjectOrNull("data") ?: obj)
        .getAsJsonObjectList("friend_discoveries", emptyList()).map { User(context, it) }
}

/** The kind of a user event. */
enum class UserEventCategory(val value: Int) {
    NONE(0),
    USER_UNBLOCK(20000),
    USER_BLOCK(20001),
    FRIEND_DISCOVERED(20900);

    companion object {
        @JvmStatic
        fun from(value: String?): UserEventCategory {
            val number = value?.toIntOrNull()
            // "20001" and "user_block" both give USER_BLOCK. Null or an unmatched string gives
            // NONE.
            return values().firstOrNull { (number != null && it.value == number) || it.name.equals(value, true) } ?: NONE
        }
    }
}
