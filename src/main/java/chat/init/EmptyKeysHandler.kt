/*
 * Rejects an empty key list. It logs a warning with the invalid-arguments message, then calls
 * onResult with null and that exception.
 */
package chat.init

import app.callback.CountByKeyHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import kotlin.jvm.functions.Function1
import logging.Logger

internal object EmptyKeysHandler : Function1<CountByKeyHandler, Unit> {
    override fun invoke(it: CountByKeyHandler) {
        val ex = SendbirdInvalidArgumentsException("keys are empty.")
        Logger.warn(ex.message)
        it.onResult(null, ex)
    }
}
