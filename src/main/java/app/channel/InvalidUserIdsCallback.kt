/*
 * Rejects an empty userIds input by creating an invalid-arguments exception, logging it as a
 * warning, and handing it to the completion handler.
 */
package app.channel

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger

internal object InvalidUserIdsCallback : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        val e = SendbirdInvalidArgumentsException("userIds is empty.")
        Logger.w(e.message)
        it.onResult(e)
    }
}
