/*
 * Builds the localized remaining-time label for a RemainingTime by mapping its two enums to string
 * resources.
 */
package io.cyvenor.tada.driver.model.response

import io.cyvenor.tada.driver.R
import app.bank.display.AppResources

/**
 * Formats in two steps: the unit resource is filled with num, then that text is inserted into the
 * milestone resource.
 */
fun RemainingTime.toDateText(resourceProvider: AppResources): String {
    val remainTimeText = resourceProvider.getString(
        timeType.toRes(),
        num)

    return resourceProvider.getString(
        remainingType.toRes(),
        remainTimeText)
}

/**
 * These when expressions must be exhaustive, so a new enum constant will not compile until it is
 * given a resource here.
 */
fun TimeType.toRes(): Int =
    when(this) {
        TimeType.Min -> R.string.format_minute
        TimeType.Hour -> R.string.hours
        TimeType.Day -> R.string.format_days
    }

fun RemainingType.toRes(): Int =
    when(this) {
        RemainingType.BeforeEventStart -> R.string.format_remaining_time_event_start
        RemainingType.BeforeEventEnd -> R.string.format_remaining_time_event_end
        RemainingType.BeforeClaimStart -> R.string.format_remaining_time_claim_start
        RemainingType.BeforeClaimEnd -> R.string.format_remaining_time_claim_end
    }
