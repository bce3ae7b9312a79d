/*
 * Callback that delivers a nullable list of MutedUser, not plain User, plus an error.
 */
package app.callback

import app.user.MutedUser
import com.sendbird.android.exception.SendbirdException

fun interface UserListResultHandler {
    fun onResult(users: List<MutedUser>?, e: SendbirdException?)
}
