/*
 * Buffers stats in a StatRepository and sends them in batches through the onStatFlushed callback
 * on one background worker thread. tryToSendStats asks the repository whether sending is due, then
 * schedules sendStatsInWorker after a delay. The flushing flag allows only one scheduled or
 * running send at a time. The worker clears it when it finishes, and a DISABLED state change also
 * clears it. Each batch passes through the optional before and after hooks, and the repository is
 * told the outcome.
 */
package app.stats

import app.json.CancelableScheduledExecutorService
import app.json.Response
import app.json.isEnabled
import app.json.scheduleIfEnabled
import com.google.gson.JsonObject
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.stats.BaseStat
import com.sendbird.android.internal.stats.StatsCollectorManager.State
import com.sendbird.android.internal.stats.StatConfig
import com.sendbird.android.internal.stats.StatConfigType
import com.sendbird.android.internal.stats.StatType
import logging.Logger
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class StatCollectorImpl(
    private val statConfigType: StatConfigType,
    override val repository: StatRepository,
    private val onStatFlushed: (List<BaseStat>) -> Response<JsonObject>,
    private val repeat: Boolean = false
) : StatSender {
    /**
     * Invoked on the worker thread with each batch just before it is handed to onStatFlushed.
     */
    override var onBeforeStatsFlushed: ((List<BaseStat>) -> Unit)? = null
    /**
     * Invoked after each batch with response.failure, once the repository has been told the
     * outcome.
     */
    override var onAfterStatFlushed: ((SendbirdException?) -> Unit)? = null

    /**
     * A single thread, so batches are always sent one after another, never concurrently.
     */
    private val sendWorker = CancelableScheduledExecutorService.newSingleThreadScheduledExecutor("sc-sw")
    /**
     * Once the worker is no longer enabled, appendStats drops new stats and tryToSendStats
     * schedules nothing.
     */
    private val isDisabled get() = !sendWorker.isEnabled()
    /**
     * Set by tryToSendStats when it schedules a send. The worker's finally block clears it, and so
     * does a DISABLED state change.
     */
    private val flushing = AtomicBoolean()

    // Sends batches until too few stats are left; stops after a failed send or the first send unless repeating.
    private fun sendStatsInWorker(allowedStatTypes: Set<StatType>, statConfig: StatConfig) {
        try {
            // Runs before take so that stats of types no longer allowed are never sent.
            repository.clearDisallowedStats(allowedStatTypes)
            val threshold = statConfig.lowerThreshold
            while (true) {
                val stats = repository.take(statConfig.maxStatCountPerRequest)
                Logger.dev("sendStats($statConfigType) in worker. stats: ${stats.size}")
                // For example, with lowerThreshold 10, a batch of 7 ends the loop without sending.
                if (stats.isEmpty() || stats.size < threshold) {
                    break
                }

                onBeforeStatsFlushed?.invoke(stats)
                val response = onStatFlushed.invoke(stats)
                val succeed = response is Response.Success

                repository.onStatsSent(stats, response.failure)
                onAfterStatFlushed?.invoke(response.failure)
                // When repeat is false, exactly one batch is sent per scheduled run, even if more
                // stats remain.
                if (!succeed || !repeat) return
            }

            Logger.dev("sendStats($statConfigType) in worker. no more sendable stats.")
        } catch (e: Throwable) {
            Logger.dev(e)
        } finally {
            // In finally so that a thrown send still lets the next tryToSendStats schedule a run.
            flushing.set(false)
        }
    }

    override fun appendStats(state: State, stat: BaseStat): Boolean {
        if (isDisabled) return false

        return repository.saveStats(state, stat)
    }

    override fun clearAll() {
        repository.clearStats()
    }

    override fun clearDisallowedStats(allowedStatTypes: Set<StatType>) {
        repository.clearDisallowedStats(allowedStatTypes)
    }

    override fun destroy() {
        Logger.dev("destroy($statConfigType)")
        sendWorker.shutdownNow()
        clearAll()
    }

    override fun onStatStatusChanged(state: State, statConfig: StatConfig) {
        Logger.dev(">> StatCollectorContractImpl::onStatStatusChanged($statConfigType) stats: $state")

        when (state) {
            State.DISABLED -> {
                // A task cancelled before it starts never reaches its finally block, so the flag
                // is reset here as well.
                sendWorker.cancelAll(true)
                flushing.set(false)
            }
            else -> {}
        }

        repository.onStatStatusChanged(state, statConfig)
    }

    @Synchronized
    override fun tryToSendStats(
        statConfig: StatConfig,
        allowedStatTypes: Set<StatType>,
        fromAuth: Boolean,
        delayMs: Long?
    ) {
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType).")

        val isSendable = repository.isSendable(statConfig, fromAuth)
        Logger.dev(">> StatCollectorContractImpl::trySendStats($statConfigType), isFlushing: ${flushing.get()}, isSendable: $isSendable")
        // Short-circuiting means the flag is only claimed when a send will actually be scheduled.
        if (isSendable && !isDisabled && !flushing.getAndSet(true)) {
            // With no explicit delay, a whole number of seconds is picked at random. For example,
            // a range of 3 gives 0, 1000, 2000 or 3000 ms.
            val randomDelayMs = (delayMs ?: ((0..statConfig.requestDelayRangeSec).random() * 1000L))
            Logger.dev("sendStats() sendWorker: ${sendWorker.isEnabled()}, randomDelayMs: $randomDelayMs")

            sendWorker.scheduleIfEnabled(
                command = { sendStatsInWorker(allowedStatTypes, statConfig) },
                delay = randomDelayMs,
                unit = TimeUnit.MILLISECONDS
            )
        }
    }
}
