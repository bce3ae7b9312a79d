/*
 * Declares the mission contract shared by the server response and DriverMissionDelegate: raw
 * fields as received, plus derived values and text builders. The underscored _currency,
 * _missionType and _rewardType hold raw values, while currency, missionType and rewardType are
 * their typed forms, which DriverMissionResponse obtains by wrapping itself in a
 * DriverMissionDelegate. Dates are strings that the delegate parses with Joda DateTime, and time
 * left or time to start is measured from now.
 */
package io.cyvenor.tada.driver.model.response

import android.content.Context
import android.text.SpannableStringBuilder
import app.compose.util.LocalizedStringFormatter
import app.models.Currency
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.ChartType
import java.util.Locale
import org.joda.time.DateTime

interface DriverMissionInfo {

    val achievedAmount: Long
    val achievedAmountAsDouble: Double
    val allDay: Boolean
    val arCriteria: Double?
    val banned: Boolean
    val currentAr: Double?
    val currentRate: Double?
    val earningIsExceeded: Boolean
    val eligible: Boolean
    val id: String
    /**
     * This is the reference instant for time-left and starts-in arithmetic in the delegate,
     * whereas the response's pageType reads the system clock instead.
     */
    val now: DateTime
    val nextTargetAmount: Long
    val nextTargetAmountAsDouble: Double
    val nextTierProgress: Double
    val pageType: MissionTab
    val progressTrackerType: ChartType
    val rateCriteria: Double?
    val region: String
    val rewardAvailable: Boolean
    val rewardDate: String?
    val rewardSummary: String
    val rewardType: RewardType
    val startsInMinutes: Int
    val summary: String
    val title: String
    /**
     * When null, isMissionAvailable uses the start or end of now's day, and getTimePeriod shows
     * 00:00 or 24:00.
     */
    val todayTimeSpanEnd: String?
    val todayTimeSpanStart: String?
    val totalEarning: Double
    val totalFinishedCount: Int
    val validFrom: String
    val validUntil: String
    val currency: Currency
    val missionType: MissionType
    val isMissionAvailable: Boolean
    val _currency: String
    val _missionType: Int
    val _rewardType: Int
    val completedTier: Int?
    val numOfTiers: Int
    val achievedTier: Int
    val tiers: List<MissionCriteria>?

    fun getDurationAndTimeLeftText(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): SpannableStringBuilder
    fun getStartsIn(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): String
    fun getTimePeriod(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String
    fun getDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String
    fun getBalanceDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String
}
