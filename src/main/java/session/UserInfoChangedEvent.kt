package session

import app.protocol.Command
import app.user.User
import com.google.gson.JsonObject

/**
 * Dispatched when the current user's profile changed on the server: [user] already holds the new
 * values that [json] brought.
 */
internal class UserInfoChangedEvent(val user: User, val json: JsonObject) : Command {
    override fun toString(): String = "UserInfoChangedEvent(user=${user.userId})"
}
