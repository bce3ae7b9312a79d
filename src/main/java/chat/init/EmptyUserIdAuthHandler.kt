/*
 * Rejects an empty userId during authentication. It logs the invalid-arguments message as a
 * warning, then calls onAuthenticated with null and the exception.
 */
package chat.init

import app.callback.AuthenticatedHandler
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import kotlin.jvm.functions.Function1
import logging.Logger

internal object EmptyUserIdAuthHandler : Function1<AuthenticatedHandler, Unit> {
    override fun invoke(it: AuthenticatedHandler) {
        val ex = SendbirdInvalidArgumentsException("userId is empty.")
        Logger.warn(ex.message)
        it.onAuthenticated(null, ex)
    }
}
