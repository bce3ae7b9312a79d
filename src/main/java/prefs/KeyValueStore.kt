/*
 * Defines the contract for typed key-value stores backed by a nullable SharedPreferences handle,
 * and Defaults implements each operation once for any store. Callers pass the store itself. Each
 * helper asks getPreferences for the handle, returns null or does nothing when the handle is null,
 * and otherwise reads or writes through it. Reads return null for absent keys, so a stored zero,
 * false or empty string stays distinct from "not set". Writes use apply, so they are not on disk
 * when the call returns.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

internal interface KeyValueStore {
    val PREFERENCE_FILE_NAME: String

    /**
     * The shown implementations return true even while the open is still pending.
     */
    fun init(context: Context): Boolean

    /**
     * Null means the backing file has not been opened yet.
     */
    fun getPreferences(): SharedPreferences?

    fun getString(key: String): String?

    fun putString(key: String, value: String)

    fun getInt(key: String): Int?

    fun putInt(key: String, value: Int)

    fun getLong(key: String): Long?

    fun putLong(key: String, value: Long)

    fun getBoolean(key: String): Boolean?

    fun putBoolean(key: String, value: Boolean)

    fun remove(key: String)

    fun clearAll()

    object Defaults {
        // Initialization check hook; currently does nothing.
        private fun KeyValueStore.ensureInitialized() = Unit

        fun getString(store: KeyValueStore, key: String): String? {
            store.ensureInitialized()

            // Read into a local once, so the contains check and the read use the same handle.
            val preferences = store.getPreferences()
            return if (preferences != null && preferences.contains(key)) {
                preferences.getString(key, "")
            } else null
        }

        fun putString(store: KeyValueStore, key: String, value: String) {
            store.ensureInitialized()
            store.getPreferences()?.edit()?.putString(key, value)?.apply()
        }

        fun getInt(store: KeyValueStore, key: String): Int? {
            store.ensureInitialized()

            val preferences = store.getPreferences()
            return if (preferences != null && preferences.contains(key)) {
                // getInt throws ClassCastException if the key holds a value of another type; the 0
                // fallback is never the result for an absent key.
                preferences.getInt(key, 0)
            } else null
        }

        fun putInt(store: KeyValueStore, key: String, value: Int) {
            store.ensureInitialized()
            store.getPreferences()?.edit()?.putInt(key, value)?.apply()
        }

        fun getLong(store: KeyValueStore, key: String): Long? {
            store.ensureInitialized()

            val preferences = store.getPreferences()
            return if (preferences != null && preferences.contains(key)) {
                preferences.getLong(key, 0L)
            } else null
        }

        fun putLong(store: KeyValueStore, key: String, value: Long) {
            store.ensureInitialized()
            store.getPreferences()?.edit()?.putLong(key, value)?.apply()
        }

        fun getBoolean(store: KeyValueStore, key: String): Boolean? {
            store.ensureInitialized()

            val preferences = store.getPreferences()
            return if (preferences != null && preferences.contains(key)) {
                preferences.getBoolean(key, false)
            } else null
        }

        fun putBoolean(store: KeyValueStore, key: String, value: Boolean) {
            store.ensureInitialized()
            store.getPreferences()?.edit()?.putBoolean(key, value)?.apply()
        }

        fun remove(store: KeyValueStore, key: String) {
            store.ensureInitialized()

            val preferences = store.getPreferences()
            // Edits only when the key exists, so removing an absent key commits nothing.
            if (preferences != null && preferences.contains(key)) {
                preferences.edit().remove(key).apply()
            }
        }

        fun clearAll(store: KeyValueStore) {
            store.ensureInitialized()
            store.getPreferences()?.edit()?.clear()?.apply()
        }
    }
}
