package app.callback

import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Authentication result callback; user and e are both nullable, so check each.
 */
fun interface AuthenticatedHandler {
    /**
     * Callback to receive the result of authenticating.
     *
     * @param user The current [User] object.
     * @param e Any [SendbirdException] that occurred during the authentication.
     */
    fun onAuthenticated(user: User?, e: SendbirdException?)
}
