/*
 * Drives reconnection while it is the active state: each attempt runs as a ReconnectTask on a
 * Timer, and failures from websocket events, timeouts, session errors and login errors all go to
 * handleConnectionFailed. That method either schedules another attempt, with a delay taken from
 * the connection config for the current retryCount, or leaves for InternalDisconnectedState or
 * LogoutState. retryCount, the single pending timer and connectHandlers are mutable state shared
 * by these callbacks. Network, session-refresh, connect and reconnect events reset retryCount to
 * zero and reschedule. A LoginSuccess moves to LoggedInState and hands the user to the waiting
 * handlers.
 */
package app.connection.state

import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.command.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import app.errors.ErrorCodes
import app.errors.isClearUserDataErrorCode
import app.json.flush
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdConnectionCanceledException
import com.sendbird.android.exception.SendbirdConnectionClosedAfterDnsException
import com.sendbird.android.exception.SendbirdConnectionClosedException
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdSessionRevokedException
import java.util.Timer
import logging.LogTag
import logging.Logger

/**
 * Connection state while reconnecting.
 *
 * [retryCount] is incremented every time a reconnection attempt has failed.
 * Reconnection delay and maximum retry count are given by the connection config of the current user manager.
 *
 * When [onLogiReceived] is called when in state [ReconnectingState]:
 *
 * 1. [LoggedInState]: if the [LoginResponse] is a [LoginResponse.LoginSuccess].
 * 2. If the [LoginResponse] is a [LoginResponse.LoginError] with a session-related error,
 *    the session-related error is notified and the connect handlers are not flushed.
 * 3. Otherwise the failure is handled by [handleConnectionFailed].
 */
internal class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStated: Boolean = true,
    private val fromPublic: Boolean = false,
) : ConnectionState {
    /**
     * Holds at most one pending timer: scheduleReconnect cancels the old one before creating a new
     * one, and onDestroy cancels it.
     */
    private var timer: Timer? = null
    /**
     * Counts failed attempts since the last reset. It picks the next retry delay and is checked
     * against maxRetryCount in handleConnectionFailed.
     */
    internal var retryCount = 0
    /**
     * Callers of connect() waiting for an outcome. They are flushed with a user or an exception on
     * success, on every failed attempt, on disconnect and on backgrounding.
     */
    internal val connectHandlers = mutableListOf<UserConnectedHandler>()

    override fun onEnterBackgroundAfterBcDuration(context: ConnectionManager) {
        super.onEnterBackgroundAfterBcDuration(context)
        context.wsStatCollector.onEnterBackground()
        // Backgrounding abandons reconnection, and waiting handlers get a cancellation with no
        // user.
        context.changeState(InternalDisconnectedState())
        connectHandlers.flush(
            context,
            null,
            SendbirdConnectionCanceledException("Moved to background when in ReconnectingState."),
        )
    }

    override fun onEnterForeground(context: ConnectionManager) {
        super.onEnterForeground(context)
    }

    override fun onWebSocketOpened(context: ConnectionManager, dnsLookUpResult: DnsFallbackState?) {
        super.onWebSocketOpened(context, dnsLookUpResult)
        context.wsStatCollector.onWebSocketOpened(dnsLookUpResult)
    }

    override fun onWebSocketFailedUnexpectedly(
        context: ConnectionManager,
        dnsLookUpResult: DnsFallbackState?,
        e: SendbirdException,
    ) {
        super.onWebSocketFailedUnexpectedly(context, dnsLookUpResult, e)
        // A failure after DNS fallback gets its own exception type. A null stopRetry lets the
        // retry budget decide whether to try again.
        handleConnectionFailed(
            context,
            if (dnsLookUpResult == DnsFallbackState.FAILED_AFTER_FALLBACK_DNS) {
                SendbirdConnectionClosedAfterDnsException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            } else {
                SendbirdConnectionClosedException("onWebSocketFailedUnexpectedly() called when in ReconnectingState.")
            },
            stopRetry = null,
        )
    }

    override fun onWebSocketClosedUnexpectedly(context: ConnectionManager) {
        super.onWebSocketClosedUnexpectedly(context)
        handleConnectionFailed(
            context,
            SendbirdConnectionClosedException("onWebSocketClosedUnexpectedly() called when in ReconnectingState."),
            stopRetry = null,
        )
    }

    override fun onSessionRefreshed(context: ConnectionManager) {
        super.onSessionRefreshed(context)
        // Resetting makes the next delay the one for retryCount 0, and the new schedule replaces
        // any pending attempt.
        retryCount = 0
        scheduleReconnect(context, fromPublic = false)
    }

    override fun onSessionError(context: ConnectionManager, e: SendbirdException) {
        super.onSessionError(context, e)
        // A session error is never retried and leads to InternalDisconnectedState.
        handleConnectionFailed(context, e, RetryStop.ImmediateStop)
    }

    override fun onNetworkConnected(context: ConnectionManager, isActive: Boolean) {
        super.onNetworkConnected(context, isActive)
        retryCount = 0
        scheduleReconnect(context, fromPublic = false)
    }

    override fun onNetworkDisconnected(context: ConnectionManager) {
        super.onNetworkDisconnected(context)
    }

    override fun onStateTimedOut(context: ConnectionManager) {
        super.onStateTimedOut(context)
        // A timeout counts as an ordinary failed attempt against the retry budget.
        handleConnectionFailed(
            context = context,
            exception = SendbirdException(
                "WebSocket Connection failure [TIMEOUT]",
                ErrorCodes.ERR_LOGIN_TIMEOUT,
            ),
            stopRetry = null,
        )
    }

    override fun onCreate(context: ConnectionManager) {
        super.onCreate(context)
        // When callReconnectionStated is false, the reconnection-started notification is skipped,
        // but the attempt is still scheduled.
        if (callReconnectionStated) context.notifyReconnectionStarted()
        scheduleReconnect(context, fromPublic)
        Logger.devt(
            LogTag.CONNECTION,
            "reconnect timer start(delay: ${context.totalConnectionTimeout})",
        )
        // Within this class only onCreate starts the state timer, and handleConnectionFailed stops
        // it, so attempts scheduled after a failure run without it.
        context.startStateTimer(context.totalConnectionTimeout)
    }

    override fun onDestroy(context: ConnectionManager) {
        super.onDestroy(context)
        // Both timers are stopped so no attempt or timeout fires after another state has taken
        // over.
        timer?.cancel()
        context.stopStateTimer()
    }

    override fun reconnect(context: ConnectionManager, fromPublic: Boolean) {
        super.reconnect(context, fromPublic)
        retryCount = 0
        scheduleReconnect(context, fromPublic)
    }

    override fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        super.connect(context, handler)
        // A null handler is allowed. connect always schedules with fromPublic true, so the next
        // attempt records a connection start.
        handler?.apply { connectHandlers.add(this) }
        retryCount = 0
        scheduleReconnect(context, true)
    }

    override fun disconnectWebSocket(context: ConnectionManager, handler: DisconnectedHandler?) {
        Logger.v("[${stateName}] disconnectWebSocket(handler: $handler)")
        // Unlike disconnect, waiting handlers here receive the current user along with the
        // cancellation.
        context.changeState(DisconnectedState)
        connectHandlers.flush(
            context,
            context.currentUserManager.currentUser,
            SendbirdConnectionCanceledException("disconnectWebSocket() called when in ReconnectingState."),
        )
        context.runHandler { handler?.onDisconnected() }
    }

    override fun disconnect(context: ConnectionManager, logoutReason: DisconnectReason, handler: DisconnectedHandler?) {
        Logger.v("[$stateName] disconnect(reason: $logoutReason, handler: $handler)")
        context.tryDisconnect()
        context.stopStateTimer()

        // A revoked token goes through handleConnectionFailed with ReasonedStop, so it ends in
        // LogoutState with that reason and raises notifyReconnectionFailed. Any other reason goes
        // straight to LogoutState without that notification.
        if (logoutReason == DisconnectReason.SESSION_TOKEN_REVOKED) {
            handleConnectionFailed(
                context = context,
                exception = SendbirdSessionRevokedException("Revoked when trying to reconnect."),
                stopRetry = RetryStop.ReasonedStop(logoutReason),
            )
        } else {
            context.changeState(LogoutState(logoutReason))
            connectHandlers.flush(
                context,
                null,
                SendbirdConnectionCanceledException("disconnect() called when in ReconnectingState."),
            )
        }
        // The caller's handler runs in both branches, after the state has changed.
        context.runHandler { handler?.onDisconnected() }
    }

    override fun onLogiReceived(context: ConnectionManager, command: LoginResponse) {
        super.onLogiReceived(context, command)
        context.wsStatCollector.onLogiReceived(command)
        when (command) {
            is LoginResponse.LoginSuccess -> {
                // change to LoggedInState.
                context.changeState(LoggedInState(command))
                // notifyReconnected and the flush run only after the switch to LoggedInState.
                context.notifyReconnected()
                connectHandlers.flush(context, command.user, null)
            }

            is LoginResponse.LoginError -> {
                // For session-related errors the socket is closed but the state stays and handlers
                // are kept. No attempt is scheduled until onSessionRefreshed reschedules or
                // onSessionError stops.
                if (SendbirdException.isSessionRelatedError(command.exception.code)) {
                    context.tryDisconnect()
                    context.stopStateTimer()
                    context.notifySessionRelatedError(command.exception)
                } else {
                    handleConnectionFailed(context, command.exception, null)
                }
            }

            else -> {}
        }
    }

    override fun toString(): String {
        return "$stateName(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStated)"
    }

    /**
     * Handlers keep the cached current user only when local cache is on, the error does not clear
     * user data, and this is not a logout. Otherwise they get null.
     */
    private fun flushHandlers(context: ConnectionManager, exception: SendbirdException, logout: Boolean) {
        if (context.useLocalCache && !isClearUserDataErrorCode(exception) && !logout) {
            connectHandlers.flush(context, context.currentUserManager.currentUser, exception)
        } else {
            connectHandlers.flush(context, null, exception)
        }
    }

    /**
     * Handles a failed connection attempt: schedules another reconnection while retries remain,
     * otherwise stops reconnecting.
     * You can provide a [RetryStop] value to pass the reason for stopping reconnect attempts.
     *
     * @param stopRetry This is an optional value which indicates the reason to not retry reconnection.
     * * [RetryStop.ImmediateStop] - Stop the reconnect attempt immediately.
     * * [RetryStop.ReasonedStop] - Stop the reconnect attempt and log out with the given [DisconnectReason].
     */
    internal fun handleConnectionFailed(context: ConnectionManager, exception: SendbirdException, stopRetry: RetryStop?) {
        Logger.dev("onConnectionFailed(stopRetry: $stopRetry")
        context.wsStatCollector.onConnectionFailed(exception)
        // Every failure closes the socket and stops the state timer before deciding whether to
        // retry.
        context.tryDisconnect()
        context.stopStateTimer()
        val maxRetryCount = context.currentUserManager.connectionConfig.maxRetryCount
        // A maxRetryCount of -1 means unlimited retries.
        val maxRetry = if (maxRetryCount == -1) Int.MAX_VALUE else maxRetryCount
        // The prefix increment runs even when stopRetry is set. With maxRetryCount 3, the first
        // failure makes 1 (retry), the second 2 (retry), and the third 3, which stops.
        if (++retryCount < maxRetry && stopRetry == null) {
            // Retry after the configured delay.
            flushHandlers(context, exception, logout = false)
            scheduleReconnect(context, false)
        } else {
            // ReasonedStop leads to LogoutState with its reason. ImmediateStop, or running out of
            // retries, leads to InternalDisconnectedState carrying the exception.
            val logout = stopRetry is RetryStop.ReasonedStop
            context.changeState(
                if (logout) LogoutState((stopRetry as RetryStop.ReasonedStop).reason) else InternalDisconnectedState(cause = exception)
            )
            context.notifyReconnectionFailed()
            flushHandlers(context, exception, logout)
        }
    }

    private fun scheduleReconnect(context: ConnectionManager, fromPublic: Boolean) {
        // The delay depends only on retryCount, so after a reset it is the first-attempt delay.
        val delay: Float = context.currentUserManager.connectionConfig.getRetryDelayMillis(retryCount)
        Logger.d("tryReconnect delay: $delay")
        timer?.cancel()
        timer = Timer()
        // Fractions are truncated, so a delay of 1500.7 schedules after 1500 ms.
        timer!!.schedule(ReconnectTask(delay, fromPublic, context, this), delay.toLong())
    }

    /**
     * Passed to handleConnectionFailed to end reconnection regardless of the remaining retry
     * count.
     */
    sealed class RetryStop {
        object ImmediateStop : RetryStop()

        class ReasonedStop(
            val reason: DisconnectReason = DisconnectReason.RECONNECTION_FAILED,
        ) : RetryStop()
    }
}
