/*
 * Rejects authentication before initialization finishes. onAuthenticated receives null and an
 * ERR_INVALID_INITIALIZATION exception whose message includes the initCalled and
 * isDatabaseSetupFinished values as read at invoke time.
 */
package chat.init

import app.callback.AuthenticatedHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object UnfinishedInitAuthHandlerAlt : Function1<AuthenticatedHandler, Unit> {
    override fun invoke(it: AuthenticatedHandler) = it.onAuthenticated(
        null, SendbirdException("SendbirdChat initialize is not finished yet..(" +
                "SendbirdChat.init() called=${SendbirdChat.initCalled}, " +
                "db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}" +
                ".)", ErrorCodes.ERR_INVALID_INITIALIZATION)
    )
}
