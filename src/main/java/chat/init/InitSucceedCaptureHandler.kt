/*
 * Reports successful initialization by calling onInitSucceed on the listener stored when this was
 * constructed.
 */
package chat.init

import app.callback.InitListener
import kotlin.jvm.functions.Function1

internal class InitSucceedCaptureHandler(private val listener: InitListener) : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) = listener.onInitSucceed()
}
