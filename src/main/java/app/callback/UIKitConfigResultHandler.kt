/*
 * Module-internal callback that delivers a nullable UIKitConfiguration and a nullable
 * SendbirdException.
 */
package app.callback

import app.settings.UIKitConfiguration
import com.sendbird.android.exception.SendbirdException

internal fun interface UIKitConfigResultHandler {
    fun onResult(uikitConfiguration: UIKitConfiguration?, e: SendbirdException?)
}
