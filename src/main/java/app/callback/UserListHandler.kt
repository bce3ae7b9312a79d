package app.callback

import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch a list of users.
 */
fun interface UserListHandler {
    /**
     * Callback to receive the list of users.
     *
     * @param users The list of [User] objects.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(users: List<User?>?, e: SendbirdException?)
}
