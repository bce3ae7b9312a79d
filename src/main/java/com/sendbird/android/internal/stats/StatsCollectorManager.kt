package com.sendbird.android.internal.stats

import app.chatmain.SendbirdContext
import app.command.internal.AuthenticationCommand
import app.command.internal.LogoutCommand
import app.event.EventListener
import app.json.FutureUtils
import app.protocol.Command
import java.util.concurrent.Future

/**
 * Collects the stats of the chat client while the application allows it. Collection starts
 * PENDING, holding what is appended; the server's login answer names the stats it takes
 * (application_attributes "allow_sdk_stats"); without it collection is DISABLED and the held stats
 * are dropped.
 */
class StatsCollectorManager(private val context: SendbirdContext) : EventListener {
    /** Whether stats are collected. */
    enum class State {
        ENABLED,
        COLLECT_ONLY,
        DISABLED,
        PENDING
    }

    @Volatile
    var state: State = State.PENDING
        private set

    private val stats = ArrayList<BaseStat>()
    private val configs = mutableMapOf<StatConfigType, StatConfig>()

    /** Keeps [stat] while collecting; a done future, or null when it was not kept. */
    fun append(stat: BaseStat): Future<Boolean>? {
        if (state == State.DISABLED) return null
        synchronized(stats) {
            if (stats.size >= MAX_HELD) stats.removeAt(0)
            stats.add(stat)
        }
        return FutureUtils.dummyFuture(true)
    }

    /** Keeps a notification stat of [action] on [messageIds]; true when kept. */
    fun appendNotificationStat(action: String, messageIds: List<Long>, topic: String?): Boolean {
        val values = mapOf("action" to action, "message_ids" to messageIds.joinToString(","), "topic" to topic)
        return values.toBaseStat(StatType.NOTIFICATION_STATS)?.let { append(it) } != null
    }

    fun setConfiguration(type: StatConfigType, config: StatConfig) {
        synchronized(configs) { configs[type] = config }
    }

    /** The stats held now. */
    fun heldStats(): List<BaseStat> = synchronized(stats) { stats.toList() }

    fun destroy() {
        synchronized(stats) { stats.clear() }
        state = State.DISABLED
    }

    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        when (command) {
            is AuthenticationCommand -> {
                val allowed = context.appInfo?.attributesInUse?.contains("allow_sdk_stats") == true
                state = if (allowed) State.ENABLED else State.DISABLED
                if (!allowed) synchronized(stats) { stats.clear() }
            }
            is LogoutCommand -> synchronized(stats) { stats.clear() }
        }
        completionHandler()
    }

    private companion object {
        const val MAX_HELD = 1000
    }
}
