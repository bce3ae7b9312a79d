/*
 * Keeps listeners in an insertion-ordered map keyed by string and runs a block on each of them.
 * Every change to the map happens under a lock on the map. broadcast copies the holders under that
 * lock and then calls them outside it, so a listener can subscribe or unsubscribe while a
 * broadcast is running without breaking the loop.
 */
package app.lifecycle

import app.json.ThreadUtils

class Broadcaster<T>(private val runOnThread: Boolean) : SubscriptionBroadcaster<T> {
    private val subscriptions: MutableMap<String, ListenerHolder<T>> = linkedMapOf()

    internal fun broadcast(block: T.() -> Unit) {
        synchronized(subscriptions) {
            subscriptions.values.toList()
        }.forEach { holder ->
            if (runOnThread) {
                // When runOnThread is set, each listener and the block are handed to
                // ThreadUtils.runOnThreadOption. Otherwise the block runs on the caller's thread.
                ThreadUtils.runOnThreadOption(holder.listener) { block(it) }
            } else {
                holder.listener.block()
            }
        }
    }

    override fun clearAllSubscription(clearInternal: Boolean): List<Triple<String, T, Boolean>> {
        val removed = synchronized(subscriptions) {
            if (clearInternal) {
                subscriptions.toList().also {
                    subscriptions.clear()
                }
            } else {
                // Without clearInternal, holders flagged internal are kept and only the others are
                // removed and returned.
                subscriptions.filter { !it.value.isInternal }.toList().also {
                    it.forEach { subscriptions.remove(it.first) }
                }
            }
        }
        return removed.map { Triple(it.first, it.second.listener, it.second.isInternal) }
    }

    internal val count: Int
        get() = subscriptions.size

    override fun subscribe(listener: T) {
        // The key is the listener's identity hash as a string, so unsubscribe(listener) finds the
        // same entry, and subscribing the same object again replaces its entry.
        subscribe(System.identityHashCode(listener).toString(), listener)
    }

    override fun unsubscribe(listener: T): T? {
        return synchronized(subscriptions) { subscriptions.remove(System.identityHashCode(listener).toString()) }?.listener
    }

    override fun subscribe(key: String, listener: T, isInternal: Boolean) {
        synchronized(subscriptions) { subscriptions[key] = ListenerHolder(listener, isInternal) }
    }

    override fun unsubscribe(key: String): T? {
        return synchronized(subscriptions) { subscriptions.remove(key) }?.listener
    }
}
