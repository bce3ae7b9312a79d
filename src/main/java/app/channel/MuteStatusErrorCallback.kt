/*
 * Reports a failed mute-status result: not muted, no description, -1 in all three numeric fields,
 * plus the given exception.
 */
package app.channel

import app.callback.MuteStatusHandler
import com.sendbird.android.exception.SendbirdException

internal class MuteStatusErrorCallback(
    private val exception: SendbirdException?
) : Function1<MuteStatusHandler, Unit> {
    override fun invoke(it: MuteStatusHandler) {
        it.onResult(false, null, -1, -1, -1, exception)
    }
}
