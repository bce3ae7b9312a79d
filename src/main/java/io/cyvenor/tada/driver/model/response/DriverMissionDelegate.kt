/*
 * Wraps a DriverMissionInfo and computes values derived from its raw fields: time left until
 * validUntil, time until validFrom, localized date ranges, typed currency, mission and reward
 * types, availability within today's window, and eligibility. Kotlin interface delegation forwards
 * every member the class does not override to the wrapped info, so reads of pageType or validUntil
 * go to the wrapped object. All time arithmetic measures from the now property against strings
 * parsed with DateTime.parse and moved to the device's default zone. Nothing is cached, so each
 * getter reparses its strings on every read.
 */
package io.cyvenor.tada.driver.model.response

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.extension.getAppLocale
import app.models.AppLocale
import app.models.Currency
import app.ui.toCurrency
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.ChartType
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.Minutes

@Suppress("TooManyFunctions")
class DriverMissionDelegate(info: DriverMissionInfo) : DriverMissionInfo by info {

    private fun String?.formattedDate(format: String, default: String? = null): String =
        if (this == null || isEmpty()) {
            default ?: ""
        } else {
            DateTime.parse(this).withZone(DateTimeZone.getDefault()).toString(format)
        }

    /**
     * For a null or empty input this returns default, or an empty string when no default is given;
     * otherwise it parses the string, moves it to the device zone and formats it with the given
     * pattern and locale.
     */
    private fun String?.getFormattedDate(format: String, locale: Locale, default: String? = null): String =
        if (this == null || isEmpty()) {
            default ?: ""
        } else {
            DateTime.parse(this).withZone(DateTimeZone.getDefault()).toString(format, locale)
        }

    /**
     * Whole hours from now until validUntil, truncated and negative once the mission has ended;
     * only isTimeLeftVisible reads it.
     */
    private val hoursLeft: Int
        get() {
            val now = now
            val dateTime = DateTime.parse(validUntil).withZone(DateTimeZone.getDefault())
            return Hours.hoursBetween(now, dateTime).hours
        }

    /**
     * Compares calendar dates and ignores clock time, so 23:00 today to 01:00 tomorrow gives 1
     * although only two hours remain.
     */
    val daysLeft: Int
        get() {
            val now = now
            val dateTime = DateTime.parse(validUntil).withZone(DateTimeZone.getDefault())
            return Days.daysBetween(now.toLocalDate(), dateTime.toLocalDate()).days
        }

    /**
     * Whole minutes from now to validUntil; getDurationAndTimeLeftText splits this into hours and
     * minutes for the under-a-day text.
     */
    val minutesLeft: Int
        get() {
            val now = now
            val dateTime = DateTime.parse(validUntil).withZone(DateTimeZone.getDefault())
            return Minutes.minutesBetween(now, dateTime).minutes
        }

    // Time remaining until the start, expressed as a UTC date-time so hours and minutes can be read off it
    private val startsInDateTime: DateTime
        get() {
            val startTime = DateTime.parse(validFrom)
            // For a start 90 minutes away the difference is 5,400,000 ms, which read as a UTC
            // instant is 01:30, so hourOfDay gives 1 and minuteOfHour gives 30; getStartsIn only
            // calls this path when fewer than 1440 minutes remain.
            return DateTime().withMillis(startTime.millis - now.millis).withZone(DateTimeZone.UTC)
        }

    /**
     * The KM app locale gets the hour and minute unit strings, and every other locale gets the
     * formatter's HH:mm rendering of the same gap.
     */
    private fun getStartsInLessThanDayTimeText(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        val appLocale = AppLocale.fromLocale(AppResources(context).locale)
        return when (appLocale) {
            AppLocale.KM -> startsInDateTime.toKhmerFormatText(context)
            else -> dateTimeLocalizeFormatter.getLocalizedString(startsInDateTime, "HH:mm")
        }
    }

    /**
     * For example, 1 h 30 min becomes the hour count, the hour unit, 30 and the minute unit, while
     * 0 h 45 min drops the hour part entirely.
     */
    private fun DateTime.toKhmerFormatText(context: Context): String {
        val (hour, minute) = hourOfDay to minuteOfHour
        val (hourText, minuteText) = context.getString(R.string.hour_unit) to context.getString(R.string.minute_unit)

        return when (hour) {
            0 -> "${minute.toString()} $minuteText"
            else -> "${hour.toString()} $hourText ${minute.toString()} $minuteText"
        }
    }

    /**
     * True when fewer than 1440 minutes remain before validUntil, and also after the mission has
     * ended, because the count turns negative.
     */
    val lessThanDay: Boolean
        get() {
            val now = now
            val dateTime = DateTime.parse(validUntil).withZone(DateTimeZone.getDefault())
            return Minutes.minutesBetween(now, dateTime).minutes < 1440
        }

    /**
     * Visible when the end is at most 72 hours away and still ahead, or the start is still ahead,
     * but never on the history tab; 50 hours left shows it, while 100 hours left hides it unless
     * startsInMinutes is positive.
     */
    val isTimeLeftVisible: Boolean
        get() = ((hoursLeft <= 72 && minutesLeft > 0) || startsInMinutes > 0) &&
                pageType != MissionTab.HISTORY

    override fun getDurationAndTimeLeftText(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): SpannableStringBuilder {
        // Upcoming missions take the starts-in text before visibility is checked; otherwise hidden
        // time gives an empty string, under a day gives hours and minutes, and anything longer
        // gives a day count.
        @SuppressLint("StringFormatInvalid") val rightText = if (pageType == MissionTab.UPCOMING) {
            getStartsIn(context, dateTimeLocalizeFormatter)
        } else if (isTimeLeftVisible.not()) {
            ""
        } else if (lessThanDay) {
            // Example: 125 minutes left passes 2 and 5 as the format arguments.
            context.getString(R.string.time_left_day_time, minutesLeft / 60, minutesLeft % 60)
        } else {
            context.getString(R.string.time_left_days, daysLeft)
        }

        val leftText = getDuration(context.getAppLocale(), dateTimeLocalizeFormatter)

        return SpannableStringBuilder().apply {
            append(leftText)
            if (isTimeLeftVisible) {
                append("  ·  ")
            }
            append(rightText)

            // Both spans cover the first occurrence of rightText in the built text, as found by
            // indexOf.
            setSpan(StyleSpan(Typeface.BOLD), indexOf(rightText), indexOf(rightText) + rightText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme)),
                indexOf(rightText), indexOf(rightText) + rightText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Whole minutes from now until validFrom; this is positive only before the mission starts and
     * is also read by isTimeLeftVisible.
     */
    override val startsInMinutes: Int
        get() {
            val now = now
            val dateTime = DateTime.parse(validFrom).withZone(DateTimeZone.getDefault())
            return Minutes.minutesBetween(now, dateTime).minutes
        }

    override fun getStartsIn(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {

        // Integer division: 2000 minutes gives 1 and uses the day-count string, while 1000 minutes
        // gives 0 and falls through to the hours-and-minutes text.
        val startsInDaysCount = startsInMinutes / 1440

        return if (startsInDaysCount >= 1) {
            context.getString(R.string.starts_in_days, startsInDaysCount)
        } else {
            context.getString(R.string.starts_in_less_than_days, getStartsInLessThanDayTimeText(context, dateTimeLocalizeFormatter))
        }
    }

    /**
     * Each edge of today's window shows as HH:mm followed by the localized day and month in
     * brackets; a null or empty start shows 00:00 and a null or empty end shows 24:00.
     */
    override fun getTimePeriod(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
        "${todayTimeSpanStart
            .getFormattedDate("HH:mm (" + dateTimeLocalizeFormatter.localizePattern("d MMM") + ")",
                locale, default = "00:00")} - " +
                "${todayTimeSpanEnd.getFormattedDate("HH:mm (" + dateTimeLocalizeFormatter.localizePattern("d MMM") + ")",
                    locale, default = "24:00")}"

    override fun getDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
        "${validFrom.getFormattedDate(dateTimeLocalizeFormatter.localizePattern("d MMM"), locale)} - " +
                validUntil.getFormattedDate(dateTimeLocalizeFormatter.localizePattern("d MMM yyyy"), locale)

    /**
     * Unlike getDuration, this puts the year on the start date rather than the end and uses
     * two-digit day patterns.
     */
    override fun getBalanceDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
        "${validFrom.getFormattedDate(dateTimeLocalizeFormatter.localizePattern("dd MMM yyyy"), locale)} - " +
                validUntil.getFormattedDate(dateTimeLocalizeFormatter.localizePattern("dd MMM"), locale)

    /**
     * Passes Currency.SGD to toCurrency as the fallback for the raw currency string.
     */
    override val currency: Currency
        get() = _currency.toCurrency(Currency.SGD)

    override val missionType: MissionType
        get() = MissionType.fromValue(_missionType)

    /**
     * Per-trip earnings missions get a circle chart, and every other reward type gets a bar chart.
     */
    override val progressTrackerType: ChartType
        get() = when (rewardType) {
            RewardType.EARNING_PER_TRIP -> ChartType.Circle
            else -> ChartType.Bar
        }

    override val rewardType: RewardType
        get() = RewardType.fromId(_rewardType)

    override val isMissionAvailable: Boolean
        get() {
            if (allDay && pageType == MissionTab.ONGOING) return true

            // These local names shadow the string fields and hold epoch milliseconds; withZone
            // does not move the instant, so the default midnight and end of day belong to now's
            // own day in now's zone.
            val todayTimeSpanStart =
                todayTimeSpanStart?.let {
                    DateTime.parse(it)
                        .withZone(DateTimeZone.getDefault()).millis
                } ?: now.withTime(0, 0, 0, 0).withZone(DateTimeZone.getDefault()).millis
            val todayTimeSpanEnd =
                todayTimeSpanEnd?.let {
                    DateTime.parse(it)
                        .withZone(DateTimeZone.getDefault()).millis
                } ?: now.withTime(23, 59, 59, 999).withZone(DateTimeZone.getDefault()).millis
            val now = now.withZone(DateTimeZone.getDefault()).millis
            val endTime = DateTime.parse(validUntil).withZone(DateTimeZone.getDefault())

            // The window and end checks run before the tab check, so an ongoing mission still
            // reads as unavailable outside its window; for example, at 14:00 with a window ending
            // at 12:00 the result is false.
            return when {
                now < todayTimeSpanStart -> false
                now >= todayTimeSpanEnd -> false
                endTime.millis <= now -> false
                pageType == MissionTab.ONGOING -> true
                else -> false
            }
        }

    /**
     * A missing current value or criterion counts as 0.0, so currentAr 0.8 against a null
     * arCriteria compares 0.8 >= 0.0 and passes; a banned driver is never eligible.
     */
    override val eligible: Boolean
        get() = (currentAr ?: 0.0) >= (arCriteria ?: 0.0) && (currentRate
            ?: 0.0) >= (rateCriteria ?: 0.0) && banned.not()
}
