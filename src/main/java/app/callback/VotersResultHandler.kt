package app.callback

import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Voters are User objects. The list is non-null even when e is set.
 */
fun interface VotersResultHandler {
    fun onResult(voters: List<User>?, e: SendbirdException?)
}
