/*
 * Holds app-level settings in a private SharedPreferences file that a background task opens after
 * init is called. Every typed read and write goes through KeyValueStore.Defaults, which gets the
 * handle from getPreferences. Until the open completes, reads return null and writes are dropped.
 * The preferences field is shared by init, the background task and readers, and all of them lock
 * on this object's monitor. migrateFromLocalCachePrefs copies keys from LocalCachePrefs, so it
 * only has an effect once both stores are open.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

import app.json.ThreadPools
import app.json.submitOnce

internal object AppLifecyclePrefs : KeyValueStore {

    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.app_lifecycle_preference"

    // Opens the preferences asynchronously; until then getPreferences() returns null.
    @Synchronized
    override fun init(context: Context): Boolean {
        // Both branches return true, so the result reports neither success nor whether the file is
        // open yet.
        return run {
            if (preferences != null) {
                true
            } else {
                ThreadPools.submitOnce("alcp_init") { openPreferences(context) }
                true
            }
        }
    }
    private fun openPreferences(context: Context) {
        synchronized(this) {
            // This block takes the same monitor as init and getPreferences, because inside an
            // object `this` is the object itself; the file is opened through applicationContext
            // rather than the given Context.
            preferences = context
                .applicationContext
                .getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    private var preferences: SharedPreferences? = null

    override fun getPreferences() = synchronized(AppLifecyclePrefs) { preferences }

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
        KeyValueStore.Defaults.clearAll(this)
    }

    fun migrateFromLocalCachePrefs() {
        // Each key is copied only if it is present in LocalCachePrefs. Missing keys leave this
        // store untouched, and the source values are not removed.
        LocalCachePrefs.getString("KEY_CURRENT_APPID")?.let { putString("KEY_CURRENT_APPID", it) }
        LocalCachePrefs.getBoolean("KEY_SQLCIPHER_ENABLED")?.let { putBoolean("KEY_SQLCIPHER_ENABLED", it) }
        LocalCachePrefs.getString("KEY_CURRENT_API_HOST")?.let { putString("KEY_CURRENT_API_HOST", it) }
    }
}
