/*
 * Unpacks a MutedInfo into the six-argument MuteStatusHandler.onResult, copying the muted flag,
 * description, start, end and remaining duration, with no error.
 */
package app.channel

import app.broadcast.MutedInfo
import app.callback.MuteStatusHandler

internal class MuteStatusResultCallback(
    private val mutedInfo: MutedInfo
) : Function1<MuteStatusHandler, Unit> {
    override fun invoke(it: MuteStatusHandler) {
        it.onResult(mutedInfo.isMuted, mutedInfo.description, mutedInfo.startAt, mutedInfo.endAt, mutedInfo.remainingDuration, null)
    }
}
