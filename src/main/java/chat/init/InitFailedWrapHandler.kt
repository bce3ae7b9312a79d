/*
 * Wraps any initialization failure cause in a SendbirdException with the database-encryption error
 * code, then passes it to onInitFailed.
 */
package chat.init

import app.callback.InitListener
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal class InitFailedWrapHandler(private val cause: Throwable) : Function1<InitListener, Unit> {
    override fun invoke(it: InitListener) = it.onInitFailed(SendbirdException(cause, ErrorCodes.ERR_DATABASE_ERROR_ENCRYPTION))
}
