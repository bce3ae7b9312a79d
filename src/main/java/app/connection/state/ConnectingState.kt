/*
 * Drives one login attempt over the WebSocket and settles its outcome. onCreate records the start,
 * calls tryConnect and starts a timer of totalConnectionTimeout, which onDestroy stops.
 * UserConnectedHandlers collect in connectHandlers until a LoginSuccess moves the manager to
 * LoggedInState and hands them the user. Timeouts, login errors, socket failures, backgrounding
 * and disconnectWebSocket all go through logoutOrGetUserFromCache, which either falls back to a
 * cached user or picks a logout or disconnected state. shouldCallReconnectEvent, set by
 * foreground, network and reconnect events, decides whether reconnection events are sent.
 */
package app.connection.state

import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.command.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import app.errors.ErrorCodes
import app.errors.isClearUserDataErrorCode
import app.json.MapUtils
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import logging.LogTag
import logging.Logger
import reconnect.ReconnectBypass

/**
 * allowReconnection gates every write to shouldCallReconnectEvent, so when it is false this
 * attempt never reports reconnection started, succeeded or failed.
 */
internal class ConnectingState(
    handler: UserConnectedHandler?,
    val allowReconnection: Boolean
) : ConnectionState {
    /**
     * Starts with the constructor's handler if it is non-null. Each outcome passes the whole list
     * to MapUtils.flush with a user, an exception or both.
     */
    internal val connectHandlers: MutableList<UserConnectedHandler> = listOfNotNull(handler).toMutableList()

    /**
     * Set when this connection attempt counts as a reconnection, so that reconnection events are notified.
     */
    private var shouldCallReconnectEvent = false

    /**
     * A login not finished within totalConnectionTimeout fails with ERR_LOGIN_TIMEOUT and the
     * LOGI_EXCEPTION reason, so a cached user or a stored session key can still keep the user out
     * of LogoutState.
     */
    override fun onStateTimedOut(context: ConnectionManager) {
        super.onStateTimedOut(context)

        // Prepare the exception
        val exception = SendbirdException(
            "WebSocket Connection failure [TIMEOUT]",
            ErrorCodes.ERR_LOGIN_TIMEOUT
        )

        // Records the failure in the stat collector
        context.wsStatCollector.onConnectionFailed(exception)

        logoutOrGetUserFromCache(
            context = context,
            logoutReason = DisconnectReason.LOGI_EXCEPTION,
            exception = exception
        )
    }

    override fun onStateDispatched(context: ConnectionManager) = super.onStateDispatched(context)

    /**
     * stayDisconnected = true makes any disconnected state chosen get a null reconnectBypass.
     * Example: session key present and no usable cache, with reason NORMAL, gives
     * InternalDisconnectedState(reconnectBypass = null).
     */
    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManager) {
        super.onEnterBackgroundAfterBcDuration(context)
        context.wsStatCollector.onEnterBackground()

        logoutOrGetUserFromCache(
            context = context,
            logoutReason = DisconnectReason.NORMAL,
            exception = SendbirdConnectionCanceledException("Moved to background when in ConnectingState."),
            stayDisconnected = true
        )
    }

    override fun onEnterForeground(context: ConnectionManager) {
        super.onEnterForeground(context)

        if (allowReconnection) shouldCallReconnectEvent = true
    }

    override fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        super.connect(context, handler)

        // The handler joins the queue and gets the same outcome as the others. A null handler is
        // dropped.
        handler?.let {
            connectHandlers.add(it)
        }
    }

    override fun disconnect(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        handler: DisconnectedHandler?
    ) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        // disconnect skips the cache fallback. The state always becomes LogoutState, and the
        // queued handlers get a cancel exception and no user.
        context.changeState(LogoutState(logoutReason))
        MapUtils.flush(connectHandlers, context, null, SendbirdConnectionCanceledException("disconnect() called when in ConnectingState."))

        if (shouldCallReconnectEvent) {
            context.notifyReconnectionFailed()
        }

        context.runHandler {
            handler?.onDisconnected()
        }
    }
    override fun disconnectWebSocket(context: ConnectionManager, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnectWebSocket(handler: $handler)")

        // With this reason, logoutOrGetUserFromCache picks DisconnectedState when the cache or a
        // session key is available. A clear-user-data code or a missing session key still ends in
        // LogoutState.
        val logoutReason = DisconnectReason.EXTERNAL_DISCONNECT

        logoutOrGetUserFromCache(
            context = context,
            logoutReason = logoutReason,
            exception = SendbirdConnectionCanceledException("disconnectWebSocket() called when in ConnectingState.")
        )

        if (shouldCallReconnectEvent) {
            context.notifyReconnectionFailed()
        }

        context.runHandler {
            handler?.onDisconnected()
        }
    }

    override fun onCreate(context: ConnectionManager) {
        super.onCreate(context)
        // Both calls share one try. A SendbirdException runs the failure path, and the return
        // skips the timer, so no timeout follows a failed start.
        try {
            val wsHostUrl = context.connectionManagerData.wsHostUrl
            context.wsStatCollector.onWebSocketConnectionStarted(wsHostUrl)

            context.tryConnect()
        } catch (e: SendbirdException) {
            logoutOrGetUserFromCache(context, DisconnectReason.LOGI_EXCEPTION, e)
            return
        }

        Logger.devt(LogTag.CONNECTION, "connect timer start(delay: ${context.totalConnectionTimeout})")
        // Login Timeout
        context.startStateTimer(context.totalConnectionTimeout)
    }

    override fun onDestroy(context: ConnectionManager) {
        super.onDestroy(context)
        context.stopStateTimer()
    }

    override fun onLogiReceived(context: ConnectionManager, command: LoginResponse) {
        super.onLogiReceived(context, command)
        context.wsStatCollector.onLogiReceived(command)

        when (command) {
            is LoginResponse.LoginSuccess -> {
                val logiEventCommand = command
                // The state switches before handlers are answered. Connection listeners are then
                // notified, and reconnection listeners only for a flagged attempt.
                context.changeState(LoggedInState(logiEventCommand))
                MapUtils.flush(connectHandlers, context, logiEventCommand.user, null)

                context.notifyConnected()

                if (shouldCallReconnectEvent) {
                    context.notifyReconnected()
                }
            }
            is LoginResponse.LoginError -> {
                // A server login error takes the same fallback as socket failures. A
                // clear-user-data code skips the cache and ends in LogoutState.
                logoutOrGetUserFromCache(context, DisconnectReason.LOGI_EXCEPTION, command.exception)
            }
            else -> {
                // Other commands are ignored.
            }
        }
    }

    override fun onWebSocketOpened(context: ConnectionManager, dnsLookUpResult: DnsFallbackState?) {
        super.onWebSocketOpened(context, dnsLookUpResult)
        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManager,
        dnsLookUpResult: DnsFallbackState?,
        e: SendbirdException
    ) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        // FAILED_AFTER_FALLBACK_DNS gives SendbirdConnectionClosedAfterDnsException. Any other
        // result, null included, gives SendbirdConnectionClosedException. Both carry the original
        // message.
        logoutOrGetUserFromCache(
            context = context,
            logoutReason = DisconnectReason.WEB_SOCKET_NOT_CONNECTED,
            exception = if (dnsLookUpResult == DnsFallbackState.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ConnectingState by '${e.message}'")
            }
        )
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManager) {
        super.onWebSocketClosedUnexpectedly(context)
        logoutOrGetUserFromCache(
            context = context,
            logoutReason = DisconnectReason.WEB_SOCKET_NOT_CONNECTED,
            exception = SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ConnectingState.")
        )
    }

    override fun onNetworkConnected(context: ConnectionManager, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)

        if (allowReconnection) shouldCallReconnectEvent = true
    }

    override fun onNetworkDisconnected(context: ConnectionManager) {
        super.onNetworkDisconnected(context)
    }

    override fun onSessionError(context: ConnectionManager, e: SendbirdException) {
        super.onSessionError(context, e)
    }

    override fun reconnect(context: ConnectionManager, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)

        // 'Started' is announced only when reconnection is allowed. The flag then makes success or
        // cancel report the matching end event.
        if (allowReconnection) {
            shouldCallReconnectEvent = true
            context.notifyReconnectionStarted()
        }
    }

    override fun onSessionRefreshed(context: ConnectionManager) = super.onSessionRefreshed(context)

    /**
     * This is the common exit for failed or cancelled attempts. If the cache yields a user,
     * handlers and listeners are told the user is connected even though the socket is not, and a
     * disconnected state follows. Otherwise handlers are failed with the exception.
     */
    private fun logoutOrGetUserFromCache(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        exception: SendbirdException,
        stayDisconnected: Boolean = false
    ) {
        Logger.d("logoutOrGetUserFromCache. logoutReason: $logoutReason, exception: $exception, stayDisconnected: $stayDisconnected")

        context.wsStatCollector.onConnectionFailed(exception)

        // && short-circuits, so setUserInfoFromCache runs only with the local cache on and a
        // non-clear-user-data error. A false result falls to the else branch.
        if (
            context.useLocalCache && !isClearUserDataErrorCode(exception) &&
            context.currentUserManager.setUserInfoFromCache()
        ) {
            // Notifies the login handlers of the cached user
            MapUtils.flush(connectHandlers, context, context.currentUserManager.currentUser, exception)

            context.notifyConnected()

            Logger.d("logoutOrGetUserFromCache. fetched user from cache")
            // The cached-user branch passes ReconnectBypass(false) unless stayDisconnected is set,
            // whatever shouldCallReconnectEvent says.
            context.changeState(
                if (logoutReason == DisconnectReason.EXTERNAL_DISCONNECT) DisconnectedState else
                    InternalDisconnectedState(
                        reconnectBypass = if (stayDisconnected) null else ReconnectBypass(
                            false
                        )
                    )
            )
        } else {
            Logger.d("logoutOrGetUserFromCache. errorCode: ${exception.code}, hasSessionKey: ${context.hasSessionKey}, shouldCallReconnectEvent: $shouldCallReconnectEvent")
            // Without a cached user, a clear-user-data code or a missing session key both log out.
            // With a session key, a bypass is kept only for a flagged attempt that was not told to
            // stay disconnected. Example: socket closed, session key present, flag true and
            // stayDisconnected false give InternalDisconnectedState with ReconnectBypass(false,
            // shouldCallReconnectEvent = true).
            context.changeState(
                if (isClearUserDataErrorCode(exception)) LogoutState(logoutReason)
                else if (context.hasSessionKey) {
                    when (logoutReason) {
                        DisconnectReason.EXTERNAL_DISCONNECT -> DisconnectedState
                        else -> InternalDisconnectedState(
                            reconnectBypass = if (stayDisconnected || !shouldCallReconnectEvent) null else ReconnectBypass(
                                false,
                                shouldCallReconnectEvent = true
                            )
                        )
                    }
                } else LogoutState(logoutReason)
            )
            MapUtils.flush(connectHandlers, context, null, exception)
        }
    }

    override val stateName: String get() = super.stateName

    override fun toString(): String = "$stateName(handlerSize=${connectHandlers.size},allowReconnecting=${allowReconnection})"
}
