/*
 * Carries the app ID, Android context and SDK options used at initialization. updateParams lets a
 * later call replace the mutable options while appId, context and useCaching stay fixed.
 */
package params

import android.content.Context
import app.provider.ProviderSet
import cache.channel.LocalCacheConfig
import chat.init.LogLevel
import kotlin.math.min

/**
 * Used to initialize the Chat SDK.
 */
data class InitParams @JvmOverloads constructor(
    val appId: String,
    val context: Context,
    val useCaching: Boolean,
    var logLevel: LogLevel = LogLevel.WARN,
    var isForeground: Boolean = false,
    var appVersion: String? = null,
    var localCacheConfig: LocalCacheConfig = LocalCacheConfig(),
    var useDnsFallback: Boolean = false,
) {
    internal var provider: ProviderSet = ProviderSet()

    internal val trimmedAppVersion: String?
        get() = appVersion?.let {
            // Caps the version at 30 characters, so a 40-character string keeps its first 30.
            it.substring(0, min(it.length, 30))
        }

    internal fun updateParams(initParams: InitParams) {
        this.logLevel = initParams.logLevel
        this.isForeground = initParams.isForeground
        this.appVersion = initParams.appVersion
        // The cache config is copied, not shared with the argument.
        this.localCacheConfig = initParams.localCacheConfig.copy()
        this.provider = initParams.provider
    }
}
