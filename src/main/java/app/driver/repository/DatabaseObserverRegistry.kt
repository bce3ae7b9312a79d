/*
 * Keeps at most one Firebase reference and listener pair per key, so listeners can later be
 * detached by key alone. Adding under a key that is already in use detaches the old listener
 * first. Deleting removes the entry and detaches its listener.
 */
package app.driver.repository

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import timber.log.Timber

internal class DatabaseObserverRegistry {
    private val observers: MutableMap<String, Pair<DatabaseReference, ValueEventListener>> = mutableMapOf()

    fun add(
        key: String,
        value: Pair<DatabaseReference, ValueEventListener>,
    ) {
        Timber.i("Delivery> delivery DataBaseObserverMapWrapper: onAdd")
        // Without this delete, the replaced listener would stay attached with no map entry left to
        // remove it.
        delete(key)
        observers[key] = value
    }

    /**
     * Returns true only when a pair was stored under the key. An unknown key returns false and
     * detaches nothing.
     */
    fun delete(key: String): Boolean =
        observers
            .remove(key)
            ?.let { observers ->
                val query: Query = observers.first
                val valueListener: ValueEventListener = observers.second
                Timber.i("Delivery> delivery DataBaseObserverMapWrapper: onDelete")
                query.removeEventListener(valueListener)
                true
            } ?: false
}
