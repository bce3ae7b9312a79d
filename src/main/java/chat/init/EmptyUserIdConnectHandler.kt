/*
 * Rejects an empty userId when connecting. It logs the invalid-arguments message as a warning,
 * then calls onConnected with null and that exception.
 */
package chat.init

import app.callback.UserConnectedHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import kotlin.jvm.functions.Function1
import logging.Logger

internal object EmptyUserIdConnectHandler : Function1<UserConnectedHandler, Unit> {
    override fun invoke(it: UserConnectedHandler) {
        val ex = SendbirdInvalidArgumentsException("userId is empty.")
        Logger.warn(ex.message)
        it.onConnected(null, ex)
    }
}
