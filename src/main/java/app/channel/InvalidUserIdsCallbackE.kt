/*
 * Same behaviour as InvalidUserIdsCallback: warns about empty userIds and reports the resulting
 * invalid-arguments exception to a CompletionHandler.
 */
package app.channel

import app.callback.CompletionHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger

internal object InvalidUserIdsCallbackE : Function1<CompletionHandler, Unit> {
    override fun invoke(it: CompletionHandler) {
        val e = SendbirdInvalidArgumentsException("userIds is empty.")
        Logger.w(e.message)
        it.onResult(e)
    }
}
