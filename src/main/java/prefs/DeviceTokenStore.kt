/*
 * Keeps push device tokens as one string set per PushTokenType, plus the time of the last
 * server-side deletion, in its own SharedPreferences file opened lazily on first use. Set updates
 * are read-modify-write and are synchronized on the instance, so concurrent edits through the same
 * object do not lose tokens.
 */
package prefs

import android.content.Context

import app.push.PushTokenType

private const val DEVICE_TOKEN_LAST_DELETED_AT = "device_token_last_deleted_at"

internal class DeviceTokenStore(context: Context) {

    private val preferences by lazy {
        context.getSharedPreferences(
            "com.sendbird.sdk.messaging.device_token_cache_preference",
            Context.MODE_PRIVATE
        )
    }

    internal fun getDeviceTokens(pushTokenType: PushTokenType): Set<String> {
        // Copies with toSet because the set that SharedPreferences returns must not be modified; a
        // missing key yields an empty set.
        return this.preferences.getStringSet(pushTokenType.value, mutableSetOf())?.toSet()
            ?: emptySet()
    }

    internal fun getDeviceTokenCount(): Int {
        return PushTokenType.values().sumOf { getDeviceTokens(it).size }
    }

    @Synchronized
    internal fun removeAllDeviceTokens() {
        val editor = preferences.edit()
        for (type in PushTokenType.values()) {
            editor.remove(type.value)
        }
        // A single apply covers every type, and the deletion timestamp is kept, unlike in
        // clearAll.
        editor.apply()
    }

    @Synchronized
    internal fun removeDeviceTokens(pushTokenType: PushTokenType, tokens: Collection<String>) {
        // Set difference: stored {a, b, c} minus [b, d] leaves {a, c}; tokens that are not stored
        // are ignored.
        preferences.edit()
            .putStringSet(pushTokenType.value, getDeviceTokens(pushTokenType) - tokens.toSet())
            .apply()
    }

    @Synchronized
    internal fun appendDeviceTokens(pushTokenType: PushTokenType, tokens: Collection<String>) {
        // Union, so a token already stored is not duplicated: {a} plus [a, b] gives {a, b}.
        preferences.edit()
            .putStringSet(pushTokenType.value, getDeviceTokens(pushTokenType) + tokens)
            .apply()
    }

    @Synchronized
    internal fun clearAll() {
        preferences.edit().clear().apply()
    }

    /** When the server last dropped this device's tokens; 0 means no deletion time was recorded. */
    internal var deviceTokenLastDeletedAt: Long
        get() = preferences.getLong(DEVICE_TOKEN_LAST_DELETED_AT, 0)
        set(value) {
            preferences.edit().putLong(DEVICE_TOKEN_LAST_DELETED_AT, value).apply()
        }
}
