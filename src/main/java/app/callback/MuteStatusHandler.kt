package app.callback

import com.sendbird.android.exception.SendbirdException

/**
 * The time fields are non-nullable Longs, so some value always arrives, even when isMuted is false
 * or e is set.
 */
fun interface MuteStatusHandler {
    /**
     * Callback to receive the mute status result.
     *
     * @param isMuted If true, the user is currently muted in the channel.
     * @param description Provides the reason the user was muted.
     * @param startAt The time the user was muted.
     * @param endAt The time the user will be unmuted.
     * @param remainingDuration The remaining duration of the mute.
     * @param e Any [SendbirdException] that occurred during the request.
     */
    fun onResult(
        isMuted: Boolean,
        description: String?,
        startAt: Long,
        endAt: Long,
        remainingDuration: Long,
        e: SendbirdException?
    )
}
