package app.callback

import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Updated users arrive as User objects; deleted users arrive as ID strings only.
 */
fun interface UserChangeLogHandler {
    fun onResult(
        updatedUsers: List<User>?,
        deletedUserIds: List<String>?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
