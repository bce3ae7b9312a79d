/*
 * start arms a repeating TimeoutScheduler that runs check, and stop cancels it. onActive resets
 * the idle clock and clears any outstanding ping. pingSentAt also works as state: zero means no
 * ping is awaiting a reply, and any other value is the time the ping went out.
 */
package apiclient

import app.chatmain.SendbirdContext
import app.command.BaseSendCommand
import app.command.PingCommand
import app.errors.ErrorCodes
import app.json.TimeoutScheduler
import com.sendbird.android.exception.SendbirdException
import logging.Logger

/**
 * Keeps the socket alive: when nothing was received for [pingInterval] ms it sends a PING, and
 * when nothing comes back within [pongTimeout] ms more it reports the socket as dead.
 */
internal class PingPongScheduler(
    private val context: SendbirdContext,
    private val pingInterval: Long,
    private val pongTimeout: Long,
    private val sendPingStrategy: (BaseSendCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit
) {
    /**
     * Volatile because check reads these fields and onActive writes them without a lock. The two
     * fields are written one after the other, not atomically.
     */
    @Volatile
    private var lastActiveAt = System.currentTimeMillis()

    @Volatile
    private var pingSentAt = 0L
    private var timer: TimeoutScheduler? = null

    /** Anything received counts as a pong. */
    fun onActive() {
        lastActiveAt = System.currentTimeMillis()
        pingSentAt = 0L
    }

    @Synchronized
    fun start() {
        stop()
        onActive()
        // The check runs at half the ping interval, but never less often than every 500 ms. With a
        // 15000 ms interval it runs every 7500 ms, so a ping goes out after 15 to 22.5 s of
        // silence.
        val period = (pingInterval / 2).coerceAtLeast(MIN_CHECK_MS)
        timer = TimeoutScheduler("ppm-p", period, period, true) { check() }.also { it.once() }
    }

    @Synchronized
    fun stop() {
        timer?.stop(true)
        timer = null
    }

    private fun check() {
        val now = System.currentTimeMillis()
        // While a ping is outstanding, no second ping is sent and check only waits for the
        // timeout. stop runs before the callback so the timeout is reported only once.
        if (pingSentAt > 0) {
            if (now - pingSentAt >= pongTimeout) {
                Logger.d("No pong for ${now - pingSentAt} ms.")
                stop()
                onPongTimedOut(SendbirdException("Server is unreachable.", ErrorCodes.ERR_NETWORK))
            }
            return
        }
        if (now - lastActiveAt >= pingInterval) {
            try {
                pingSentAt = now
                sendPingStrategy(PingCommand(context.isActive))
            } catch (e: SendbirdException) {
                // Resetting to zero after a failed send lets the next check try again, instead of
                // timing out on a ping that never left.
                pingSentAt = 0L
                Logger.d("ping failed: $e")
            }
        }
    }

    private companion object {
        const val MIN_CHECK_MS = 500L
    }
}
