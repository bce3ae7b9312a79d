/*
 * Defines a web-socket connection that broadcasts to WebSocketEventListener subscribers and offers
 * connect, send, disconnect and a pinger start; connect and send may throw SendbirdException, and
 * connect returns a nullable string.
 */
package app.connection2

import app.command.BaseSendCommand
import app.json.Either
import app.lifecycle.SubscriptionBroadcaster
import com.sendbird.android.exception.SendbirdException

internal interface WebSocketClient : SubscriptionBroadcaster<WebSocketEventListener> {
    enum class ConnectionState {
        IDLE, CLOSED, CONNECTING, CONNECTED
    }

    @Throws(SendbirdException::class)
    fun send(command: BaseSendCommand)
    fun disconnect()
    @Throws(SendbirdException::class)
    fun connect(tokenOrKey: Either<Pair<String?, String?>, String>, wsHostUrl: String): String?
    fun startPinger()
}
