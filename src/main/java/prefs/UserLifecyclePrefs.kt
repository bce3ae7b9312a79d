/*
 * Holds user-level settings in a private SharedPreferences file that a background task opens once
 * init has queued it. All reads and writes delegate to KeyValueStore.Defaults and reach the file
 * through getPreferences, so nothing is read or stored before the open finishes. The field is
 * guarded by this object's monitor, which init, openPreferences and getPreferences all take.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

import app.json.ThreadPools
import app.json.submitOnce

internal object UserLifecyclePrefs : KeyValueStore {

    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.user_lifecycle_preference"

    // Opens the preferences asynchronously; until then getPreferences() returns null.
    @Synchronized
    override fun init(context: Context): Boolean {
        // Returns true without waiting, even on the first call, so callers cannot tell from the
        // result when the file becomes usable.
        return run {
            if (preferences != null) {
                true
            } else {
                ThreadPools.submitOnce("ulcp_init") { openPreferences(context) }
                true
            }
        }
    }
    private fun openPreferences(context: Context) {
        synchronized(this) {
            preferences = context
                .applicationContext
                .getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    /**
     * Written only by openPreferences; nothing here sets it back to null.
     */
    private var preferences: SharedPreferences? = null

    override fun getPreferences() = synchronized(UserLifecyclePrefs) { preferences }

    override fun getString(key: String): String? {
        return KeyValueStore.Defaults.getString(this, key)
    }

    override fun putString(key: String, value: String) {
        KeyValueStore.Defaults.putString(this, key, value)
    }

    override fun getInt(key: String): Int? {
        return KeyValueStore.Defaults.getInt(this, key)
    }

    override fun putInt(key: String, value: Int) {
        KeyValueStore.Defaults.putInt(this, key, value)
    }

    override fun getLong(key: String): Long? {
        return KeyValueStore.Defaults.getLong(this, key)
    }

    override fun putLong(key: String, value: Long) {
        KeyValueStore.Defaults.putLong(this, key, value)
    }

    override fun getBoolean(key: String): Boolean? {
        return KeyValueStore.Defaults.getBoolean(this, key)
    }

    override fun putBoolean(key: String, value: Boolean) {
        KeyValueStore.Defaults.putBoolean(this, key, value)
    }

    override fun remove(key: String) {
        KeyValueStore.Defaults.remove(this, key)
    }

    override fun clearAll() {
        // Removes every key in this file, unlike LocalCachePrefs.clearAllLocalCachePrefs, which
        // keeps one key.
        KeyValueStore.Defaults.clearAll(this)
    }
}
