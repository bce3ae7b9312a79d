/*
 * Runs one scheduled reconnection attempt for a ReconnectingState on its Timer thread, and hands
 * any SendbirdException thrown while starting it back to that state as a non-retryable failure.
 */
package app.connection.state

import app.connection.ConnectionManager
import com.sendbird.android.exception.SendbirdException
import java.util.TimerTask
import logging.Logger

internal class ReconnectTask(
    private val delay: Float,
    private val fromPublic: Boolean,
    private val context: ConnectionManager,
    private val reconnectState: ReconnectingState,
) : TimerTask() {
    override fun run() {
        try {
            Logger.d("scheduled tryReconnect after $delay ms")
            // Only attempts started with fromPublic record a connection start in wsStatCollector.
            if (fromPublic) {
                context.wsStatCollector.onWebSocketConnectionStarted(context.connectionManagerData.wsHostUrl)
            }
            context.tryReconnect()
        } catch (e: SendbirdException) {
            // ImmediateStop skips the retry budget, so a throw here ends reconnection at once.
            reconnectState.handleConnectionFailed(
                context,
                e,
                ReconnectingState.RetryStop.ImmediateStop,
            )
        }
    }
}
