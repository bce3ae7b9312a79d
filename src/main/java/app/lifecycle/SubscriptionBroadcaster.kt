/*
 * Contract for adding and removing listeners, either directly or under a string key, optionally
 * flagged internal.
 */
package app.lifecycle

interface SubscriptionBroadcaster<T> {
    fun subscribe(listener: T)

    fun subscribe(
        key: String,
        listener: T,
        isInternal: Boolean = false,
    )

    fun unsubscribe(listener: T): T?

    fun unsubscribe(key: String): T?

    fun clearAllSubscription(clearInternal: Boolean): List<Triple<String, T, Boolean>>
}
