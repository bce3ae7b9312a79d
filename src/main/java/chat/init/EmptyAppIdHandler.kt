/*
 * Fails initialization for an invalid app ID. It builds an invalid-arguments exception, logs its
 * message as a warning, then reports it to the listener stored at construction.
 */
package chat.init

import app.callback.InitListener
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import kotlin.jvm.functions.Function1
import logging.Logger

internal class EmptyAppIdHandler(private val listener: InitListener) : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) {
        val exception = SendbirdInvalidArgumentsException("App ID should contain a valid value.").also {
            Logger.warn(it.message)
        }
        listener.onInitFailed(exception)
    }
}
