package app.event

import app.protocol.Command
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Hands each command to every subscribed listener, on the caller's thread, in the order of
 * subscription; for a command class given to [setOrder], its listed listeners come first. The
 * listener that dispatches a command does not hear it back.
 */
class EventDispatcher {
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private val orders = mutableMapOf<Class<*>, List<EventListener>>()

    fun subscribe(listener: EventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unsubscribe(listener: EventListener) {
        listeners.remove(listener)
    }

    /** Listeners that hear commands of [commandClass] (and its subclasses) before the others. */
    @Synchronized
    fun setOrder(commandClass: Class<out Command>, first: List<EventListener>) {
        orders[commandClass] = first
    }

    /**
     * Gives [event] to the listeners except [sender]. A critical event waits until each listener
     * has completed it; [ordered] keeps the order of [setOrder] even for listeners added later.
     */
    @JvmOverloads
    fun dispatch(
        event: Command,
        sender: EventListener? = null,
        critical: Boolean = false,
        ordered: Boolean = false
    ) {
        val first = synchronized(this) {
            orders.entries.filter { it.key.isInstance(event) }.flatMap { it.value }
        }
        val targets = (first.filter { listeners.contains(it) } + listeners.filter { it !in first })
            .filter { it !== sender }
        Logger.dev("dispatch(${event.javaClass.simpleName}) to ${targets.size} listeners, critical=$critical, ordered=$ordered")
        for (listener in targets) {
            val done = CountDownLatch(1)
            try {
                listener.onEvent(event) { done.countDown() }
            } catch (e: Exception) {
                Logger.w("listener ${listener.javaClass.simpleName} failed on ${event.javaClass.simpleName}: $e")
                continue
            }
            if (critical) done.await(COMPLETION_WAIT_SEC, TimeUnit.SECONDS)
        }
    }

    private companion object {
        const val COMPLETION_WAIT_SEC = 10L
    }
}
