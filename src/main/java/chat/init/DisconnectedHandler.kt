/*
 * Calls onDisconnected on the disconnect handler it is given, adding no arguments or other work.
 */
package chat.init

import app.callback.DisconnectedHandler as DisconnectHandler
import kotlin.jvm.functions.Function1

internal object DisconnectedHandler : Function1<DisconnectHandler, Unit> {
    override fun invoke(it: DisconnectHandler) = it.onDisconnected()
}
