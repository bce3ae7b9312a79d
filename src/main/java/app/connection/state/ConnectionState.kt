package app.connection.state

import app.callback.DisconnectedHandler
import app.callback.UserConnectedHandler
import app.command.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdException
import logging.Logger

/**
 * This interface represents different states of the websocket connection.
 * Please check each concrete state classes for detailed documentations about specific states.
 */
internal sealed interface ConnectionState {
    /**
     * This is derived from the runtime class, so logs and toString show the concrete state, e.g.
     * "ReconnectingState".
     */
    val stateName: String
        get() = javaClass.simpleName

    /**
     * Define the action to take when a connection is requested.
     *
     * @param context: [ConnectionManager]
     * @param handler: [UserConnectedHandler]
     */
    fun connect(context: ConnectionManager, handler: UserConnectedHandler?) {
        // The default only logs. Overrides call super so this trace is kept.
        Logger.v("[$stateName] connect()")
    }

    /**
     * Define the action to take when disconnect from the server.
     *
     * @param context: [ConnectionManager]
     * @param logoutReason: [DisconnectReason] for actual logout.
     * @param handler: [DisconnectedHandler]
     */
    fun disconnect(
        context: ConnectionManager,
        logoutReason: DisconnectReason,
        handler: DisconnectedHandler?,
    )

    /**
     * Define the action to take when disconnect from the server without changing the actual logged in state.
     *
     * @param context: [ConnectionManager]
     * @param handler: [DisconnectedHandler]
     */
    fun disconnectWebSocket(
        context: ConnectionManager,
        handler: DisconnectedHandler?,
    )

    /**
     * Define the action to take when this state becomes the active state.
     *
     * @param context: [ConnectionManager]
     */
    fun onCreate(
        context: ConnectionManager,
    ) {
        // A state that starts timers here should release them in onDestroy, as ReconnectingState
        // does.
        Logger.v("[$stateName] onCreate()")
    }

    /**
     * Define the action to take when this state stops being the active state.
     *
     * @param context: [ConnectionManager]
     */
    fun onDestroy(
        context: ConnectionManager,
    ) {
        Logger.v("[$stateName] onDestroy()")
    }

    /**
     * Define the action to take when there is an external request to reconnect.
     *
     * @param context: [ConnectionManager]
     * @param fromPublic: whether the request came from the public API.
     */
    fun reconnect(
        context: ConnectionManager,
        fromPublic: Boolean,
    ) {
        Logger.v("[$stateName] reconnect(fromPublic: $fromPublic)")
    }

    /**
     * Define the action to take when the system decides to enter the background.
     *
     * @param context: [ConnectionManager]
     */
    fun onEnterBackgroundAfterBcDuration(
        context: ConnectionManager,
    ) {
        // The default only logs. A state that must stop reconnecting in the background overrides
        // this, as ReconnectingState does.
        Logger.v("[$stateName] onEnterBackground()")
    }

    /**
     * Define the action to take when the system decides to enter the foreground.
     *
     * @param context: [ConnectionManager]
     */
    fun onEnterForeground(
        context: ConnectionManager,
    ) {
        Logger.v("[$stateName] onEnterForeground()")
    }

    /**
     * Define the action to take when there is a network disconnected event.
     *
     * @param context: [ConnectionManager]
     */
    fun onNetworkDisconnected(
        context: ConnectionManager,
    ) {
        // ReconnectingState keeps this default, so losing the network does not cancel a pending
        // attempt. The next failure or timeout handles it.
        Logger.v("[$stateName] onNetworkDisconnected()")
    }

    /**
     * Define the action to take when there is a network connected event.
     *
     * @param context: [ConnectionManager]
     * @param isActive: [Boolean]
     */
    fun onNetworkConnected(
        context: ConnectionManager,
        isActive: Boolean,
    ) {
        // ReconnectingState overrides this to reset the retry count and restart the delay.
        Logger.v("[$stateName] onNetworkConnected(isActive: $isActive)")
    }

    /**
     * Define the action to take when there is a session error unrelated to the websocket connection.
     *
     * @param context: [ConnectionManager]
     * @param e: [SendbirdException]
     */
    fun onSessionError(
        context: ConnectionManager,
        e: SendbirdException,
    ) {
        Logger.v("[$stateName] onSessionError(e: $e)")
    }

    /**
     * Define the action to take when a session's token is successfully refreshed.
     *
     * @param context: [ConnectionManager]
     */
    fun onSessionRefreshed(
        context: ConnectionManager,
    ) {
        Logger.v("[$stateName] onSessionRefreshed()")
    }

    /**
     * Define the action to take when a timeout occurs for the ConnectionState.
     *
     * @param context: [ConnectionManager]
     */
    fun onStateTimedOut(
        context: ConnectionManager,
    ) {
        // The default ignores the timeout. A state that starts a state timer needs an override, or
        // the timeout has no effect.
        Logger.v("[$stateName] onStateTimedOut()")
    }

    /**
     * Define the action to take when the state machine transitions to another state.
     *
     * @param context: [ConnectionManager]
     */
    fun onStateDispatched(
        context: ConnectionManager,
    ) {
        Logger.v("[$stateName] onStateDispatched()")
    }

    /**
     * Define the action to take when a [LoginResponse] is received.
     *
     * @param context: [ConnectionManager]
     * @param command: [LoginResponse]
     */
    fun onLogiReceived(
        context: ConnectionManager,
        command: LoginResponse,
    ) {
        Logger.v("[$stateName] onLogiReceived(): $command")
    }

    /**
     * Define the action to take when WebSocket connection is opened.
     *
     * @param context: [ConnectionManager]
     * @param dnsLookUpResult: [DnsFallbackState]
     */
    fun onWebSocketOpened(
        context: ConnectionManager,
        dnsLookUpResult: DnsFallbackState?,
    ) {
        Logger.v("[$stateName] onWebSocketOpened()")
    }

    /**
     * Define the action to take when WebSocket connection has failed unexpectedly.
     *
     * @param context: [ConnectionManager]
     * @param dnsLookUpResult: [DnsFallbackState]
     * @param e: [SendbirdException]
     */
    fun onWebSocketFailedUnexpectedly(
        context: ConnectionManager,
        dnsLookUpResult: DnsFallbackState?,
        e: SendbirdException,
    ) {
        // The log label is onWebSocketFailed, not the full method name, so search logs by that
        // label.
        Logger.v("[$stateName] onWebSocketFailed(e: $e)")
    }

    /**
     * Define the action to take when WebSocket connection is closed unexpectedly.
     *
     * @param context: [ConnectionManager]
     */
    fun onWebSocketClosedUnexpectedly(
        context: ConnectionManager,
    ) {
        // The log label is onWebSocketClosed, not the full method name.
        Logger.v("[$stateName] onWebSocketClosed()")
    }
}
