/*
 * Holds one user's session key and the product types it covers, and persists each accepted key
 * through SessionKeyPrefs. A Session is built directly or by loadFromCache, which reads the stored
 * key for the user. setSessionKey decides by service weight whether a new key may replace the
 * current one. The getters read only the in-memory value.
 */
package app.session

import cache.ProductType
import logging.Logger

internal data class Session(
    private val userId: String,
    private var sessionKeyInfo: SessionKeyInfo?,
    val sessionKeyPrefs: SessionKeyPrefs
) {

    @Synchronized
    fun setSessionKey(sessionKeyInfo: SessionKeyInfo): Boolean {
        Logger.d(">> Session::setSessionKey(), current service=${this.sessionKeyInfo?.services}, new service=${sessionKeyInfo.services}")

        val currentSessionKeyInfo = this.sessionKeyInfo
        if (currentSessionKeyInfo != null) {
            val currentWeight = currentSessionKeyInfo.services.maxOfOrNull { it.weight }
            val newWeight = sessionKeyInfo.services.maxOfOrNull { it.weight }

            // A new key is refused only when both lists are non-empty and the current maximum
            // weight is strictly greater. For example, current 3 against new 2 returns false.
            // Equal weights, or an empty list on either side, let the new key replace the old one.
            if (newWeight != null && currentWeight != null && currentWeight > newWeight) {
                Logger.d("Current service priority is higher than new one. Skip setting session key.")
                return false
            }
        }

        this.sessionKeyInfo = sessionKeyInfo
        // The key is persisted only after it is accepted, so a refused key never reaches storage.
        this.sessionKeyPrefs.saveSessionKey(userId, sessionKeyInfo)
        return true
    }

    internal fun getSessionKey(): String? {
        return sessionKeyInfo?.sessionKey
    }

    internal fun getServices(): List<ProductType> {
        return sessionKeyInfo?.services ?: emptyList()
    }

    internal fun isFeedSession(): Boolean {
        // True only for a single-entry list holding Feed. Chat plus Feed, an empty list or no key
        // all give false.
        return sessionKeyInfo?.services?.singleOrNull() == ProductType.Feed
    }

    companion object {
        internal fun loadFromCache(userId: String, sessionKeyPrefs: SessionKeyPrefs): Session {
            // When nothing for this user can be decrypted, the session starts with no key.
            val sessionKeyInfo: SessionKeyInfo? = sessionKeyPrefs.decryptedSessionKey(userId)?.let {
                SessionKeyInfo(it.sessionKey, it.services)
            }
            return Session(userId, sessionKeyInfo, sessionKeyPrefs)
        }
    }
}
