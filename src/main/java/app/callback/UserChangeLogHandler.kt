package app.callback

import app.user.User as User2
import com.sendbird.android.exception.SendbirdException

/**
 * Updated users arrive as User2 objects; deleted users arrive as ID strings only.
 */
fun interface UserChangeLogHandler {
    fun onResult(
        updatedUsers: List<User2>?,
        deletedUserIds: List<String>?,
        hasMore: Boolean,
        token: String?,
        e: SendbirdException?
    )
}
