/*
 * Records WebSocket connection stats by walking one attempt through Idle, ConnectionStarted and
 * WsOpened, which is the order the hooks must be called in. A failure in either later state, or a
 * login response in WsOpened, turns the state into a stat that is appended to the stats collector
 * and then resets to Idle; all methods synchronize on the instance.
 */
package app.connection

import app.command.LoginResponse
import app.json.FutureUtils
import app.request3.DnsFallbackState
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.StatsCollectorManager
import java.util.concurrent.Future

internal class WebSocketStatCollectorImpl(private val statsCollectorManager: StatsCollectorManager) : WebSocketStatCollector {
    private var state: ConnectionEvent = ConnectionEvent.Idle

    @Synchronized
    override fun onEnterBackground() {
        state = ConnectionEvent.Idle
    }

    @Synchronized
    override fun onConnectionFailed(e: SendbirdException): Future<Boolean> {
        val future = when (val event = state) {
            is ConnectionEvent.ConnectionStarted -> event.createStat(e)?.let { statsCollectorManager.append(it) }
            is ConnectionEvent.WsOpened -> event.createStat(e)?.let { statsCollectorManager.append(it) }
            else -> null
        }

        state = ConnectionEvent.Idle

        // Returned when nothing was appended, because the state did not match or createStat gave
        // null; the reset above happens either way.
        return future ?: FutureUtils.dummyFuture(false)
    }

    @Synchronized
    override fun onWebSocketConnectionStarted(hostUrl: String) {
        // A repeated start drops the pending attempt back to Idle instead of restarting it, so
        // only the start after that begins recording.
        val destinationState = when (val currentState = state) {
            is ConnectionEvent.Idle -> currentState.toConnectionStarted(hostUrl)
            else -> ConnectionEvent.Idle // Bypass
        }
        state = destinationState
    }

    @Synchronized
    override fun onWebSocketOpened(dnsLookUpResult: DnsFallbackState?) {
        val destinationState = when (val event = state) {
            is ConnectionEvent.ConnectionStarted -> event.toWsOpened(dnsLookUpResult)
            else -> ConnectionEvent.Idle // Bypass
        }
        state = destinationState
    }


    @Synchronized
    override fun onLogiReceived(logiEventCommand: LoginResponse): Future<Boolean> {
        val future = when (val event = state) {
            is ConnectionEvent.WsOpened -> event.createStat(logiEventCommand)?.let { statsCollectorManager.append(it) }
            else -> null
        }

        state = ConnectionEvent.Idle

        return future ?: FutureUtils.dummyFuture(false)
    }
}
