/*
 * Returns the do-not-disturb flag, its start and end as separate hours and minutes, a nullable
 * timezone, and an error.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface DoNotDisturbResultHandler {
    fun onResult(
        isDoNotDisturbOn: Boolean,
        startHour: Int,
        startMin: Int,
        endHour: Int,
        endMin: Int,
        timezone: String?,
        e: SendbirdException?
    )
}
