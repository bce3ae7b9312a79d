/*
 * Rejects a report attempt on an admin message by building an invalid-arguments exception, logging
 * it as a warning, and passing it to the completion handler.
 */
package app.channel

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger

internal object AdminMessageReportErrorCallback : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        val e = SendbirdInvalidArgumentsException("Trying to report an AdminMessage.")
        Logger.w(e.message)
        it.onResult(e)
    }
}
