package app.command.internal

import app.command.LoginResponse
import app.connection.DisconnectReason
import app.login.LoginInfo
import app.protocol.Command
import cache.ProductType
import com.sendbird.android.exception.SendbirdException

/**
 * The chat client's own events about its session and connection, dispatched to the managers that
 * keep the session key, the request queues, the current user and the collections.
 */
internal sealed class SessionCommand : Command

/** A login begins for [userId], on the socket or through the REST authentication. */
internal class LoginCommand(val userId: String, val authToken: String?) : SessionCommand() {
    override fun toString(): String = "LoginCommand(userId=$userId)"
}

/** A login succeeded; [sessionKey] and [services] are what the server gave. */
internal sealed class AuthenticationCommand : SessionCommand() {
    abstract val sessionKey: String?
    abstract val services: List<ProductType>
}

/** The REST authentication succeeded. */
internal class AuthSuccessCommand(
    override val sessionKey: String?,
    services: Collection<ProductType>,
    val loginInfo: LoginInfo
) : AuthenticationCommand() {
    override val services: List<ProductType> = services.toList()
}

/** The socket's first LOGI of a connect succeeded. */
internal class LogiEventConnectingCommand(val logiEventCommand: LoginResponse.LoginSuccess) : AuthenticationCommand() {
    override val sessionKey: String? get() = logiEventCommand.sessionKey
    override val services: List<ProductType> get() = logiEventCommand.loginInfo.services.toList()
}

/** The socket's LOGI of a reconnect succeeded. */
internal class ReconnectedCommand(val logiEventCommand: LoginResponse.LoginSuccess) : AuthenticationCommand() {
    override val sessionKey: String? get() = logiEventCommand.sessionKey
    override val services: List<ProductType> get() = logiEventCommand.loginInfo.services.toList()
}

/** A reconnect begins; [lazyCallNotAllowed] makes queued lazy calls fail instead of waiting. */
internal class ConnectionCommand(val lazyCallNotAllowed: Boolean) : SessionCommand()

/** The user logged out or lost the session for [reason]. */
internal class LogoutCommand(val reason: DisconnectReason) : SessionCommand() {
    override fun toString(): String = "LogoutCommand(reason=$reason)"
}

/** The socket dropped and a reconnect may follow. */
internal class RetryCommand(val cause: SendbirdException?) : SessionCommand()

/** The socket is closed and stays closed until the app connects again. */
internal object IdleCommand : SessionCommand()

/** A login attempt ended with [exception]. */
internal class AckCommand(val exception: SendbirdException) : SessionCommand()

/** The session key was refreshed. */
internal class SessionRefreshCommand(val sessionKey: String) : SessionCommand()
