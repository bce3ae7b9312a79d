/*
 * Calls onDisconnected on whichever disconnect handler it receives, with no further work.
 */
package chat.init

import app.callback.DisconnectedHandler as DisconnectHandler
import kotlin.jvm.functions.Function1

internal object DisconnectedHandlerAlt : Function1<DisconnectHandler, Unit> {
    override fun invoke(it: DisconnectHandler) = it.onDisconnected()
}
