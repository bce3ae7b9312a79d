/*
 * Reports to a completion handler that SendbirdChat.init() has not run yet, using an
 * ERR_INVALID_INITIALIZATION exception whose message suggests calling init.
 */
package chat.init

import app.callback.CompletionHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object NotInitializedHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(
        SendbirdException("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().", ErrorCodes.ERR_INVALID_INITIALIZATION)
    )
}
