/*
 * Joins the WebSocket, the REST client and AckMap: it subscribes to socket events at construction,
 * matches incoming acknowledgements to pending sends, and passes every other parsed command to the
 * event dispatcher. Outgoing commands that need an ack are registered in AckMap before being
 * written, and disconnect or socket closure fails the waiting callbacks.
 */
package apiclient

import app.chatmain.SendbirdContext
import app.command.BaseSendCommand
import app.command.CommandBase
import app.command.ErrorEvent
import app.command.LoginResponse
import app.connection2.WebSocketClient
import app.connection2.WebSocketEventListener
import app.json.PerformanceTracker
import app.network.ApiRequest
import app.network.CommandFactory
import app.request3.DnsFallbackState
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import app.event.EventDispatcher
import logging.LogLevel
import logging.LogTag
import logging.Logger

@Suppress("KDocMissingDocumentation")
internal class SocketEventHandler(
    private val context: SendbirdContext,
    private val apiClient: ApiClient,
    private val wsClient: WebSocketClient,
    private val eventDispatcher: EventDispatcher,
    private val commandFactory: CommandFactory,
) : WebSocketEventListener {
    private val ackMap: AckMap by lazy { AckMap(context) }

    init {
        PerformanceTracker.add("cr1")
        wsClient.subscribe(this)
        PerformanceTracker.add("cr2")
    }

    private fun logReceived(command: CommandBase, payload: String) {
        if (command is LoginResponse.LoginSuccess) {
            val trimmed = "user=${command.user}, connectionConfig=${command.connectionConfig}, appInfo=${command.appInfo}"
            Logger.logOnlyMostDetailedLevel(LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket receive: LOGI: {$trimmed)",
                LogLevel.INTERNAL to "LOGI succeeded(command: ${command.payload})",
            )
        } else {
            Logger.logOnlyMostDetailedLevel(LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket receive: $payload",
                LogLevel.DEV to "Socket command parsed to (command: ${command.javaClass.simpleName})",
            )
        }
    }

    @Throws(InterruptedException::class)
    fun cancelRequest(requestId: String): Boolean {
        // Both cancellations run whatever the first returns, so an id pending as an HTTP call and
        // as a socket ack is cancelled in both places.
        val requestCanceled = apiClient.cancelRequest(requestId)
        val ackCanceled = ackMap.cancel(requestId)
        return requestCanceled || ackCanceled
    }

    @Suppress("DEPRECATION")
    fun disconnect() {
        // HTTP calls are cancelled and connections evicted first; then every pending ack fails,
        // including those not flagged cancelOnSocketDisconnection.
        apiClient.cancelAllRequests()
        apiClient.evictAllConnections()
        ackMap.cancelAll()
    }

    @Suppress("DEPRECATION")
    fun evictAllConnections() {
        apiClient.evictAllConnections()
    }

    /**
     * Same handling as onError: only acks flagged cancelOnSocketDisconnection fail, and pooled
     * HTTP connections are evicted.
     */
    override fun onClosed(webSocketId: String, unexpectedly: Boolean, e: SendbirdException) {
        ackMap.socketDisconnected()
        @Suppress("DEPRECATION")
        evictAllConnections()
    }

    override fun onError(webSocketId: String, unexpectedly: Boolean, dnsLookUpResult: DnsFallbackState?, e: SendbirdException) {
        ackMap.socketDisconnected()
        @Suppress("DEPRECATION")
        evictAllConnections()
    }

    override fun onMessage(webSocketId: String, payload: String) {
        val command = commandFactory.parseWebSocketEventCommand(payload) ?: return
        Logger.d("Recv: ${command.commandType.name}${command.payload}")
        logReceived(command, payload)

        // Error events go only to the waiting callback and are never dispatched; one without a
        // requestId is dropped.
        if (command is ErrorEvent) {
            command.requestId?.let {
                ackMap.error(it, command.exception)
            }
        } else {
            // It includes Messages, including ACKs
            val ackHandled = command.commandType.isAckRequired && (ackMap.ackReceived(command) || context.requestQueue.isApiRequestedRequestId(command.requestIdInPayload))
            Logger.d("command: [${command.commandType}]: ackHandled=$ackHandled, ${context.requestQueue.isApiRequestedRequestId(command.requestIdInPayload)}")
            if (!ackHandled) {
                // Unhandled commands are dropped while the app is inactive, except LoginResponse.
                if (!context.isActive && command !is LoginResponse) {
                    Logger.d("Discard the command[${command::class.java.simpleName}] because app is in background")
                    return
                }
                eventDispatcher.dispatch(command)
            }
        }
    }

    override fun onOpened(webSocketId: String, dnsLookUpResult: DnsFallbackState?) {
    }

    @Throws(SendbirdException::class)
    fun send(request: ApiRequest, sessionKey: String?): JsonObject = apiClient.send(request, sessionKey)

    fun send(command: BaseSendCommand, handler: ResultCallback<CommandBase>? = null) {
        // Registered before sending so a fast ack finds its entry; without a handler or request id
        // the command is sent untracked.
        if (command.commandType.isAckRequired && command.hasRequestId() && handler != null) {
            ackMap.add(command, handler)
        }
        try {
            wsClient.send(command)
        } catch (e: SendbirdException) {
            // The failure reaches the registered handler; if nothing was registered it is ignored
            // and not rethrown.
            ackMap.error(command.requestId, e)
        }
    }
}
