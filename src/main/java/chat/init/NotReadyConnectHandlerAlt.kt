/*
 * Refuses to connect while the SDK is not ready. The handler receives null plus an
 * ERR_INVALID_INITIALIZATION exception that embeds the current initCalled and
 * isDatabaseSetupFinished values, read when invoke runs.
 */
package chat.init

import app.callback.UserConnectedHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object NotReadyConnectHandlerAlt : Function1<UserConnectedHandler, Unit> {
    override fun invoke(it: UserConnectedHandler) = it.onConnected(
        null, SendbirdException("SendbirdChat is not ready yet..(SendbirdChat.init() called=${SendbirdChat.initCalled}, " +
                "db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}" +
                ".)", ErrorCodes.ERR_INVALID_INITIALIZATION)
    )
}
