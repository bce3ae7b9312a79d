/*
 * Holds local-cache settings, including channel sync tokens, in a private SharedPreferences file
 * opened by a background task that init queues. Typed access delegates to KeyValueStore.Defaults,
 * so before that task finishes, reads yield null and writes are lost. The two cleanup methods act
 * only through remove, getLong, clearAll and putLong, so they also do nothing until the file is
 * open.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

import app.json.ThreadPools
import app.json.submitOnce

internal object LocalCachePrefs : KeyValueStore {

    override val PREFERENCE_FILE_NAME: String
        get() = "com.sendbird.sdk.messaging.local_cache_preference"

    // Opens the preferences asynchronously; until then getPreferences() returns null.
    @Synchronized
    override fun init(context: Context): Boolean {
        return run {
            if (preferences != null) {
                true
            } else {
                // Queued under "lcp_init". A second init before the open completes queues again
                // under the same key, and the outcome then depends on submitOnce.
                ThreadPools.submitOnce("lcp_init") { openPreferences(context) }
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

    private var preferences: SharedPreferences? = null

    /**
     * Takes the same lock as openPreferences, so a caller sees the handle written on the
     * background thread.
     */
    override fun getPreferences() = synchronized(LocalCachePrefs) { preferences }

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

    fun removeChannelSyncData() {
        // Removes thirteen sync-related keys one by one, each with its own apply. Absent keys are
        // skipped, and every other key stays.
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_LASTMESSAGE_V2")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_CHRONOLOGICAL_V2")
        remove("KEY_LAST_CHANNEL_SYNCED_TOKEN_FROM_ALPHABETICAL_V2")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_LASTMESSAGE")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_CHRONOLOGICAL")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN_BY_ALPHABETICAL")
        remove("KEY_CHANNEL_SYNC_COMPLETE")
        remove("KEY_FASTEST_COMPLETED_ORDER")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TOKEN")
        remove("KEY_LAST_CHANNEL_CHANGELOGS_SYNC_TS")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")
        remove("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")
    }

    fun clearAllLocalCachePrefs() {
        // Read before clearing so the changelog base time survives: a stored 1700 is put back
        // after the clear, while an absent value stays absent.
        val changelogBaseTs = LocalCachePrefs.getLong("KEY_CHANGELOG_BASE_TS")
        LocalCachePrefs.clearAll()
        changelogBaseTs?.let {
            LocalCachePrefs.putLong("KEY_CHANGELOG_BASE_TS", it)
        }
    }
}
