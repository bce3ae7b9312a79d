/*
 * Fails an initialization that another SendbirdChat.init() call cut short. The listener gets an
 * ERR_INVALID_INITIALIZATION SendbirdException that wraps an IllegalStateException saying the main
 * executor is disabled.
 */
package chat.init

import app.callback.InitListener
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object InitInterruptedHandler : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) = it.onInitFailed(
        SendbirdException(
            IllegalStateException("ChatMainExecutor is disabled. " +
                    "Current init process interrupted from consecutive SendbirdChat.init() call."),
            ErrorCodes.ERR_INVALID_INITIALIZATION
        )
    )
}
