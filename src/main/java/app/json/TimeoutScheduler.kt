package app.json

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs [onTimeout] once after [delayMs], or every [periodMs] after that when [repeat] is set, on a
 * thread of its own named after [name]. [stop] cancels what is still pending.
 */
open class TimeoutScheduler @JvmOverloads constructor(
    private val name: String,
    private val delayMs: Long,
    private val periodMs: Long = delayMs,
    private val repeat: Boolean = false,
    private val onTimeout: (Any?) -> Unit
) {
    companion object {
        /** A one-shot scheduler of [delay]; called like a constructor. */
        internal operator fun invoke(name: String, delay: Milliseconds, onTimeout: (Any?) -> Unit): TimeoutScheduler =
            TimeoutScheduler(name, delay.value, delay.value, false, onTimeout)
    }

    /** Told when a scheduler it gave a timeout to runs out. */
    fun interface Handler {
        fun onTimeout(obj: Any?)
    }

    private var executor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    /** Starts the countdown; a countdown already running is replaced. */
    @Synchronized
    fun once() {
        stop(false)
        val service = ThreadPools.newSingleThreadScheduledExecutor(name).also { executor = it }
        future = if (repeat) {
            service.scheduleAtFixedRate({ onTimeout(null) }, delayMs.coerceAtLeast(0L), periodMs.coerceAtLeast(1L), TimeUnit.MILLISECONDS)
        } else {
            service.schedule({
                try {
                    onTimeout(null)
                } finally {
                    service.shutdown()
                }
            }, delayMs.coerceAtLeast(0L), TimeUnit.MILLISECONDS)
        }
    }

    /** Same as [once]. */
    fun start() = once()

    @Synchronized
    @JvmOverloads
    fun stop(mayInterruptIfRunning: Boolean = true) {
        future?.cancel(mayInterruptIfRunning)
        future = null
        executor?.shutdown()
        executor = null
    }

    override fun toString(): String = "TimeoutScheduler(name=$name, delayMs=$delayMs, repeat=$repeat)"
}

/** The timer that the connection state manager arms; see [TimeoutScheduler]. */
internal typealias Timer = TimeoutScheduler
