/*
 * Rejects an empty key. It logs the invalid-arguments message as a warning, then calls onResult
 * with a null result and that exception.
 */
package chat.init

import app.callback.EmojiResultHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import kotlin.jvm.functions.Function1
import logging.Logger

internal object EmptyKeyAuthHandler : Function1<EmojiResultHandler, Unit> {
    override fun invoke(it: EmojiResultHandler) {
        val ex = SendbirdInvalidArgumentsException("key is empty.")
        Logger.warn(ex.message)
        it.onResult(null, ex)
    }
}
