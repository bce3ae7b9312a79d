package app.callback

import app.user.User as User2
import com.sendbird.android.exception.SendbirdException

/**
 * Voters are User2 objects. The list is non-null even when e is set.
 */
fun interface VotersResultHandler {
    fun onResult(voters: List<User2>?, e: SendbirdException?)
}
