/*
 * Stateless singleton that calls onInitSucceed on whatever listener it is given.
 */
package chat.init

import app.callback.InitListener
import kotlin.jvm.functions.Function1

internal object InitSucceedHandler : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) = it.onInitSucceed()
}
