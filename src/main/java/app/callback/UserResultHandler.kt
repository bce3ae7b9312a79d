package app.callback

import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Callback interface to fetch a user.
 */
fun interface UserResultHandler {
    /**
     * Callback to receive the user.
     *
     * @param user The [User] object.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(user: User?, e: SendbirdException?)
}
