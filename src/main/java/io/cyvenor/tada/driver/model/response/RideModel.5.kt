package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.parcelize.Parcelize
import app.ui.logException
import org.joda.time.DateTime
import serialization.SerializedKey

/**
 * Parcelize writes only primary-constructor properties, so a field added anywhere else is lost
 * when the model is passed through a Bundle or Intent. Because hashCode is overridden by hand, a
 * new constructor field also has to be added there, or two rides differing only in that field
 * share a hash.
 */
@Parcelize
data class RideModel(
    @SerializedKey("id") private val id: String,
    @SerializedKey("shortId") private val shortId: String,
    @SerializedKey("estimatedPrice") private var estimatedPrice: Double,
    @SerializedKey("estimatedNetPrice") private var estimatedNetPrice: Double,
    @SerializedKey("displayPrice") private val displayPrice: String?,
    @SerializedKey("netPrice") private val netPrice: Double,
    @SerializedKey("netDriverPrice") private val netDriverPrice: Double,
    @SerializedKey("riderApplicationFee") private var riderApplicationFee: Double,
    @SerializedKey("driverApplicationFee") private var driverApplicationFee: Double,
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
    @SerializedKey("assignedPoint") private val assignedPoint: LatLngPoint?,
    @SerializedKey("pickUpName") private val pickUpName: String?,
    @SerializedKey("pickUpAddress") private val pickUpAddress: String?,
    @SerializedKey("pickUp") private val pickUp: LatLngPoint?,
    @SerializedKey("pickUpZoneId") private val pickUpZoneId: Long?,
    @SerializedKey("wayPoint") private val wayPoint: LatLngPoint?,
    @SerializedKey("targetPointList") private val targetPointList: List<LatLngPoint>?,
    @SerializedKey("wayPointList") private var wayPointList: ArrayList<LatLngPoint>?,
    @SerializedKey("headingToWayPoint") private val headingToWayPoint: Boolean?,
    @SerializedKey("targetLocation") private val targetLocation: LatLngPoint?,
    @SerializedKey("destination") private var destination: LatLngPoint?,
    @SerializedKey("destinationZoneId") private val destinationZoneId: Long?,
    @SerializedKey("gpsLog") private val gpsLog: RideGpsLog?,
    @SerializedKey("rideDistanceKm") private var rideDistanceKm: Double,
    @SerializedKey("pickUpDistanceKm") private val pickUpDistanceKm: Double,
    @SerializedKey("mapMatchedDistanceKm") private var mapMatchedDistanceKm: Double,
    @SerializedKey("priceDistanceModifier") private val priceDistanceModifier: Double?,
    @SerializedKey("estimatedDistanceMeter") private var estimatedDistanceMeter: Double,
    @SerializedKey("estimatedDistanceKm") private val estimatedDistanceKm: Double,
    @SerializedKey("estimatedPickUpDistanceKm") private val estimatedPickUpDistanceKm: Double?,
    @SerializedKey("pingDistanceKm") private val pingDistanceKm: Double,
    @SerializedKey("changeDestinationLog") private val changeDestinationLog: ChangeDestinationLog?,
    @SerializedKey("matchedOrRideDistanceKm") private val matchedOrRideDistanceKm: Double,
    @SerializedKey("paymentMethod") private var paymentMethod: String?,
    @SerializedKey("paymentMethodGroup") private var paymentMethodGroup: String?,
    @SerializedKey("qrCode") private var qrCode: String?,
    @SerializedKey("qrText") private var qrText: String?
) : Parcelable {

    // The hash folds every field in declaration order as result = 31 * result + field. A null
    // field adds 0, and the Int statuses add their raw value. Int overflow wraps silently, which
    // is harmless for hashing. Moving or removing a line changes every hash value produced. Many
    // inputs are vars, such as estimatedPrice, rideStatus and destination. Changing one after the
    // model is used as a HashMap key or HashSet element moves it to another bucket, so lookups
    // then miss it.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + shortId.hashCode()
        result = 31 * result + estimatedPrice.hashCode()
        result = 31 * result + estimatedNetPrice.hashCode()
        result = 31 * result + (displayPrice?.hashCode() ?: 0)
        result = 31 * result + netPrice.hashCode()
        result = 31 * result + netDriverPrice.hashCode()
        result = 31 * result + riderApplicationFee.hashCode()
        result = 31 * result + driverApplicationFee.hashCode()
        result = 31 * result + riderSystemFee.hashCode()
        result = 31 * result + driverSystemFee.hashCode()
        result = 31 * result + riderSystemFeeTax.hashCode()
        result = 31 * result + driverSystemFeeTax.hashCode()
        result = 31 * result + orderPrice.hashCode()
        result = 31 * result + rideFare.hashCode()
        result = 31 * result + receivableFare.hashCode()
        result = 31 * result + driverEarning.hashCode()
        result = 31 * result + balanceAmount.hashCode()
        result = 31 * result + receivedFare.hashCode()
        result = 31 * result + refundAmount.hashCode()
        result = 31 * result + ridePrice.hashCode()
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (couponCode?.hashCode() ?: 0)
        result = 31 * result + tollFee.hashCode()
        result = 31 * result + gantryFee.hashCode()
        result = 31 * result + etcFee.hashCode()
        result = 31 * result + totalPrice.hashCode()
        result = 31 * result + (ridePriceHint?.hashCode() ?: 0)
        result = 31 * result + (additionalFares?.hashCode() ?: 0)
        result = 31 * result + (availableAdditionalFares?.hashCode() ?: 0)
        result = 31 * result + reservationFee.hashCode()
        result = 31 * result + (_currency?.hashCode() ?: 0)
        result = 31 * result + netEarnings.hashCode()
        result = 31 * result + miscFees.hashCode()
        result = 31 * result + reserves.hashCode()
        result = 31 * result + rideVatPrice.hashCode()
        result = 31 * result + driverIncomeTax.hashCode()
        result = 31 * result + riderCancellationFee.hashCode()
        result = 31 * result + driverCancellationFee.hashCode()
        result = 31 * result + driverCancellationReward.hashCode()
        result = 31 * result + driverPenaltyFee.hashCode()
        // These Int fields enter the hash unchanged, because an Int's hash is its own value.
        result = 31 * result + payStatus
        result = 31 * result + rideStatus
        result = 31 * result + status
        result = 31 * result + (assignedPoint?.hashCode() ?: 0)
        result = 31 * result + (pickUpName?.hashCode() ?: 0)
        result = 31 * result + (pickUpAddress?.hashCode() ?: 0)
        result = 31 * result + (pickUp?.hashCode() ?: 0)
        result = 31 * result + (pickUpZoneId?.hashCode() ?: 0)
        result = 31 * result + (wayPoint?.hashCode() ?: 0)
        result = 31 * result + (targetPointList?.hashCode() ?: 0)
        result = 31 * result + (wayPointList?.hashCode() ?: 0)
        result = 31 * result + (headingToWayPoint?.hashCode() ?: 0)
        result = 31 * result + (targetLocation?.hashCode() ?: 0)
        result = 31 * result + (destination?.hashCode() ?: 0)
        result = 31 * result + (destinationZoneId?.hashCode() ?: 0)
        result = 31 * result + (gpsLog?.hashCode() ?: 0)
        result = 31 * result + rideDistanceKm.hashCode()
        result = 31 * result + pickUpDistanceKm.hashCode()
        result = 31 * result + mapMatchedDistanceKm.hashCode()
        result = 31 * result + (priceDistanceModifier?.hashCode() ?: 0)
        result = 31 * result + estimatedDistanceMeter.hashCode()
        result = 31 * result + estimatedDistanceKm.hashCode()
        result = 31 * result + (estimatedPickUpDistanceKm?.hashCode() ?: 0)
        result = 31 * result + pingDistanceKm.hashCode()
        result = 31 * result + (changeDestinationLog?.hashCode() ?: 0)
        result = 31 * result + matchedOrRideDistanceKm.hashCode()
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodGroup?.hashCode() ?: 0)
        result = 31 * result + (qrCode?.hashCode() ?: 0)
        result = 31 * result + (qrText?.hashCode() ?: 0)
        result = 31 * result + (creditCardId?.hashCode() ?: 0)
        result = 31 * result + (assignTime?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (pickUpStartTime?.hashCode() ?: 0)
        result = 31 * result + (pickUpArrivedTime?.hashCode() ?: 0)
        result = 31 * result + (pickUpTime?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (dropOffTime?.hashCode() ?: 0)
        result = 31 * result + (rideDistanceUpdateTime?.hashCode() ?: 0)
        result = 31 * result + (_reservationRideStartTime?.hashCode() ?: 0)
        result = 31 * result + (_reservationRideCallAvailableTime?.hashCode() ?: 0)
        result = 31 * result + (driverUuid?.hashCode() ?: 0)
        result = 31 * result + (driverInfo?.hashCode() ?: 0)
        result = 31 * result + (riderUuid?.hashCode() ?: 0)
        result = 31 * result + (riderInfo?.hashCode() ?: 0)
        result = 31 * result + (creatorInfo?.hashCode() ?: 0)
        result = 31 * result + (creatorUuid?.hashCode() ?: 0)
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + _productType
        result = 31 * result + (carType?.hashCode() ?: 0)
        result = 31 * result + (_rideType?.hashCode() ?: 0)
        result = 31 * result + (equipments?.hashCode() ?: 0)
        result = 31 * result + appMeter.hashCode()
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (dispatchConfigId?.hashCode() ?: 0)
        result = 31 * result + (chatUrl?.hashCode() ?: 0)
        result = 31 * result + (cancelReason?.hashCode() ?: 0)
        result = 31 * result + (_cancelReasonType?.hashCode() ?: 0)
        result = 31 * result + ad.hashCode()
        result = 31 * result + mdd.hashCode()
        result = 31 * result + sd.hashCode()
        result = 31 * result + isMDT.hashCode()
        result = 31 * result + (riderRated?.hashCode() ?: 0)
        result = 31 * result + (driverRated?.hashCode() ?: 0)
        result = 31 * result + (carTypes?.hashCode() ?: 0)
        result = 31 * result + (companyId?.hashCode() ?: 0)
        result = 31 * result + (riderNote?.hashCode() ?: 0)
        result = 31 * result + (cashoutRequestId?.hashCode() ?: 0)
        result = 31 * result + fraud.hashCode()
        result = 31 * result + (corporateId?.hashCode() ?: 0)
        result = 31 * result + (branchId?.hashCode() ?: 0)
        result = 31 * result + (departmentId?.hashCode() ?: 0)
        result = 31 * result + (grCode?.hashCode() ?: 0)
        result = 31 * result + (deepLinkUrl?.hashCode() ?: 0)
        result = 31 * result + closed.hashCode()
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + rideOptionFee.hashCode()
        result = 31 * result + (driverRepliedEta?.hashCode() ?: 0)
        result = 31 * result + (creatorName?.hashCode() ?: 0)
        result = 31 * result + (creatorPhone?.hashCode() ?: 0)
        result = 31 * result + (rideTypeData?.hashCode() ?: 0)
        result = 31 * result + (_codStatus?.hashCode() ?: 0)
        result = 31 * result + supportTranslation.hashCode()
        result = 31 * result + (_driverTotalFare?.hashCode() ?: 0)
        result = 31 * result + cashCollected.hashCode()
        result = 31 * result + driverSalesPrice.hashCode()
        result = 31 * result + familyProductRide.hashCode()
        result = 31 * result + wheelchairSpaceProductRide.hashCode()
        result = 31 * result + (_fareType?.hashCode() ?: 0)
        result = 31 * result + (receiptBreakdown?.hashCode() ?: 0)
        result = 31 * result + (balanceBreakdown?.hashCode() ?: 0)
        result = 31 * result + (estimatedDriverEarning?.hashCode() ?: 0)
        result = 31 * result + (petRide?.hashCode() ?: 0)
        return result
    }

    // A reserved ride becomes callable only strictly after its call-available time, so at the
    // exact instant this still returns false. Every other ride type can be called at once.
    fun isCallAvailable(): Boolean {
        when (rideType) {
            RideType.RESERVED_RIDE -> return DateTime.now().isAfter(reservationRideCallAvailableTime)
            else -> return true
        }
    }

    // Both conditions are needed. A non-cash payment, or a cash ride with a fee of exactly 0.0,
    // gives false.
    fun isCancellationFeeAvailable() =
        payment == PaymentMethods.CASH && riderCancellationFee > 0.0

    // An expired ride counts as cancelled alongside the four cancel reasons. The raw Int
    // rideStatus is compared against each enum's value, so a status code outside RideStatus is
    // simply not cancelled.
    fun isCancelled() = rideStatus in arrayOf(
        RideStatus.USER_CANCELED.value,
        RideStatus.COMPANY_CANCELED.value,
        RideStatus.DRIVER_CANCELED.value,
        RideStatus.ACCIDENT_CANCELED.value,
        RideStatus.EXPIRED.value
    )

    // Either flag alone marks the ride as a dispatch ride.
    fun isDispatchRide() = ad || mdd

    // The ETA screen opens only while the ride is in PICKUP and no ETA reply has been recorded.
    // Once driverRepliedEta is set, this stays false even though the status is still PICKUP.
    fun isEtaScreenNavigable() =
        rideStatusEnum == RideStatus.PICKUP && driverRepliedEta == null

    // Falls back to the current time when no ride time can be parsed; 259200000 ms is three days
    fun isIn3Days() =
        try {
            // Only the first non-null of dropOffTime, startTime and createTime is parsed. If that
            // text is malformed, the later fields are not tried. Example: a drop-off at 10:00 on
            // Monday keeps this true until just before 10:00 on Thursday. A time in the future is
            // also true.
            DateTime.parse(dropOffTime ?: startTime ?: createTime)
        } catch (e: Exception) {
            e.logException()
            // With this fallback, now plus three days is always after now, so unparseable input
            // makes the ride count as within three days.
            DateTime.now()
        }.withDurationAdded(259200000L, 1).isAfterNow

    fun isMDT() = isMDT

    fun isNaRide() = nameOrAddress(destination) == null

    fun isNextOrder() = isNextOrder
}
