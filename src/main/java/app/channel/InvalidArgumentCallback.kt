/*
 * Builds an invalid-arguments exception from the given message, logs it as a warning, and reports
 * it to a PollResultHandler with a null result.
 */
package app.channel

import app.callback.PollResultHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import logging.Logger

internal class InvalidArgumentCallback(private val message: String) : Function1<PollResultHandler, Unit> {
    override fun invoke(it: PollResultHandler) {
        val e = SendbirdInvalidArgumentsException(message)
        Logger.w(e.message)
        it.onResult(null, e)
    }
}
