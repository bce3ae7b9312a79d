package app.connection2

import app.command.BaseSendCommand
import app.json.Either
import app.lifecycle.SubscriptionBroadcaster
import com.sendbird.android.exception.SendbirdException

interface WebSocketClient : SubscriptionBroadcaster {
    enum class ConnectionState {
        IDLE, CLOSED, CONNECTING, CONNECTED
    }

    @Throws(SendbirdException::class)
    fun send(command: BaseSendCommand)
    fun disconnect()
    @Throws(SendbirdException::class)
    fun connect(tokenOrKey: Either<Pair<String, String>, String>, wsHostUrl: String): String?
    fun startPinger()

    override fun subscribe(key: String, subscriber: Any?, once: Boolean)
    override fun subscribe(subscriber: Any?)
    override fun unsubscribe(key: String): Any?
    override fun unsubscribe(subscriber: Any?): Any?
    override fun clearAllSubscription(clearPending: Boolean): MutableList<Any>?
}
