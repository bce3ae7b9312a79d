/*
 * Maps each key to a holder stamped with the time of its last accepted change. A removal leaves an
 * empty stamped holder, so a late put with an older stamp cannot bring the entry back, and the
 * shared cleaner drops that holder after cleanupDelayMillis. All access takes one lock; the bulk
 * methods call the single-key methods while holding it, which works because the lock is reentrant.
 * Stamps are compared strictly, so an update carrying the same stamp as the stored one is ignored.
 */
package app.json

import java.util.concurrent.TimeUnit

// Cache whose entries carry an update time; changes older than the stored entry are ignored
class VersioningCache<Key, Value> {

    /**
     * ValueHolder holds a live value; EmptyHolder marks a removal and keeps only its time.
     */
    private sealed class DataHolder<ValueType>(val updatedAt: Long) {

        class ValueHolder<ValueType>(val value: ValueType, updatedAt: Long): DataHolder<ValueType>(updatedAt) {
            override fun toString(): String {
                return "NonEmptyDataHolder(value=$value, updatedAt=$updatedAt)"
            }
        }

        class EmptyHolder<ValueType>(updatedAt: Long): DataHolder<ValueType>(updatedAt)

        override fun toString(): String {
            return "DataHolder(updatedAt=$updatedAt)"
        }
    }

    private val entries = mutableMapOf<Key, DataHolder<Value>>()

    private val lock = Any()

    companion object {

        // An absent entry or a strictly older stamp counts as newer. Equal stamps give false, so
        // repeating a remove with the same time does nothing.
        private fun isNewerUpdate(previous: DataHolder<*>?, updatedAt: Long) =
                previous == null || previous.updatedAt < updatedAt
    }

    /**
     * Runs on the cleaner thread and removes the key only if it is still empty, so a put made
     * during the delay survives.
     */
    private fun removeEmptyEntry(key: Key) {

        lock.withSynchronized {

            val previous = entries[key]

            if (previous is DataHolder.EmptyHolder) {

                entries.remove(key)
            }
        }
    }

    /**
     * Builds a copy of the live values under the lock and skips empty holders, so callers can
     * iterate it without the lock.
     */
    fun asMap(): Map<Key, Value> {

        val copy = mutableMapOf<Key, Value>()

        lock.withSynchronized {

            for ((key, holder) in entries) {

                if (holder is DataHolder.EmptyHolder)
                    continue

                (holder as? DataHolder.ValueHolder<Value>)?.let {

                    copy[key] = it.value
                }
            }
        }

        return copy
    }

    /**
     * Returns null for an absent key, an empty holder or a stored null value.
     */
    fun get(key: Key): Value? =

            (lock.withSynchronized { entries[key] } as? DataHolder.ValueHolder<Value>)?.value

    /**
     * Takes the largest stamp across values and empty holders, or 0 when empty; stamps 5, 9 and 7
     * give 9.
     */
    fun getLatestUpdatedAt(): Long {

        return lock.withSynchronized {

            var latest: Long? = null

            for (entry in entries.values) {

                val millis = entry.updatedAt

                if (latest == null || latest < millis) {

                    latest = millis
                }
            }

            latest ?: 0L
        }
    }

    // returns true if the stored value changed
    fun put(key: Key, value: Value, updatedAt: Long): Boolean {

        lock.withSynchronized {

            val previous = entries[key]

            // A first insert counts as a change unless the value is null.
            if (previous == null) {

                entries[key] = DataHolder.ValueHolder(value, updatedAt)

                return value != null
            }

            // Equal stamps are rejected too: with 10 stored, an incoming 10 returns false and the
            // stored value stays.
            if (previous.updatedAt >= updatedAt)
                return false // older ignored

            entries[key] = DataHolder.ValueHolder(value, updatedAt)

            // The entry is rewritten with the new stamp even when this returns false, for example
            // when the same value arrives with a newer time.
            return (previous is DataHolder.EmptyHolder && value != null) || (previous is DataHolder.ValueHolder &&
                    value != previous.value)
        }
    }

    /**
     * Returns the old value for each key that changed and had a live non-null value; new keys and
     * revived empty entries are left out.
     */
    fun putAll(data: Map<Key, Value>, updatedAt: Long): Map<Key, Value> {

        val updated = mutableMapOf<Key, Value>()

        lock.withSynchronized {

            data.toMap().forEach { (key, value) ->

                val previous = get(key)

                val done = put(key, value, updatedAt)

                if (done && previous != null) {

                    updated[key] = previous
                }
            }
        }

        return updated
    }

    // returns the previous value, if any & entry existed
    fun remove(key: Key, updatedAt: Long): Value? {

        lock.withSynchronized {

            val previous = entries[key]

            // A missing key also gets an empty holder, which blocks later puts with older stamps.
            if (isNewerUpdate(previous, updatedAt)) {

                entries[key] = DataHolder.EmptyHolder(updatedAt)

                // Every accepted remove schedules its own cleanup task on the shared cleaner.
                cleaner.schedule(
                    Runnable {
                        removeEmptyEntry(key)
                    },
                    cleanupDelayMillis,
                    TimeUnit.MILLISECONDS
                )

                return (previous as? DataHolder.ValueHolder<Value>)?.value
            }

            // ignore older ones
            return null
        }
    }

    /**
     * Iterating keys while remove() runs works because remove only replaces values of keys already
     * present, which does not change the map's structure.
     */
    fun removeAll(updatedAt: Long): Map<Key, Value> {

        val cleared = mutableMapOf<Key, Value>()

        lock.withSynchronized {

            for (key in entries.keys) {

                val freed = remove(key, updatedAt)

                if (freed != null) {

                    cleared[key] = freed
                }
            }
        }

        return cleared
    }

    fun removeAll(keys: Collection<Key>, updatedAt: Long): Map<Key, Value> {

        // Snapshots the keys so that changes to the caller's collection during the loop have no
        // effect.
        val keysCopy = keys.toList()

        val cleared = mutableMapOf<Key, Value>()

        lock.withSynchronized {

            for (key in keysCopy) {

                val freed = remove(key, updatedAt)

                if (freed != null) {

                    cleared[key] = freed
                }
            }
        }

        return cleared
    }

    /**
     * Entries older than updatedAt are dropped if data has their key, so put recreates them fresh,
     * or marked removed if not. Newer entries stay, and put then ignores their keys. With a@5,
     * b@5, c@12 and data {a}, time 10 gives a fresh at 10, b removed at 10 and c unchanged.
     */
    fun replaceAll(data: Map<Key, Value>, updatedAt: Long) {

        val replacement = data.toMap()

        lock.withSynchronized {

            // Iterates over a copy because entries.remove changes the map's structure during the
            // loop.
            for ((key, holder) in entries.entries.toList()) {

                if (holder.updatedAt < updatedAt) {

                    if (data.containsKey(key)) {

                        entries.remove(key)

                    } else {

                        remove(key, updatedAt)
                    }
                }
            }

            for ((key, value) in replacement) {

                put(key, value, updatedAt)
            }
        }
    }

    /**
     * Goes through asMap, so it takes the lock and shows only live values.
     */
    override fun toString(): String {

        return "VersioningCache(delegate=${asMap()})"
    }
}
