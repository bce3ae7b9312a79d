/*
 * Models one driver mission as received from the server, with a Gson name on each serialized
 * field, plus the values and text that mission screens bind to. Each typed or time-based member of
 * DriverMissionInfo is answered by wrapping this object in a fresh DriverMissionDelegate.
 * pageType, the icon and visibility flags and the resource-based text getters are computed here
 * from raw fields. Parcelling is written out by hand: writeToParcel and CREATOR walk the fields in
 * the same order, and each nullable number or list is preceded by a 1 or 0 presence flag. The
 * top-level getReward chooses between a reward description and a formatted amount.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import app.bank.display.AppResources
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.models.Currency
import app.util2.isNotNullNorEmpty
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.ChartType
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlinx.parcelize.parcelableCreator

data class DriverMissionResponse(
    @SerializedName("id")
    override val id: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("summary")
    override val summary: String,
    @SerializedName("region")
    override val region: String,
    @SerializedName("rewardType")
    override val _rewardType: Int,
    @SerializedName("rewardSummary")
    override val rewardSummary: String,
    @SerializedName("validFrom")
    override val validFrom: String,
    @SerializedName("validUntil")
    override val validUntil: String,
    @SerializedName("rewardDate")
    override val rewardDate: String? = null,
    @SerializedName("paidAt")
    val _paidAt: String? = null,
    @SerializedName("rewardAvailable")
    override val rewardAvailable: Boolean,
    @SerializedName("missionType")
    override val _missionType: Int,
    @SerializedName("banned")
    override val banned: Boolean,
    @SerializedName("bannedReason")
    val bannedReason: String?,
    @SerializedName("paidTransactionId")
    val paidTransactionId: String?,
    @SerializedName("achievedTier")
    override val achievedTier: Int = 0,
    @SerializedName("completedTier")
    override val completedTier: Int?,
    @SerializedName("numOfTiers")
    override val numOfTiers: Int = 1,
    @SerializedName("achievedAmount")
    override val achievedAmount: Long = 0L,
    @SerializedName("achievedAmountAsDouble")
    override val achievedAmountAsDouble: Double = 0.0,
    @SerializedName("nextTargetAmount")
    override val nextTargetAmount: Long = 0L,
    @SerializedName("nextTargetAmountAsDouble")
    override val nextTargetAmountAsDouble: Double = 0.0,
    @SerializedName("nextTierProgress")
    override val nextTierProgress: Double = 0.0,
    @SerializedName("currency")
    override val _currency: String,
    @SerializedName("allDay")
    override val allDay: Boolean = false,
    @SerializedName("todayTimeSpanStart")
    override val todayTimeSpanStart: String? = null,
    @SerializedName("todayTimeSpanEnd")
    override val todayTimeSpanEnd: String? = null,
    @SerializedName("earningIsExceeded")
    override val earningIsExceeded: Boolean = false,
    @SerializedName("totalEarning")
    override val totalEarning: Double = 0.0,
    @SerializedName("totalFinishedCount")
    override val totalFinishedCount: Int = 0,
    @SerializedName("polygonInfos")
    val polygonInfos: List<PolygonInfoDto>?,
    @SerializedName("totalEligibleAmount")
    val totalEligibleAmount: Int? = null,
    @SerializedName("totalEligibleAmountAsDouble")
    val totalEligibleAmountAsDouble: Double? = null,
    @SerializedName("tiers")
    override val tiers: List<MissionCriteria> = emptyList(),
    @SerializedName("arCriteria")
    override val arCriteria: Double? = null,
    @SerializedName("currentAr")
    override val currentAr: Double? = null,
    @SerializedName("rateCriteria")
    override val rateCriteria: Double? = null,
    @SerializedName("currentRate")
    override val currentRate: Double? = null,
    @SerializedName("termsAndPolicy")
    val termsAndPolicy: String,
    @SerializedName("currentReward")
    val currentReward: Double = 0.0,
    @SerializedName("currentRewardDescription")
    val currentRewardDescription: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("marked")
    val marked: Boolean = false,
    override val now: DateTime
) : Parcelable, DriverMissionInfo {
    // This has the same value as isRewardGiven, so the icon appears only when a payment time was
    // received.
    val isMissionAchievedCardRewardGivenIconVisible: Boolean
        get() = isRewardGiven

    // Chooses between the available and disabled period icons using isMissionAvailable, which
    // checks today's window through the delegate.
    @get:DrawableRes
    val timePeriodIconRes: Int
        get() = if (isMissionAvailable) {
            R.drawable.ic_period_available
        } else {
            R.drawable.ic_period_disabled
        }

    // Returns null on the upcoming tab; otherwise it picks the check icon when currentRate meets
    // rateCriteria, with either one missing treated as 0.0, and the error icon when the rate falls
    // short.
    @get:DrawableRes
    val driverRatingIconRes: Int?
        get() {
            if (pageType == MissionTab.UPCOMING) return null
            return if ((currentRate ?: 0.0) >= (rateCriteria ?: 0.0)) {
                R.drawable.ic_check_green
            } else {
                R.drawable.ic_error
            }
        }

    // Follows the same rule as driverRatingIconRes, applied to currentAr against arCriteria.
    @get:DrawableRes
    val acceptanceRateIconRes: Int?
        get() {
            if (pageType == MissionTab.UPCOMING) return null
            return if ((currentAr ?: 0.0) >= (arCriteria ?: 0.0)) {
                R.drawable.ic_check_green
            } else {
                R.drawable.ic_error
            }
        }

    // Visible when at least one of the two criteria is present.
    val isMissionCriteriaGroupVisible: Boolean
        get() {
            return arCriteria != null || rateCriteria != null
        }

    // Prefers the payment time over rewardDate, and any exception thrown while parsing yields
    // null.
    val rewardDateText: DateTime? get() = runCatching { DateTime.parse(_paidAt ?: rewardDate).withZone(DateTimeZone.getDefault()) }.getOrNull()

    // Upcoming before validFrom, history after validUntil, ongoing in between (checked against the current time)
    override val pageType: MissionTab
        get() = if (DateTime().isBefore(DateTime.parse(validFrom).withZone(DateTimeZone.getDefault()))) {
            // Reads the live clock through DateTime() rather than the now field; the exact
            // validFrom or validUntil instant counts as ongoing, because neither isBefore nor
            // isAfter holds there.
            MissionTab.UPCOMING
        } else if (DateTime().isAfter(DateTime.parse(validUntil).withZone(DateTimeZone.getDefault()))) {
            MissionTab.HISTORY
        } else {
            MissionTab.ONGOING
        }

    // Formats the raw payment time as dd/MM/yy HH:mm in the device zone, and is null when no
    // payment time was received.
    val paidAt: String?
        get() = if (!_paidAt.isNullOrEmpty()) {
            DateTime.parse(_paidAt).withZone(DateTimeZone.getDefault()).toString("dd/MM/yy HH:mm")
        } else {
            null
        }

    // Depends only on _paidAt, through paidAt.
    val isRewardGiven: Boolean
        get() = paidAt.isNotNullNorEmpty()

    // Picks one of three ids: the upcoming tab is checked first, then ineligible history, and
    // every other case gets the third id.
    val currentRewardColorRes: Int
        get() = if (pageType == MissionTab.UPCOMING) {
            2131099900
        } else if (pageType == MissionTab.HISTORY && !eligible) {
            2131099901
        } else {
            2131099704
        }

    val labelRewardDateColorRes: Int
        get() = if (isRewardGiven) 2131100178 else 2131099901

    // Picks one of two ids, depending on whether the mission is marked.
    val pinIconRes: Int
        get() = if (marked) 2131231875 else 2131231874

    // Visible only for earnings-guarantee missions with earningIsExceeded set.
    val isCurrentEarnedCheckIconVisible: Boolean
        get() = rewardType == RewardType.EARNING_GUARANTEE && earningIsExceeded

    // Visible for ended missions the driver was not eligible for.
    val isCurrentRewardCancelLineVisible: Boolean
        get() = pageType == MissionTab.HISTORY && !eligible

    // Earnings-guarantee missions show this only when ineligible, not exceeded and with a nonzero
    // achievedTier; per-trip missions hide it on the upcoming tab; every other reward type always
    // shows it.
    val isCurrentRewardLayoutVisible: Boolean
        get() = (rewardType != RewardType.EARNING_GUARANTEE || (!eligible && !earningIsExceeded && achievedTier != 0)) &&
            (rewardType != RewardType.EARNING_PER_TRIP || pageType != MissionTab.UPCOMING)

    // Visible only for history missions with rewardAvailable set and earningIsExceeded clear.
    val isMissionAchievedCardVisible: Boolean
        get() = pageType == MissionTab.HISTORY && rewardAvailable && !earningIsExceeded

    val isPinIconVisible: Boolean
        get() = pageType == MissionTab.ONGOING

    // Per-trip missions always show it; other missions show it outside the upcoming tab, unless
    // they are membership rewards.
    val isRewardLayoutVisible: Boolean
        get() = rewardType == RewardType.EARNING_PER_TRIP ||
            (pageType != MissionTab.UPCOMING && rewardType != RewardType.MEMBERSHIP)

    // Hidden only for per-trip missions on the upcoming tab.
    val isRewardListVisible: Boolean
        get() = pageType != MissionTab.UPCOMING || rewardType != RewardType.EARNING_PER_TRIP

    // Each override from here through getTimePeriod wraps this object in a new
    // DriverMissionDelegate and returns its answer; the delegate keeps no state and reads these
    // same fields back through interface delegation, so every access recomputes and reparses
    // dates.
    override val currency: Currency
        get() = DriverMissionDelegate(this).currency

    override val eligible: Boolean
        get() = DriverMissionDelegate(this).eligible

    override val missionType: MissionType
        get() = DriverMissionDelegate(this).missionType

    override val progressTrackerType: ChartType
        get() = DriverMissionDelegate(this).progressTrackerType

    override val rewardType: RewardType
        get() = DriverMissionDelegate(this).rewardType

    override val startsInMinutes: Int
        get() = DriverMissionDelegate(this).startsInMinutes

    override val isMissionAvailable: Boolean
        get() = DriverMissionDelegate(this).isMissionAvailable

    override fun getBalanceDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return DriverMissionDelegate(this).getBalanceDuration(locale, dateTimeLocalizeFormatter)
    }

    override fun getDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return DriverMissionDelegate(this).getDuration(locale, dateTimeLocalizeFormatter)
    }

    override fun getDurationAndTimeLeftText(
        context: Context,
        dateTimeLocalizeFormatter: LocalizedStringFormatter
    ): SpannableStringBuilder {
        return DriverMissionDelegate(this).getDurationAndTimeLeftText(context, dateTimeLocalizeFormatter)
    }

    override fun getStartsIn(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return DriverMissionDelegate(this).getStartsIn(context, dateTimeLocalizeFormatter)
    }

    override fun getTimePeriod(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return DriverMissionDelegate(this).getTimePeriod(locale, dateTimeLocalizeFormatter)
    }

    // Banned is checked first, and banned also makes eligible false: a banned history mission
    // shows bannedReason or a fallback string, an ineligible one gets a second string, and any
    // non-history mission gets null.
    fun getBannedReasonText(resourceProvider: AppResources): String? {
        return when {
            pageType == MissionTab.HISTORY && banned -> bannedReason ?: resourceProvider.getString(2131888205)
            pageType == MissionTab.HISTORY && !eligible -> resourceProvider.getString(2131888207)
            else -> null
        }
    }

    // Returns the raw value paired with its labelled text: for per-trip missions, the
    // finished-trip count and a string formatted from it; for guarantees, the formatted total
    // earning and that amount followed by a space and a suffix string; other reward types get
    // null.
    fun getCurrentEarnedText(priceFormatter: PriceFormatter, resourceProvider: AppResources): Pair<String, String>? {
        return when (rewardType) {
            RewardType.EARNING_PER_TRIP -> {
                val count = totalFinishedCount.toString()
                count to resourceProvider.getString(2131887441, count)
            }
            RewardType.EARNING_GUARANTEE -> {
                val earned = priceFormatter.applyPriceFormat(totalEarning, currency).toString()
                earned to earned + " " + resourceProvider.getString(2131888956)
            }
            else -> null
        }
    }

    // Order matters: per-trip wins on any tab, then any non-history tab, then ineligibility, then
    // non-cash rewards; an eligible cash mission in history shares the per-trip id.
    fun getLabelCurrentRewardText(resourceProvider: AppResources): String {
        val stringRes = when {
            rewardType == RewardType.EARNING_PER_TRIP -> 2131888213
            pageType != MissionTab.HISTORY -> 2131888208
            !eligible -> 2131888212
            rewardType != RewardType.CASH -> 2131888210
            else -> 2131888213
        }
        return resourceProvider.getString(stringRes)
    }

    fun getLabelRewardDateText(resourceProvider: AppResources): String {
        return resourceProvider.getString(if (isRewardGiven) 2131888202 else 2131888201)
    }

    fun getMissionAchievedCardDescription(resourceProvider: AppResources): String {
        return resourceProvider.getString(
            if (rewardType == RewardType.EARNING_GUARANTEE) 2131888199 else 2131888200
        )
    }

    // Total-earning missions get a string formatted with the currency code; otherwise per-trip
    // rewards get a fixed string, and the rest wrap the mission type's message in a template with
    // its first character uppercased.
    fun getMissionTypeText(resourceProvider: AppResources): String {
        return when (missionType) {
            MissionType.TOTAL_EARNING -> resourceProvider.getString(2131886787, currency.code)
            else -> when (rewardType) {
                RewardType.EARNING_PER_TRIP -> resourceProvider.getString(2131887970)
                else -> resourceProvider.getString(
                    2131888229,
                    resourceProvider.getString(missionType.message)
                ).replaceFirstChar { it.uppercase() }
            }
        }
    }

    // All-day missions show a fixed string in place of the time window.
    fun getTimePeriodText(resourceProvider: AppResources, dateTimeLocalizeFormatter: LocalizedStringFormatter): String {
        return if (allDay) {
            resourceProvider.getString(2131888192)
        } else {
            getTimePeriod(resourceProvider.appLocale, dateTimeLocalizeFormatter)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in exactly the order CREATOR reads them, so adding, removing or reordering a
    // write without the same change in createFromParcel misaligns every later field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(region)
        parcel.writeInt(_rewardType)
        parcel.writeString(rewardSummary)
        parcel.writeString(validFrom)
        parcel.writeString(validUntil)
        parcel.writeString(rewardDate)
        parcel.writeString(_paidAt)
        parcel.writeInt(if (rewardAvailable) 1 else 0)
        parcel.writeInt(_missionType)
        parcel.writeInt(if (banned) 1 else 0)
        parcel.writeString(bannedReason)
        parcel.writeString(paidTransactionId)
        parcel.writeInt(achievedTier)
        // The let block ends in writeInt, which returns Unit rather than null, so the elvis branch
        // writes the 0 flag only when the value is null.
        completedTier?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(numOfTiers)
        parcel.writeLong(achievedAmount)
        parcel.writeDouble(achievedAmountAsDouble)
        parcel.writeLong(nextTargetAmount)
        parcel.writeDouble(nextTargetAmountAsDouble)
        parcel.writeDouble(nextTierProgress)
        parcel.writeString(_currency)
        parcel.writeInt(if (allDay) 1 else 0)
        parcel.writeString(todayTimeSpanStart)
        parcel.writeString(todayTimeSpanEnd)
        parcel.writeInt(if (earningIsExceeded) 1 else 0)
        parcel.writeDouble(totalEarning)
        parcel.writeInt(totalFinishedCount)
        // A present list writes the flag, then the count, then each item's own parcel data, which
        // createFromParcel rebuilds with parcelableCreator.
        polygonInfos?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        totalEligibleAmount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        totalEligibleAmountAsDouble?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        // tiers is non-null, so it has no presence flag: only the count, followed by each item.
        parcel.writeInt(tiers.size)
        tiers.forEach { it.writeToParcel(parcel, flags) }
        arCriteria?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        currentAr?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        rateCriteria?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        currentRate?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(termsAndPolicy)
        parcel.writeDouble(currentReward)
        parcel.writeString(currentRewardDescription)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(if (marked) 1 else 0)
        // now is written as a Serializable object and cast back to DateTime on read.
        parcel.writeSerializable(now)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverMissionResponse> = object : Parcelable.Creator<DriverMissionResponse> {
            override fun createFromParcel(parcel: Parcel): DriverMissionResponse {
                // The !! reads expect non-null strings for the non-nullable fields, which
                // writeToParcel supplies; each flagged field reads its flag first, so a 0 for
                // completedTier leaves it null and reads no value.
                return DriverMissionResponse(
                    id = parcel.readString()!!,
                    title = parcel.readString()!!,
                    summary = parcel.readString()!!,
                    region = parcel.readString()!!,
                    _rewardType = parcel.readInt(),
                    rewardSummary = parcel.readString()!!,
                    validFrom = parcel.readString()!!,
                    validUntil = parcel.readString()!!,
                    rewardDate = parcel.readString(),
                    _paidAt = parcel.readString(),
                    rewardAvailable = parcel.readInt() != 0,
                    _missionType = parcel.readInt(),
                    banned = parcel.readInt() != 0,
                    bannedReason = parcel.readString(),
                    paidTransactionId = parcel.readString(),
                    achievedTier = parcel.readInt(),
                    completedTier = if (parcel.readInt() == 0) null else parcel.readInt(),
                    numOfTiers = parcel.readInt(),
                    achievedAmount = parcel.readLong(),
                    achievedAmountAsDouble = parcel.readDouble(),
                    nextTargetAmount = parcel.readLong(),
                    nextTargetAmountAsDouble = parcel.readDouble(),
                    nextTierProgress = parcel.readDouble(),
                    _currency = parcel.readString()!!,
                    allDay = parcel.readInt() != 0,
                    todayTimeSpanStart = parcel.readString(),
                    todayTimeSpanEnd = parcel.readString(),
                    earningIsExceeded = parcel.readInt() != 0,
                    totalEarning = parcel.readDouble(),
                    totalFinishedCount = parcel.readInt(),
                    polygonInfos = if (parcel.readInt() == 0) null else {
                        // Items are read back-to-back, in the same order the list was written.
                        val size = parcel.readInt()
                        (0 until size).map {
                            parcelableCreator<PolygonInfoDto>().createFromParcel(parcel)
                        }
                    },
                    totalEligibleAmount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    totalEligibleAmountAsDouble = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    tiers = (0 until parcel.readInt()).map { parcelableCreator<MissionCriteria>().createFromParcel(parcel) },
                    arCriteria = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currentAr = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    rateCriteria = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    currentRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    termsAndPolicy = parcel.readString()!!,
                    currentReward = parcel.readDouble(),
                    currentRewardDescription = parcel.readString(),
                    createdAt = parcel.readString(),
                    updatedAt = parcel.readString(),
                    marked = parcel.readInt() != 0,
                    now = parcel.readSerializable() as DateTime
                )
            }

            override fun newArray(size: Int): Array<DriverMissionResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * A description that isNotNullNorEmpty accepts is returned unchanged; otherwise, for example with
 * an empty description and a reward of 5.0, the price formatter's rendering of 5.0 in the given
 * currency is returned.
 */
fun getReward(rewardDescription: String?, reward: Double, currency: Currency, priceFormatter: PriceFormatter): String {
    val rewardSummary = if (rewardDescription.isNotNullNorEmpty()) rewardDescription else null
    return rewardSummary ?: priceFormatter.applyPriceFormat(reward, currency).toString()
}
