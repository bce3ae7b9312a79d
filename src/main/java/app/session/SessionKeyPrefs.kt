/*
 * Keeps one encrypted session key in a private SharedPreferences file, next to a seed that is the
 * Base64 of the caller's key. saveSessionKey rewrites the seed and encrypts the key's JSON form
 * with it. decryptedSessionKey first checks the stored seed against the caller's key, clears
 * everything on a mismatch, and only then decrypts and parses. Only one entry exists, so saving
 * for another key replaces the earlier one.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.lifecycle.GsonProvider
import app.request3.AesCrypto
import cache.ProductType
import com.google.gson.JsonObject
import logging.Logger

private const val PREFERENCE_KEY_SESSION_KEY = "PREFERENCE_KEY_SESSION_KEY"
private const val PREFERENCE_KEY_SEED = "PREFERENCE_KEY_SEED"

internal class SessionKeyPrefs(context: Context) {

    /**
     * The preferences file is opened only on first use.
     */
    private val preferences = lazy {
        context.getSharedPreferences("com.sendbird.sdk.messaging.keystore", Context.MODE_PRIVATE)
    }

    private fun encodeKey(key: String): String =
        Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP)

    private fun generateAndSaveSeed(key: String): String =
        encodeKey(key).also {
            // apply queues the write asynchronously, so the call returns before the seed reaches
            // disk.
            getPreferences().edit().putString(PREFERENCE_KEY_SEED, it).apply()
        }

    private fun getPreferences(): SharedPreferences =
        preferences.value

    fun clearAll() =
        getPreferences().edit().clear().apply()

    fun decryptedSessionKey(key: String): SessionKeyInfo? {
        val seed = getPreferences().getString(PREFERENCE_KEY_SEED, null)
        if (seed.isNullOrEmpty()) return null

        // A seed made from a different key means the stored entry belongs to someone else.
        // Clearing all of it ensures it is never returned to this caller.
        if (encodeKey(key) != seed) {
            clearAll()
            return null
        }

        val encryptedSessionKey = savedKey()
        if (encryptedSessionKey.isNullOrEmpty()) return null

        try {
            val decrypted = AesCrypto.decrypt(seed, encryptedSessionKey)
            val jsonObject = try {
                GsonProvider.gson.fromJson(decrypted, JsonObject::class.java)
            } catch (e: Exception) {
                // A session key that was not saved as JSON is used for both Chat and Feed.
                return SessionKeyInfo(decrypted, listOf(ProductType.Chat, ProductType.Feed))
            }
            // This can still be null when the decrypted JSON lacks session_key or services.
            return SessionKeyInfo.fromJson(jsonObject)
        } catch (e: Exception) {
            // Decryption failures are logged and end in a null result instead of an exception.
            Logger.dev(e)
        }
        return null
    }

    fun saveSessionKey(key: String, sessionKeyInfo: SessionKeyInfo) {
        // Any failure here is logged and swallowed, so callers cannot tell whether the key was
        // stored.
        try {
            val seed = generateAndSaveSeed(key)
            val jsonInString = sessionKeyInfo.toJson().toString()
            val encryptedKey = AesCrypto.encrypt(seed, jsonInString)
            getPreferences().edit().putString(PREFERENCE_KEY_SESSION_KEY, encryptedKey).apply()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun savedKey(): String? = getPreferences().getString(PREFERENCE_KEY_SESSION_KEY, null)

}
