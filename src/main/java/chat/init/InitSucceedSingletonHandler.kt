/*
 * Singleton that forwards a success signal by calling onInitSucceed on the passed listener and
 * doing nothing more.
 */
package chat.init

import app.callback.InitListener
import kotlin.jvm.functions.Function1

internal object InitSucceedSingletonHandler : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) = it.onInitSucceed()
}
