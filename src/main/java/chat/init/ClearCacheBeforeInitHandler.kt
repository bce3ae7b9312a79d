/*
 * Reports a database error to the completion handler, saying that cached data must be cleared
 * before the SDK is initialized.
 */
package chat.init

import app.callback.CompletionHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object ClearCacheBeforeInitHandler : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) = it.onResult(
        SendbirdException("clearCachedData() should be called before initializing the SDK.", ErrorCodes.ERR_DATABASE_ERROR)
    )
}
