package app.callback

import app.user.User as User2
import com.sendbird.android.exception.SendbirdException

/**
 * user is non-null, so a User2 arrives even when e is set.
 */
interface UserConnectedHandler {
    fun onConnected(user: User2, e: SendbirdException?)
}
