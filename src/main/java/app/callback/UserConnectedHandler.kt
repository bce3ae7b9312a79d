package app.callback

import app.user.User
import com.sendbird.android.exception.SendbirdException

/**
 * Gets the connected user, or null with the error when the connect failed.
 */
fun interface UserConnectedHandler {
    fun onConnected(user: User?, e: SendbirdException?)
}
