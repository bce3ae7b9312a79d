/*
 * Refuses a UIKit configuration request. The handler receives a null result and an
 * ERR_NOT_SUPPORTED exception saying the configuration is supported only for UIKit users.
 */
package chat.init

import app.callback.UIKitConfigResultHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object UiKitOnlyConfigHandler : Function1<UIKitConfigResultHandler, Unit> {
    override fun invoke(it: UIKitConfigResultHandler) =
        it.onResult(null, SendbirdException("This configuration is only supported to UIKit users.", ErrorCodes.ERR_NOT_SUPPORTED))
}
