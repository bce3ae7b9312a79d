/*
 * Runs a connection state machine in which websocket open, close and error callbacks, app
 * lifecycle and network commands, and public connect, disconnect and reconnect calls each become a
 * call on the current ConnectionState. Those calls are queued on a single-thread event executor,
 * so state handlers run one at a time and read the state when they run. States call back through
 * the ConnectionManager members (tryConnect, startStateTimer, notify methods, runHandler) to act
 * on the socket and on listeners. changeState swaps the state, runs the old state's onDestroy and
 * the new state's onCreate, then dispatches a command that describes the transition.
 */
package app.connection

import app.cache.user.UserManager
import app.callback.ConnectionStatusHandler
import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.chatmain.SendbirdContext
import app.chatmain.SessionBase
import app.command.LoginResponse
import app.connection.state.ConnectingState
import app.connection.state.ConnectionState
import app.connection.state.DisconnectedState
import app.connection.state.InitializedState
import app.connection.state.InternalDisconnectedState
import app.connection.state.LoggedInState
import app.connection.state.LogoutState
import app.connection.state.ReconnectingState
import app.connection2.WebSocketClient
import app.connection2.WebSocketEventListener
import app.json.Either
import app.json.Milliseconds
import app.json.inMillis
import app.json.ThreadPools
import app.json.executeIfEnabled
import app.json.submitIfEnabled
import app.lifecycle.Broadcaster
import app.request3.DnsFallbackState
import app.socket.SocketSettingsDefault
import app.socket.SocketSettingsNone
import app.socket.WebSocketFlagOne
import app.socket.WebSocketFlagTwo
import app.command.internal.LoginCommand
import app.command.internal.ConnectionCommand
import app.command.internal.IdleCommand
import app.command.internal.LogiEventConnectingCommand
import app.command.internal.ReconnectedCommand
import app.command.internal.LogoutCommand
import app.command.internal.RetryCommand
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import logging.Logger
import app.event.EventDispatcher
import app.event.EventListener
import app.protocol.Command
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference

/**
 * Serves as the ConnectionManager that states call back into, and as an EventListener for commands
 * delivered by eventDispatcher.
 */
internal class ConnectionStateManager constructor(
    private val sendbirdContext: SendbirdContext,
    val userId: String,
    private val eventDispatcher: EventDispatcher,
    private val wsClient: WebSocketClient,
    override val connectionManagerData: ConnectionManagerData,
    override val currentUserManager: UserManager,
    override val wsStatCollector: WebSocketStatCollector,
    private val sessionInterface: SessionBase,
    private val broadcaster: Broadcaster<ConnectionStatusHandler> = Broadcaster(false)
): ConnectionManager, EventListener {
    /**
     * Id returned by the latest wsClient.connect call; websocket callbacks are compared against it
     * and may arrive on other threads, hence the volatile field.
     */
    @Volatile
    internal var currentWebSocketId: String? = null
    /**
     * At most one state timer is kept; startStateTimer stops the old one before replacing it.
     */
    private var stateTimer: app.json.Timer? = null
    private var backgroundTimer: app.json.Timer? = null
    /**
     * Starts in InitializedState and in the code shown is replaced only through changeState.
     */
    internal val currentSocketState = AtomicReference<ConnectionState>(InitializedState)
    /**
     * Every state handler runs on eventExecutor; user handlers go to handlerExecutor, so a slow
     * user callback cannot hold up state changes.
     */
    private val eventExecutor = ThreadPools.newSingleThreadExecutor("csm-e")
    private val handlerExecutor = ThreadPools.newSingleThreadExecutor("csm-he")

    internal val webSocketClientEventListener = object : WebSocketEventListener {
        override fun onClosed(
            webSocketId: String,
            unexpectedly: Boolean,
            e: SendbirdException
        ){
            // Drops callbacks from a superseded socket: if connect returned id A and then a
            // reconnect returned B, a late close of A is logged and ignored.
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            // Closes not flagged as unexpected are not forwarded to the state.
            if (unexpectedly) {
                eventExecutor.executeIfEnabled {
                    currentSocketState.get().onWebSocketClosedUnexpectedly(this@ConnectionStateManager)
                }
            }
        }

        override fun onError(
            webSocketId: String,
            unexpectedly: Boolean,
            dnsLookUpResult: DnsFallbackState?,
            e: SendbirdException
        ) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            if (unexpectedly) {
                eventExecutor.executeIfEnabled {
                    currentSocketState.get().onWebSocketFailedUnexpectedly(this@ConnectionStateManager, dnsLookUpResult, e)
                }
            }
        }

        override fun onMessage(webSocketId: String, payload: String) {
        }

        // Open events are forwarded whenever the id matches; there is no unexpected flag here.
        override fun onOpened(webSocketId: String, dnsLookUpResult: DnsFallbackState?) {
            if (currentWebSocketId != webSocketId) {
                Logger.dev("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }
            eventExecutor.executeIfEnabled {
                currentSocketState.get().onWebSocketOpened(this@ConnectionStateManager, dnsLookUpResult)
            }
        }
    }

    init {
        // Subscribed for the manager's lifetime; destroy removes the subscription.
        wsClient.subscribe(webSocketClientEventListener)
    }

    /**
     * Returns false and changes nothing when both states share a stateName, even if they are
     * different instances carrying different data.
     */
    override fun changeState(destination: ConnectionState): Boolean {
        val currentState = currentSocketState.get()
        Logger.d("changeState(current: $currentState, destination: $destination)")
        if (currentState.stateName == destination.stateName) return false
        // The shared connected flag is true only while in LoggedInState.
        sendbirdContext.isWebSocketConnected().set(destination is LoggedInState)

        // The old state's onDestroy runs before the new state's onCreate; the command is
        // dispatched after both, and onStateDispatched runs last.
        currentSocketState.getAndSet(destination).onDestroy(this)
        destination.onCreate(this)

        dispatchEvent(currentState, destination)
        destination.onStateDispatched(this)
        return true
    }

    /**
     * The lock covers only the enqueueing; the state's connect itself runs later on the event
     * executor.
     */
    @Synchronized
    internal fun connect(connectId: String, handler: UserConnectedHandler?) {
        eventExecutor.executeIfEnabled {
            val state = currentSocketState.get()
            Logger.dev("[${connectId}] CSM.connect() called. currentState=${state}")
            state.connect(this@ConnectionStateManager, handler)
        }
    }

    fun destroy() {
        Logger.dev("ConnectionStateManager destroy called")
        eventDispatcher.unsubscribe(this)
        wsClient.unsubscribe(webSocketClientEventListener)
        wsClient.disconnect()
        // Shutting down handlerExecutor is queued behind the pending state work, which may still
        // pass lambdas to runHandler.
        eventExecutor.executeIfEnabled { handlerExecutor.shutdown() }
        eventExecutor.shutdown()
    }

    /**
     * Blocks the caller until the state's disconnect has run; when submitIfEnabled returns null
     * nothing is awaited. Calling it from the event executor's own thread would wait on itself.
     */
    internal fun disconnect(logoutReason: DisconnectReason = DisconnectReason.NORMAL, handler: DisconnectedHandler?) {
        eventExecutor.submitIfEnabled {
            currentSocketState.get().disconnect(this, logoutReason, handler)
        }?.get()
    }

    /**
     * Same blocking pattern as disconnect, but only the websocket is closed by the state, and
     * executor failures surface as ExecutionException.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    internal fun disconnectWebSocket(handler: DisconnectedHandler?) {
        eventExecutor.submitIfEnabled {
            currentSocketState.get().disconnectWebSocket(this, handler)
        }?.get()
    }

    /**
     * Maps a transition to a command: Connecting to LoggedIn yields LogiEventConnectingCommand,
     * Reconnecting to LoggedIn yields ReconnectedCommand, and any other source entering LoggedIn
     * dispatches nothing.
     */
    internal fun dispatchEvent(currentState: ConnectionState, destinationState: ConnectionState) {
        val command = when (destinationState) {
            is ConnectingState -> LoginCommand(userId, connectionManagerData.authToken)
            is LoggedInState -> {
                when (currentState) {
                    is ConnectingState -> {
                        LogiEventConnectingCommand(destinationState.logiEventCommand)
                    }
                    is ReconnectingState -> {
                        ReconnectedCommand(destinationState.logiEventCommand)
                    }
                    else -> return
                }
            }
            is InternalDisconnectedState -> RetryCommand(destinationState.cause)
            is DisconnectedState -> IdleCommand
            is ReconnectingState -> {
                ConnectionCommand(destinationState.lazyCallNotAllowed)
            }
            is LogoutState -> LogoutCommand(destinationState.reason)
            else -> return
        }
        // Logout, idle, login and both logged-in commands are critical; RetryCommand and
        // ConnectionCommand are not.
        val critical = (command is LogoutCommand || command is IdleCommand
                || command is LoginCommand || command is LogiEventConnectingCommand
                || command is ReconnectedCommand
                )
        // Only login and the two logged-in commands are ordered, a subset of the critical ones.
        val ordered = (command is LoginCommand || command is LogiEventConnectingCommand
                || command is ReconnectedCommand
                )
        eventDispatcher.dispatch(command, this, critical, ordered)
    }

    override val hasSessionKey: Boolean
        get() = sessionInterface.hasSessionKey

    override val totalConnectionTimeout: Milliseconds
        get() = Milliseconds((sendbirdContext.options.connectionTimeout + sendbirdContext.options.wsResponseTimeoutSec).inMillis)

    override val useLocalCache: Boolean
        get() = sendbirdContext.useLocalCache

    override fun isNetworkAwarenessReconnection(): Boolean {
        return sendbirdContext.isNetworkAwarenessReconnection()
    }

    override fun notifyConnected() {
        broadcaster.broadcast { onConnected(userId) }
    }

    override fun notifyDisconnected() {
        broadcaster.broadcast { onDisconnected(userId) }
    }

    override fun notifyReconnected() {
        broadcaster.broadcast(ReconnectSucceededBroadcast)
    }

    override fun notifyReconnectionFailed() {
        broadcaster.broadcast(ReconnectFailedBroadcast)
    }

    override fun notifyReconnectionStarted() {
        broadcaster.broadcast(ReconnectStartedBroadcast)
    }

    /**
     * The exception's code is passed to refreshSession.
     */
    override fun notifySessionRelatedError(e: SendbirdException) {
        sessionInterface.refreshSession(e.code)
    }

    /**
     * Starts the pinger when logged in and, after the background grace duration,
     * notifies the current state that the app went to background.
     */
    internal fun onEnterBackground() {
        // The pinger is started only if already logged in at the moment of backgrounding.
        if (currentSocketState.get() is LoggedInState) startPinger()
        // Fires 500 ms before bcDuration: bcDuration 3000 gives a 2500 ms timer, while 500 or less
        // notifies the state at once.
        val delay = sendbirdContext.connectionConfig.bcDuration - 500
        if (delay > 0) {
            backgroundTimer = app.json.Timer("csm-bcd", delay.coerceAtLeast(0L)) { scheduleEnterBackground() }
            backgroundTimer?.once()
        } else {
            scheduleEnterBackground()
        }
    }

    /**
     * The completion handler is called as soon as the work is queued, not after the state has
     * handled it; commands of other types are ignored.
     */
    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is LoginResponse -> {
                eventExecutor.executeIfEnabled {
                    currentSocketState.get().onLogiReceived(this, command)
                }
            }
            is WebSocketFlagOne -> {
                enterForeground()
            }
            is SocketSettingsNone -> {
                onEnterBackground()
            }
            is WebSocketFlagTwo -> {
                scheduleNetworkConnected()
            }
            is SocketSettingsDefault -> {
                scheduleNetworkDisconnected()
            }
        }
        completionHandler()
    }

    fun onSessionRefreshError(e: SendbirdException) {
        Logger.e("csm onSessionRefreshError: $e")
        // Unlike disconnect, the returned future is not awaited, so this returns before the state
        // reacts.
        eventExecutor.submitIfEnabled {
            Logger.e("csm onSessionRefreshError submitted")
            currentSocketState.get().onSessionError(this, e)
        }
    }

    fun onSessionRefreshed() {
        eventExecutor.submitIfEnabled {
            currentSocketState.get().onSessionRefreshed(this)
        }
    }

    /**
     * Answers right away from the state seen now; the queued task re-reads the state, which may
     * have changed by then. Initialized and Logout refuse, and Connecting defers to its
     * allowReconnection flag.
     */
    internal fun reconnect(fromPublic: Boolean): Boolean {
        val currentState = currentSocketState.get()
        val reconnectAllowed = when (currentState) {
            is InitializedState -> false
            is ConnectingState -> currentState.allowReconnection
            is LoggedInState -> true
            is InternalDisconnectedState -> true
            is DisconnectedState -> true
            is ReconnectingState -> true
            is LogoutState -> false
        }
        Logger.dev("fromPublic: $fromPublic, reconnectAllowed=$reconnectAllowed, currentState=$currentState")
        if (reconnectAllowed) {
            eventExecutor.executeIfEnabled {
                currentSocketState.get().reconnect(this, fromPublic)
            }
        }
        return reconnectAllowed
    }

    /**
     * Only the internal-disconnected state triggers a non-public reconnect; all other states are
     * left alone.
     */
    internal fun reconnectIfDisconnected() {
        Logger.dev("reconnectIfDisconnected() state: ${currentSocketState.get()}")
        if (currentSocketState.get() is InternalDisconnectedState) {
            eventExecutor.executeIfEnabled {
                currentSocketState.get().reconnect(this@ConnectionStateManager, false)
            }
        }
    }

    /**
     * A single thread, so handlers run in submission order.
     */
    override fun runHandler(lambda: () -> Unit) {
        handlerExecutor.execute(lambda)
    }

    /**
     * Persists the login info carried by a successful login response through the user manager.
     */
    override fun setLogiCommandSucceeded(command: LoginResponse.LoginSuccess) {
        currentUserManager.saveLoginInfo(command.loginInfo)
    }

    override fun startPinger() {
        wsClient.startPinger()
    }

    override fun startStateTimer(delay: Milliseconds) {
        Logger.dev("[${currentSocketState.get().stateName}] startStateTimer(delay: $delay)")
        stateTimer?.stop(true)
        // On expiry the timeout is queued on the event executor and goes to whichever state is
        // current at that time.
        stateTimer = app.json.Timer("csm-sst", delay) {
            eventExecutor.executeIfEnabled {
                currentSocketState.get().onStateTimedOut(this@ConnectionStateManager)
            }
        }
        stateTimer?.once()
    }

    override fun stopStateTimer() {
        Logger.dev("[${currentSocketState.get().stateName}] stopStateTimer()")
        stateTimer?.stop(true)
        stateTimer = null
    }

    @Throws(SendbirdException::class)
    override fun tryConnect() {
        Logger.d("tryConnect")
        // Logs in with user id and auth token; storing the new id makes callbacks from any earlier
        // socket ignored.
        currentWebSocketId = wsClient.connect(Either.Left(userId to connectionManagerData.authToken), connectionManagerData.wsHostUrl)
        Logger.dev("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    override fun tryDisconnect() {
        Logger.d("tryDisconnect")
        wsClient.disconnect()
    }

    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        val sessionKey = sessionInterface.sessionKey
        Logger.d("tryReconnect. hasSessionKey: ${sessionKey.isNullOrEmpty().not()}.")
        // Reconnection needs a session key; null or empty throws ERR_INVALID_PARAMETER before any
        // socket is opened.
        if (sessionKey.isNullOrEmpty()) {
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", ErrorCodes.ERR_INVALID_PARAMETER)
        }
        // Reconnects with the session key instead of credentials and replaces the accepted socket
        // id.
        currentWebSocketId = wsClient.connect(Either.Right(sessionKey), connectionManagerData.wsHostUrl)
    }

    private fun scheduleEnterBackground() {
        eventExecutor.executeIfEnabled { currentSocketState.get().onEnterBackgroundAfterBcDuration(this) }
    }

    private fun scheduleNetworkDisconnected() {
        eventExecutor.executeIfEnabled {
            currentSocketState.get().onNetworkDisconnected(this@ConnectionStateManager)
        }
    }

    /**
     * Cancels the pending background timer and notifies the current state that the app is in foreground.
     */
    private fun enterForeground() {
        // Stopping the timer keeps a pending background notification from reaching the state after
        // the app returns to foreground.
        backgroundTimer?.stop(true)
        backgroundTimer = null
        eventExecutor.executeIfEnabled {
            currentSocketState.get().onEnterForeground(this@ConnectionStateManager)
        }
    }

    private fun scheduleNetworkConnected() {
        eventExecutor.executeIfEnabled {
            // The context's isActive value is read inside the queued task, when it runs.
            currentSocketState.get().onNetworkConnected(this@ConnectionStateManager, sendbirdContext.isActive)
        }
    }
}
