/*
 * Same as ErrorForwardCallback, but calls a FileMessageHandler's single-argument onResult with the
 * held exception.
 */
package app.channel

import app.callback.FileMessageHandler
import com.sendbird.android.exception.SendbirdException

internal class ErrorForwardCallbackQ(
    private val exception: SendbirdException?
) : Function1<FileMessageHandler, Unit> {
    override fun invoke(it: FileMessageHandler) {
        it.onResult(exception)
    }
}
