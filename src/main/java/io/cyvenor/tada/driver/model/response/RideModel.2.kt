package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey
import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.UserModel
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.ProductModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Parcelize writes every constructor property to the Parcel, so each type used here, such as
 * RidePriceHint, DriverTotalFare, RideOption, RideTypeData and AdditionalFare, must itself be
 * parcelable. The JSON key comes from each SerializedKey, not from the property name, so the
 * underscore-prefixed properties still map to keys without the underscore. As a data class,
 * equals, hashCode and copy cover all of these properties, including the var ones. Changing a var
 * while the object is a key in a hash-based set or map changes its hash code, so it can no longer
 * be found there.
 */
@Parcelize
data class RideModel(
    @SerializedKey("id") private val id:String,
    @SerializedKey("shortId") private val shortId: String,
    @SerializedKey("estimatedPrice") private var estimatedPrice: Double,
    @SerializedKey("estimatedNetPrice") private var estimatedNetPrice: Double,
    @SerializedKey("riderSystemFee") private val riderSystemFee: Double,
    @SerializedKey("driverSystemFee") private val driverSystemFee: Double,
    @SerializedKey("riderSystemFeeTax") private val riderSystemFeeTax: Double,
    @SerializedKey("driverSystemFeeTax") private val driverSystemFeeTax: Double,
    @SerializedKey("orderPrice") private val orderPrice: Double,
    @SerializedKey("rideFare") private val rideFare: Double,
    @SerializedKey("receivableFare") private val receivableFare: Double,
    @SerializedKey("driverEarning") private val driverEarning: Double,
    @SerializedKey("balanceAmount") private val balanceAmount: Double,
    @SerializedKey("receivedFare") private val receivedFare: Double,
    @SerializedKey("refundAmount") private var refundAmount: Double,
    @SerializedKey("ridePrice") private var ridePrice: Double,
    @SerializedKey("discount") private val discount: Double?,
    @SerializedKey("couponCode") private val couponCode: String?,
    @SerializedKey("tollFee") private var tollFee: Double,
    @SerializedKey("gantryFee") private var gantryFee: Double,
    @SerializedKey("etcFee") private var etcFee: Double,
    @SerializedKey("totalPrice") private var totalPrice: Double,
    @SerializedKey("ridePriceHint") private var ridePriceHint: RidePriceHint?,
    @SerializedKey("additionalFares") private var additionalFares: ArrayList<AdditionalFare>?,
    @SerializedKey("availableAdditionalFares") private var availableAdditionalFares: List<AvailableAdditionalFare>?,
    @SerializedKey("reservationFee") private val reservationFee: Double,
    @SerializedKey("currency") private val _currency: String?,
    @SerializedKey("netEarnings") private val netEarnings: DriverTotalFare,
    @SerializedKey("miscFees") private val miscFees: DriverTotalFare,
    @SerializedKey("reserves") private val reserves: DriverTotalFare,
    @SerializedKey("rideVatPrice") private val rideVatPrice: Double,
    @SerializedKey("driverIncomeTax") private val driverIncomeTax: Double,
    @SerializedKey("riderCancellationFee") private var riderCancellationFee: Double,
    @SerializedKey("driverCancellationFee") private var driverCancellationFee: Double,
    @SerializedKey("driverCancellationReward") private var driverCancellationReward: Double,
    @SerializedKey("driverPenaltyFee") private var driverPenaltyFee: Double,
    @SerializedKey("payStatus") private var payStatus: Int,
    @SerializedKey("rideStatus") private var rideStatus: Int,
    @SerializedKey("status") private var status: Int,
    @SerializedKey("reservationRideCallAvailableTime") private val _reservationRideCallAvailableTime: String?,
    @SerializedKey("cancelReasonType") private val _cancelReasonType: Int?,
    @SerializedKey("ad") private val ad: Boolean,
    @SerializedKey("mdd") private val mdd: Boolean,
    @SerializedKey("sd") private val sd: Boolean,
    @SerializedKey("mdt") private val isMDT: Boolean,
    @SerializedKey("riderRated") private val riderRated: Boolean?,
    @SerializedKey("driverRated") private val driverRated: Boolean?,
    @SerializedKey("carTypes") private var carTypes: List<Int>?,
    @SerializedKey("companyId") private val companyId: String?,
    @SerializedKey("riderNote") private val riderNote: String?,
    @SerializedKey("cashoutRequestId") private val cashoutRequestId: Long?,
    @SerializedKey("fraud") private val fraud: Boolean,
    @SerializedKey("corporateId") private var corporateId: Long?,
    @SerializedKey("branchId") private var branchId: Long?,
    @SerializedKey("departmentId") private var departmentId: Long?,

    @SerializedKey("grCode") private val grCode: String?,
    @SerializedKey("deepLinkUrl") private val deepLinkUrl: String?,

    @SerializedKey("closed") private val closed: Boolean,
    @SerializedKey("options") private val options: List<RideOption>?,
    @SerializedKey("rideOptionFee") private val rideOptionFee: Double,

    @SerializedKey("driverRepliedEta") private val driverRepliedEta: String?,

    @SerializedKey("creatorName") private val creatorName: String?,
    @SerializedKey("creatorPhone") private val creatorPhone: String?,

    @SerializedKey("rideTypeData") private val rideTypeData: RideTypeData?,

    @SerializedKey("supportTranslation") private val supportTranslation: Boolean,

    @SerializedKey("driverTotalFare") private val _driverTotalFare: DriverTotalFare?,
    @SerializedKey("cashCollected") private val cashCollected: Double,
    @SerializedKey("driverSalesPrice") private val driverSalesPrice: Double,

    @SerializedKey("familyProductRide") private val familyProductRide: Boolean,
    @SerializedKey("wheelchairSpaceProductRide") private val wheelchairSpaceProductRide: Boolean,

    @SerializedKey("fareType") private val _fareType: Int?,
    @SerializedKey("receiptBreakdown") private val receiptBreakdown: List<DriverTotalFare>?,
    @SerializedKey("balanceBreakdown") private val balanceBreakdown: DriverTotalFare?,
    @SerializedKey("estimatedDriverEarning") private val estimatedDriverEarning: Double?,

    @SerializedKey("petRide") private val petRide: Boolean?

) : Parcelable {
    // Parses the call-available time and converts it to the device's default time zone.
    private fun getReservationRideCallAvailableTime(): DateTime {
        // The stored string is read as an ISO-8601 instant. Joda throws IllegalArgumentException
        // if it cannot parse it, and a null value yields the current time rather than failing.
        // withZone keeps the same instant and changes only the zone used to display it. For
        // example, a value written at +00:00 and shown in a +09:00 default zone reads nine hours
        // later on the clock.
        return DateTime(_reservationRideCallAvailableTime).withZone(DateTimeZone.getDefault())
    }
}
