/*
 * Fails authentication while initialization is incomplete, so onAuthenticated gets null and an
 * ERR_INVALID_INITIALIZATION exception. The message reads SendbirdChat.initCalled and
 * isDatabaseSetupFinished when invoke runs, so it reports the current state of both checks.
 */
package chat.init

import app.callback.AuthenticatedHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object UnfinishedInitAuthHandler : Function1<AuthenticatedHandler, Unit> {
    override fun invoke(it: AuthenticatedHandler) = it.onAuthenticated(
        null,
        SendbirdException(
            "SendbirdChat initialize is not finished yet..(" +
                    "SendbirdChat.init() called=${SendbirdChat.initCalled}, " +
                    "db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}" +
                    ".)", ErrorCodes.ERR_INVALID_INITIALIZATION
        )
    )
}
