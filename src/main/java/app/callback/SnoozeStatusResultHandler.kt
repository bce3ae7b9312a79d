/*
 * Returns the snooze flag, with start and end as Long timestamps, plus an optional error.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface SnoozeStatusResultHandler {
    fun onResult(
        isSnoozeOn: Boolean,
        startTs: Long,
        endTs: Long,
        e: SendbirdException?
    )
}
