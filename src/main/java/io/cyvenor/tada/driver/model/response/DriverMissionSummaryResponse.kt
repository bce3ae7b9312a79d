/*
 * Holds one driver mission summary read from JSON by the keys on each field, and serves it through
 * DriverMissionInfo. Every derived value (typed enums, currency, durations, eligibility) is
 * forwarded to a DriverMissionDelegate wrapped around this instance, while the visibility flags
 * combine pageType with the delegate's chart type. Parcelling is hand-written: writeToParcel and
 * Creator.createFromParcel must stay in the same field order, and the constructor's parameter
 * order fixes that order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import app.compose.util.LocalizedStringFormatter
import app.models.Currency
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import io.cyvenor.tada.driver.ui.ralvavo.missiondetail.ChartType
import org.joda.time.DateTime
import java.util.Locale
import kotlinx.parcelize.parcelableCreator

/**
 * Adding or reordering a constructor field needs matching edits in writeToParcel and in the
 * positional argument list of createFromParcel, or every later field is read from the wrong slot.
 * now and pageType carry no SerializedKey and are var, so they can be reassigned after
 * construction.
 */
data class DriverMissionSummaryResponse(
	@SerializedKey("id")
	override val id: String,
	@SerializedKey("title")
	override val title: String,
	@SerializedKey("summary")
	override val summary: String,
	@SerializedKey("region")
	override val region: String,
	@SerializedKey("rewardSummary")
	override val rewardSummary: String,
	@SerializedKey("rewardType")
	override val _rewardType: Int,
	@SerializedKey("validFrom")
	override val validFrom: String,
	@SerializedKey("validUntil")
	override val validUntil: String,
	@SerializedKey("rewardDate")
	override val rewardDate: String? = null,
	@SerializedKey("rewardAvailable")
	override val rewardAvailable: Boolean,

	@SerializedKey("missionType")
	override val _missionType: Int,
	@SerializedKey("totalEarning")
	override val totalEarning: Double = 0.0,
	@SerializedKey("totalFinishedCount")
	override val totalFinishedCount: Int = 0,
	@SerializedKey("banned")
	override val banned: Boolean = false,
	@SerializedKey("tiers")
	override val tiers: List<MissionCriteria>?,
	@SerializedKey("achievedTier")
	override val achievedTier: Int = 0,
	@SerializedKey("completedTier")
	override val completedTier: Int?,
	@SerializedKey("numOfTiers")
	override val numOfTiers: Int = 1,
	@SerializedKey("achievedAmount")
	override val achievedAmount: Long = 0,
	@SerializedKey("achievedAmountAsDouble")
	override val achievedAmountAsDouble: Double = 0.0,
	@SerializedKey("nextTargetAmount")
	override val nextTargetAmount: Long = 0,
	@SerializedKey("nextTargetAmountAsDouble")
	override val nextTargetAmountAsDouble: Double = 0.0,
	@SerializedKey("nextTierProgress")
	override val nextTierProgress: Double = 0.0,
	@SerializedKey("currency")
	override val _currency: String,

	@SerializedKey("arCriteria")
	override val arCriteria: Double? = null,
	@SerializedKey("currentAr")
	override val currentAr: Double? = null,
	@SerializedKey("rateCriteria")
	override val rateCriteria: Double? = null,
	@SerializedKey("currentRate")
	override val currentRate: Double? = null,
	@SerializedKey("allDay")
	override val allDay: Boolean = false,
	@SerializedKey("todayTimeSpanStart")
	override val todayTimeSpanStart: String? = null,
	@SerializedKey("todayTimeSpanEnd")
	override val todayTimeSpanEnd: String? = null,
	@SerializedKey("earningIsExceeded")
	override val earningIsExceeded: Boolean = false,

	@SerializedKey("createdAt")
	val createdAt: String? = null,
	@SerializedKey("updatedAt")
	val updatedAt: String? = null,
	@SerializedKey("marked")
	val marked: Boolean = false,

	override var now: DateTime,
	override var pageType: MissionTab,
) : DriverMissionInfo, Parcelable {

	// Derived values are computed by a fresh delegate over this instance on each access
	override fun getBalanceDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
		DriverMissionDelegate(this).getBalanceDuration(locale, dateTimeLocalizeFormatter)

	// Nothing is cached, so reading these properties several times repeats the delegate's work
	// each time.
	override val currency: Currency
		get() = DriverMissionDelegate(this).currency

	override fun getDuration(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
		DriverMissionDelegate(this).getDuration(locale, dateTimeLocalizeFormatter)

	override fun getDurationAndTimeLeftText(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): SpannableStringBuilder =
		DriverMissionDelegate(this).getDurationAndTimeLeftText(context, dateTimeLocalizeFormatter)

	override val eligible: Boolean
		get() = DriverMissionDelegate(this).eligible

	override val missionType: MissionType
		get() = DriverMissionDelegate(this).missionType

	override val progressTrackerType: ChartType
		get() = DriverMissionDelegate(this).progressTrackerType

	override val rewardType: RewardType
		get() = DriverMissionDelegate(this).rewardType

	override fun getStartsIn(context: Context, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
		DriverMissionDelegate(this).getStartsIn(context, dateTimeLocalizeFormatter)

	override val startsInMinutes: Int
		get() = DriverMissionDelegate(this).startsInMinutes

	override fun getTimePeriod(locale: Locale, dateTimeLocalizeFormatter: LocalizedStringFormatter): String =
		DriverMissionDelegate(this).getTimePeriod(locale, dateTimeLocalizeFormatter)

	override val isMissionAvailable: Boolean
		get() = DriverMissionDelegate(this).isMissionAvailable

	// The flags split by chart type and tab: with a Bar chart on the UPCOMING tab only
	// isRewardsVisible is true, and with a Circle chart on UPCOMING only
	// isCircleProgressTrackerVisible is true.
	val isCircleProgressTrackerVisible get() = progressTrackerType == ChartType.Circle

	val isNumberAchievedVisible get() = pageType != MissionTab.UPCOMING && progressTrackerType == ChartType.Bar

	val isRewardsVisible get() = progressTrackerType == ChartType.Bar

	val isRewardEarnedVisible get() = pageType != MissionTab.UPCOMING && progressTrackerType == ChartType.Circle

	val isBarProgressTrackerVisible get() = pageType != MissionTab.UPCOMING && progressTrackerType == ChartType.Bar

	// Booleans are written as ints 1 or 0. writeString accepts null, so nullable strings need no
	// marker. Nullable non-string fields are preceded by a 1/0 presence int.
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(title)
		dest.writeString(summary)
		dest.writeString(region)
		dest.writeString(rewardSummary)
		dest.writeInt(_rewardType)
		dest.writeString(validFrom)
		dest.writeString(validUntil)
		dest.writeString(rewardDate)
		dest.writeInt(if (rewardAvailable) 1 else 0)
		dest.writeInt(_missionType)
		dest.writeDouble(totalEarning)
		dest.writeInt(totalFinishedCount)
		dest.writeInt(if (banned) 1 else 0)
		// A null list writes just 0, while an empty list writes 1 then size 0, so the reader keeps
		// null and empty apart.
		if (tiers == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(tiers.size)
			tiers.forEach {
				// flags are passed through unchanged to each tier's own writer, which appends its
				// fields in place.
				it.writeToParcel(dest, flags)
			}
		}
		dest.writeInt(achievedTier)
		// The value follows only when the marker is 1; a null writes nothing after the 0.
		if (completedTier == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(completedTier)
		}
		dest.writeInt(numOfTiers)
		dest.writeLong(achievedAmount)
		dest.writeDouble(achievedAmountAsDouble)
		dest.writeLong(nextTargetAmount)
		dest.writeDouble(nextTargetAmountAsDouble)
		dest.writeDouble(nextTierProgress)
		dest.writeString(_currency)
		// Each of the four optional doubles has its own marker, so any subset of them can be null
		// independently.
		if (arCriteria == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(arCriteria)
		}
		if (currentAr == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(currentAr)
		}
		if (rateCriteria == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(rateCriteria)
		}
		if (currentRate == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeDouble(currentRate)
		}
		dest.writeInt(if (allDay) 1 else 0)
		dest.writeString(todayTimeSpanStart)
		dest.writeString(todayTimeSpanEnd)
		dest.writeInt(if (earningIsExceeded) 1 else 0)
		dest.writeString(createdAt)
		dest.writeString(updatedAt)
		dest.writeInt(if (marked) 1 else 0)

		// now goes through Java serialization, which Joda DateTime supports.
		dest.writeSerializable(now)
		// pageType is stored by enum name, so renaming a MissionTab constant makes valueOf throw
		// on parcels written before the rename.
		dest.writeString(pageType.name)
	}

	// 0 reports no special contents such as file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<DriverMissionSummaryResponse> {
		/**
		 * Arguments are read strictly in constructor order. The !! reads match fields with
		 * non-null types, which writeToParcel always writes as non-null strings.
		 */
		override fun createFromParcel(parcel: Parcel): DriverMissionSummaryResponse {
			return DriverMissionSummaryResponse(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readInt(),
				parcel.readDouble(),
				parcel.readInt(),
				parcel.readInt() != 0,
				parcel.takeIf { it.readInt() != 0 }?.let {
					// takeIf returns the same parcel as it, so the count and each tier are read
					// from the one stream, right after the presence marker.
					val size = it.readInt()
					List(size) {
						// Each MissionCriteria is rebuilt by its parcelize-generated creator and
						// consumes exactly the fields its writeToParcel appended.
						parcelableCreator<MissionCriteria>().createFromParcel(parcel)
					}
				},
				parcel.readInt(),
				parcel.takeIf { it.readInt() != 0 }?.readInt(),
				parcel.readInt(),
				parcel.readLong(),
				parcel.readDouble(),
				parcel.readLong(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readString()!!,
				parcel.takeIf { it.readInt() != 0 }?.readDouble(),
				parcel.takeIf { it.readInt() != 0 }?.readDouble(),
				parcel.takeIf { it.readInt() != 0 }?.readDouble(),
				parcel.takeIf { it.readInt() != 0 }?.readDouble(),
				parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0,
				parcel.readSerializable() as DateTime,
				MissionTab.valueOf(parcel.readString()!!),
			)
		}

		/**
		 * Returns an array of nulls that the framework fills when unparcelling arrays of this
		 * type.
		 */
		override fun newArray(size: Int): Array<DriverMissionSummaryResponse?> {
			return arrayOfNulls(size)
		}
	}

	// @JvmField exposes CREATOR as a static field named CREATOR on the class, which is where
	// Android looks for the creator when unparcelling.
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DriverMissionSummaryResponse> = Creator()
	}
}
