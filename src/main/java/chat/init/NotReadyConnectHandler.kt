/*
 * Rejects a connect attempt made before the SDK is ready. onConnected gets null and an
 * ERR_INVALID_INITIALIZATION exception whose message shows initCalled and isDatabaseSetupFinished
 * as they are read at invoke time.
 */
package chat.init

import app.callback.UserConnectedHandler
import app.errors.ErrorCodes
import com.sendbird.android.exception.SendbirdException
import kotlin.jvm.functions.Function1

internal object NotReadyConnectHandler : Function1<UserConnectedHandler, Unit> {
    override fun invoke(it: UserConnectedHandler) = it.onConnected(
        null, SendbirdException("SendbirdChat is not ready yet..(SendbirdChat.init() called=${SendbirdChat.initCalled}, " +
                "db setup complete (if use local caching)=${SendbirdChat.isDatabaseSetupFinished}" +
                ".)", ErrorCodes.ERR_INVALID_INITIALIZATION)
    )
}
