package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import app.models.Currency
import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.prisania.easiway.ewsharedlibrary.Models.UserModel

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.RideStatus

import kotlinx.parcelize.Parcelize

@Parcelize
data class RideModel(
        @SerializedKey("id") private val id : String? = null,
        @SerializedKey("shortId") private val shortId : String? = null,
        @SerializedKey("estimatedPrice") private var estimatedPrice : Double = 0.00,
        @SerializedKey("estimatedNetPrice") private var estimatedNetPrice : Double = 0.00,
        @SerializedKey("displayPrice") val displayPrice : String? = null,
        @SerializedKey("netPrice") private val netPrice : Double = 0.00,
        @SerializedKey("netDriverPrice") private val netDriverPrice : Double = 0.00,
        @SerializedKey("riderApplicationFee") private var riderApplicationFee : Double = 0.00,
        @SerializedKey("driverApplicationFee") var driverApplicationFee : Double = 0.00,
        @SerializedKey("riderSystemFee") private val riderSystemFee : Double = 0.00,
        @SerializedKey("driverSystemFee") private val driverSystemFee : Double = 0.00,
        @SerializedKey("riderSystemFeeTax") private val riderSystemFeeTax : Double = 0.00,
        @SerializedKey("driverSystemFeeTax") private val driverSystemFeeTax : Double = 0.00,
        @SerializedKey("orderPrice") private val orderPrice : Double = 0.00,
        @SerializedKey("rideFare") private val rideFare : Double = 0.00,
        @SerializedKey("receivableFare") private val receivableFare : Double = 0.00,
        @SerializedKey("driverEarning") private val driverEarning : Double = 0.00,
        @SerializedKey("balanceAmount") val balanceAmount : Double = 0.00,
        @SerializedKey("receivedFare") private val receivedFare : Double = 0.00,
        @SerializedKey("refundAmount") private var refundAmount : Double = 0.00,
        @SerializedKey("ridePrice") private var ridePrice : Double = 0.00,
        @SerializedKey("discount") val discount : Double? = null,
        @SerializedKey("couponCode") val couponCode : String? = null,
        @SerializedKey("tollFee") private var tollFee : Double = 0.00,
        @SerializedKey("gantryFee") private var gantryFee : Double = 0.00,
        @SerializedKey("etcFee") private var etcFee : Double = 0.00,
        @SerializedKey("totalPrice") private var totalPrice : Double = 0.00,
        @SerializedKey("ridePriceHint") private var ridePriceHint : RidePriceHint? = null,
        @SerializedKey("additionalFares") var additionalFares : ArrayList<AdditionalFare>? = null,
        @SerializedKey("availableAdditionalFares") var availableAdditionalFares : List<AvailableAdditionalFare>? = null,
        @SerializedKey("reservationFee") private val reservationFee : Double = 0.00,
        @SerializedKey("currency") private val _currency : String? = null,
        @SerializedKey("netEarnings") private val netEarnings : DriverTotalFare? = null,
        @SerializedKey("miscFees") private val miscFees : DriverTotalFare? = null,
        @SerializedKey("reserves") private val reserves : DriverTotalFare? = null,
        @SerializedKey("rideVatPrice") private val rideVatPrice : Double = 0.00,
        @SerializedKey("driverIncomeTax") private val driverIncomeTax : Double = 0.00,
        @SerializedKey("riderCancellationFee") private var riderCancellationFee : Double = 0.00,
        @SerializedKey("driverCancellationFee") private var driverCancellationFee : Double = 0.00,
        @SerializedKey("driverCancellationReward") private var driverCancellationReward : Double = 0.00,
        @SerializedKey("driverPenaltyFee") private var driverPenaltyFee : Double = 0.00,
        @SerializedKey("payStatus") private var payStatus : Int = 0,
        @SerializedKey("rideStatus") private var rideStatus : Int = 0,
        @SerializedKey("status") private var status : Int = 0,
        @SerializedKey("assignedPoint") val assignedPoint : LatLngPoint? = null,
        @SerializedKey("pickUpName") private val pickUpName : String? = null,
        @SerializedKey("pickUpAddress") private val pickUpAddress : String? = null,
        @SerializedKey("pickUp") private val pickUp : LatLngPoint? = null,
        @SerializedKey("pickUpZoneId") private val pickUpZoneId : Long? = null,
        @SerializedKey("wayPoint") private val wayPoint : LatLngPoint? = null,
        @SerializedKey("targetPointList") private val targetPointList : List<LatLngPoint>? = null,
        @SerializedKey("wayPointList") private var wayPointList : ArrayList<LatLngPoint>? = null,
        @SerializedKey("headingToWayPoint") private val headingToWayPoint : Boolean? = null,
        @SerializedKey("targetLocation") private val targetLocation : LatLngPoint? = null,
        @SerializedKey("destination") var destination : LatLngPoint? = null,
        @SerializedKey("destinationZoneId") val destinationZoneId : Long? = null,
        @SerializedKey("gpsLog") private val gpsLog : RideGpsLog? = null,
        @SerializedKey("rideDistanceKm") private var rideDistanceKm : Double = 0.00,
        @SerializedKey("pickUpDistanceKm") private val pickUpDistanceKm : Double = 0.00,
        @SerializedKey("mapMatchedDistanceKm") private var mapMatchedDistanceKm : Double = 0.00,
        @SerializedKey("priceDistanceModifier") private val priceDistanceModifier : Double? = null,
        @SerializedKey("estimatedDistanceMeter") private var estimatedDistanceMeter : Double = 0.00,
        @SerializedKey("estimatedDistanceKm") private val estimatedDistanceKm : Double = 0.00,
        @SerializedKey("estimatedPickUpDistanceKm") private val estimatedPickUpDistanceKm : Double? = null,
        @SerializedKey("pingDistanceKm") private val pingDistanceKm : Double = 0.00,
        @SerializedKey("changeDestinationLog") val changeDestinationLog : ChangeDestinationLog? = null,
        @SerializedKey("matchedOrRideDistanceKm") private val matchedOrRideDistanceKm : Double = 0.00,
        @SerializedKey("paymentMethod") private var paymentMethod : String? = null,
        @SerializedKey("paymentMethodGroup") private var paymentMethodGroup : String? = null,
        @SerializedKey("qrCode") private var qrCode : String? = null,
        @SerializedKey("qrText") private var qrText : String? = null,
        @SerializedKey("creditCardId") val creditCardId : Long? = null,
        @SerializedKey("assignTime") val assignTime : String? = null,
        @SerializedKey("createTime") val createTime : String? = null,
        @SerializedKey("pickUpStartTime") private val pickUpStartTime : String? = null,
        @SerializedKey("pickUpArrivedTime") private val pickUpArrivedTime : String? = null,
        @SerializedKey("pickUpTime") private val pickUpTime : String? = null,
        @SerializedKey("startTime") private val startTime : String? = null,
        @SerializedKey("dropOffTime") private val dropOffTime : String? = null,
        @SerializedKey("rideDistanceUpdateTime") private val rideDistanceUpdateTime : String? = null,
        @SerializedKey("reservationRideStartTime") private val _reservationRideStartTime : String? = null,
        @SerializedKey("reservationRideCallAvailableTime") private val _reservationRideCallAvailableTime : String? = null,
        @SerializedKey("driverUuid") private val driverUuid: String? = null,
        @SerializedKey("driverInfo") private val driverInfo: DriverInfo? = null,
        @SerializedKey("riderUuid") private val riderUuid: String? = null,
        @SerializedKey("riderInfo") private val riderInfo: RiderInfo? = null,
        @SerializedKey("creatorInfo") val creatorInfo: UserModel? = null,
        @SerializedKey("creatorUuid") val creatorUuid: String? = null,
        @SerializedKey("product") private val product: String? = ProductType.TAXI.toApiParam(),
        @SerializedKey("productType") private val _productType: Int = 0,
        @SerializedKey("carType") var carType: Int? = CarType.MEDIUM.code,
        @SerializedKey("rideType") private val _rideType: Int? = null,
        @SerializedKey("equipments") private val equipments: List<Equipment>? = null,
        @SerializedKey("appMeter") val appMeter: Boolean = false,
        @SerializedKey("city") val city: String? = null,
        @SerializedKey("region") private val region: String? = null,
        @SerializedKey("dispatchConfigId") val dispatchConfigId: Long? = null,
        @SerializedKey("chatUrl") val chatUrl: String? = null,
        @SerializedKey("cancelReason") val cancelReason: String? = null,
        @SerializedKey("cancelReasonType") private val _cancelReasonType: Int? = null,
        @SerializedKey("ad") val ad: Boolean = false,
        @SerializedKey("mdd") private val mdd: Boolean = false,
        @SerializedKey("sd") private val sd: Boolean = false,
        @SerializedKey("mdt") private val isMDT: Boolean = false,
        @SerializedKey("riderRated") private val riderRated: Boolean? = false,
        @SerializedKey("driverRated") private val driverRated: Boolean? = null,
        @SerializedKey("carTypes") var carTypes: List<Int>? = null,
        @SerializedKey("companyId") val companyId : String? = null,
        @SerializedKey("riderNote") private val riderNote : String? = null,
        @SerializedKey("cashoutRequestId") val cashoutRequestId : Long? = null,
        @SerializedKey("fraud") private val fraud : Boolean = false,
        @SerializedKey("corporateId") var corporateId : Long? = null,
        @SerializedKey("branchId") var branchId : Long? = null,
        @SerializedKey("departmentId") var departmentId : Long? = null,
        @SerializedKey("grCode") private val grCode : String? = null,
        @SerializedKey("deepLinkUrl") val deepLinkUrl : String? = null,
        @SerializedKey("closed") val closed : Boolean = false,
        @SerializedKey("options") private val options : List<RideOption>? = null,
        @SerializedKey("rideOptionFee") private val rideOptionFee : Double = 0.0,
        @SerializedKey("driverRepliedEta") private val driverRepliedEta: Int? = 0,
        @SerializedKey("creatorName") val creatorName : String? = null,
        @SerializedKey("creatorPhone") val creatorPhone : String? = null,
        @SerializedKey("rideTypeData") private val rideTypeData : CorporateBookingType? = null,
        @SerializedKey("codStatus") private val _codStatus : Int? = null,
        @SerializedKey("supportTranslation") private val supportTranslation : Boolean = false,
        @SerializedKey("driverTotalFare") private val _driverTotalFare : DriverTotalFare? = null,
        @SerializedKey("cashCollected") val cashCollected : Double = 0.0,
        @SerializedKey("driverSalesPrice") private val driverSalesPrice : Double = 0.00,
        @SerializedKey("familyProductRide") private val familyProductRide : Boolean = false,
        @SerializedKey("wheelchairSpaceProductRide") private val wheelchairSpaceProductRide : Boolean = false,
        @SerializedKey("fareType") private val _fareType: Int? = null,
        @SerializedKey("receiptBreakdown") private val receiptBreakdown: ReceiptBreakdown? = null,
        @SerializedKey("balanceBreakdown") val balanceBreakdown: DriverTotalFare? = null,
        @SerializedKey("estimatedDriverEarning") private val estimatedDriverEarning: Double? = null,
        @SerializedKey("petRide") private val petRide: Boolean? = null
): Parcelable {

    /**************************************************************************************************
     * public properties
     **************************************************************************************************/
    val codStatus get() = CodStatus.fromStatus(_codStatus)
    // ad is checked before mdd, so a ride with both flags set is AutoDispatch. sd and isMDT play
    // no part here. With neither ad nor mdd set, the result is None.
    val dispatchType: DispatchType get() = if (ad) DispatchType.AutoDispatch else if (mdd) DispatchType.MyDestination else DispatchType.None
    // A missing cancel reason type becomes -1 before the lookup, so fromValue always receives a
    // non-null Int.
    val cancelReasonType get() = CancelReasonType.fromValue(_cancelReasonType ?: -1)
    // The raw currency string is looked up by name on every read. Nothing is cached, so a changed
    // _currency would show up at once.
    val currency get() = Currency.fromName(_currency)
    // Relies on the ordering of RideStatus. This is true for PICKUP and for every status ordered
    // after it, and false for every status before it.
    val dispatchRideAccept get() = rideStatusEnum >= RideStatus.PICKUP
    // Takes the first option of this type. The result is null when options is null or holds no
    // CAR_SEAT entry.
    val babySeat get() = options?.find { it.type == RideOptionType.CAR_SEAT }
    // Same lookup as babySeat, for BOOSTER_SEAT. A ride can carry both kinds of seat, and each
    // getter sees only its own type.
    val boosterSeat get() = options?.find { it.type == RideOptionType.BOOSTER_SEAT }

    /**************************************************************************************************
     * other methods
     **************************************************************************************************/

    override fun equals(other: Any?): Boolean {
        // Same instance, so the field-by-field walk below is skipped.
        if (this === other) return true

        // Any other type, or null, is never equal. The smart cast that follows gives access to the
        // private fields of other, which the checks below need.
        if (other !is RideModel) return false

        // Every constructor field takes part, including distances, timestamps and GPS data. Two
        // copies of the same ride id fetched at different moments are therefore unequal as soon as
        // any value has moved.
        if (id != other.id) return false
        if (shortId != other.shortId) return false
        // Non-null Double fields use compareTo, not ==. This treats NaN as equal to NaN and 0.0 as
        // different from -0.0. For example, estimatedPrice of 0.0 against -0.0 makes the rides
        // unequal. This matches the bit-based Double hashCode that the data class generates.
        if (estimatedPrice.compareTo(other.estimatedPrice) != 0) return false
        if (estimatedNetPrice.compareTo(other.estimatedNetPrice) != 0) return false
        if (displayPrice != other.displayPrice) return false
        if (netPrice.compareTo(other.netPrice) != 0) return false
        if (netDriverPrice.compareTo(other.netDriverPrice) != 0) return false
        if (riderApplicationFee.compareTo(other.riderApplicationFee) != 0) return false
        if (driverApplicationFee.compareTo(other.driverApplicationFee) != 0) return false
        if (riderSystemFee.compareTo(other.riderSystemFee) != 0) return false
        if (driverSystemFee.compareTo(other.driverSystemFee) != 0) return false
        if (riderSystemFeeTax.compareTo(other.riderSystemFeeTax) != 0) return false
        if (driverSystemFeeTax.compareTo(other.driverSystemFeeTax) != 0) return false
        if (orderPrice.compareTo(other.orderPrice) != 0) return false
        if (rideFare.compareTo(other.rideFare) != 0) return false
        if (receivableFare.compareTo(other.receivableFare) != 0) return false
        if (driverEarning.compareTo(other.driverEarning) != 0) return false
        if (balanceAmount.compareTo(other.balanceAmount) != 0) return false
        if (receivedFare.compareTo(other.receivedFare) != 0) return false
        if (refundAmount.compareTo(other.refundAmount) != 0) return false
        if (ridePrice.compareTo(other.ridePrice) != 0) return false
        // discount is Double?, and Kotlin's == on nullable doubles follows IEEE 754. So null
        // equals only null, NaN never equals NaN, and 0.0 equals -0.0. That is the opposite of the
        // compareTo checks on the non-null fields. The same holds for priceDistanceModifier,
        // estimatedPickUpDistanceKm and estimatedDriverEarning.
        if (discount != other.discount) return false
        if (couponCode != other.couponCode) return false
        if (tollFee.compareTo(other.tollFee) != 0) return false
        if (gantryFee.compareTo(other.gantryFee) != 0) return false
        if (etcFee.compareTo(other.etcFee) != 0) return false
        if (totalPrice.compareTo(other.totalPrice) != 0) return false
        if (ridePriceHint != other.ridePriceHint) return false
        // Lists compare by content and order through List.equals, so an ArrayList and another List
        // holding the same elements in the same order are equal. A null list differs from an empty
        // one.
        if (additionalFares != other.additionalFares) return false
        if (availableAdditionalFares != other.availableAdditionalFares) return false
        if (reservationFee.compareTo(other.reservationFee) != 0) return false
        if (_currency != other._currency) return false
        if (netEarnings != other.netEarnings) return false
        if (miscFees != other.miscFees) return false
        if (reserves != other.reserves) return false
        if (rideVatPrice.compareTo(other.rideVatPrice) != 0) return false
        if (driverIncomeTax.compareTo(other.driverIncomeTax) != 0) return false
        if (riderCancellationFee.compareTo(other.riderCancellationFee) != 0) return false
        if (driverCancellationFee.compareTo(other.driverCancellationFee) != 0) return false
        if (driverCancellationReward.compareTo(other.driverCancellationReward) != 0) return false
        if (driverPenaltyFee.compareTo(other.driverPenaltyFee) != 0) return false
        // Raw Int codes are compared, not their enum forms. Two codes that map to the same enum
        // value still make the rides unequal.
        if (payStatus != other.payStatus) return false
        if (rideStatus != other.rideStatus) return false
        if (status != other.status) return false
        if (assignedPoint != other.assignedPoint) return false
        if (pickUpName != other.pickUpName) return false
        if (pickUpAddress != other.pickUpAddress) return false
        if (pickUp != other.pickUp) return false
        if (pickUpZoneId != other.pickUpZoneId) return false
        if (wayPoint != other.wayPoint) return false
        if (targetPointList != other.targetPointList) return false
        // Order matters here: the same waypoints in a different order make the rides unequal.
        if (wayPointList != other.wayPointList) return false
        if (headingToWayPoint != other.headingToWayPoint) return false
        if (targetLocation != other.targetLocation) return false
        if (destination != other.destination) return false
        if (destinationZoneId != other.destinationZoneId) return false
        if (gpsLog != other.gpsLog) return false
        if (rideDistanceKm.compareTo(other.rideDistanceKm) != 0) return false
        if (pickUpDistanceKm.compareTo(other.pickUpDistanceKm) != 0) return false
        if (mapMatchedDistanceKm.compareTo(other.mapMatchedDistanceKm) != 0) return false
        // Nullable Double, so IEEE 754 rules apply here, unlike the compareTo checks around it.
        if (priceDistanceModifier != other.priceDistanceModifier) return false
        if (estimatedDistanceMeter.compareTo(other.estimatedDistanceMeter) != 0) return false
        if (estimatedDistanceKm.compareTo(other.estimatedDistanceKm) != 0) return false
        if (estimatedPickUpDistanceKm != other.estimatedPickUpDistanceKm) return false
        if (pingDistanceKm.compareTo(other.pingDistanceKm) != 0) return false
        if (changeDestinationLog != other.changeDestinationLog) return false
        if (matchedOrRideDistanceKm.compareTo(other.matchedOrRideDistanceKm) != 0) return false
        if (paymentMethod != other.paymentMethod) return false
        if (paymentMethodGroup != other.paymentMethodGroup) return false
        if (qrCode != other.qrCode) return false
        if (qrText != other.qrText) return false
        if (creditCardId != other.creditCardId) return false
        if (assignTime != other.assignTime) return false
        if (createTime != other.createTime) return false
        if (pickUpStartTime != other.pickUpStartTime) return false
        if (pickUpArrivedTime != other.pickUpArrivedTime) return false
        if (pickUpTime != other.pickUpTime) return false
        if (startTime != other.startTime) return false
        if (dropOffTime != other.dropOffTime) return false
        if (rideDistanceUpdateTime != other.rideDistanceUpdateTime) return false
        // The raw reservation time strings are compared as text, so the same instant written in
        // two formats counts as different.
        if (_reservationRideStartTime != other._reservationRideStartTime) return false
        if (_reservationRideCallAvailableTime != other._reservationRideCallAvailableTime) return false
        if (driverUuid != other.driverUuid) return false
        if (driverInfo != other.driverInfo) return false
        if (riderUuid != other.riderUuid) return false
        if (riderInfo != other.riderInfo) return false
        if (creatorInfo != other.creatorInfo) return false
        if (creatorUuid != other.creatorUuid) return false
        if (product != other.product) return false
        // The stored Int code is compared, not any derived product type.
        if (_productType != other._productType) return false
        if (carType != other.carType) return false
        if (_rideType != other._rideType) return false
        if (equipments != other.equipments) return false
        if (appMeter != other.appMeter) return false
        if (city != other.city) return false
        if (region != other.region) return false
        if (dispatchConfigId != other.dispatchConfigId) return false
        if (chatUrl != other.chatUrl) return false
        if (cancelReason != other.cancelReason) return false
        if (_cancelReasonType != other._cancelReasonType) return false
        if (ad != other.ad) return false
        if (mdd != other.mdd) return false
        if (sd != other.sd) return false
        if (isMDT != other.isMDT) return false
        // riderRated defaults to false but driverRated to null. A ride parsed without driverRated
        // therefore differs from one where it is explicitly false.
        if (riderRated != other.riderRated) return false
        if (driverRated != other.driverRated) return false
        if (carTypes != other.carTypes) return false
        if (companyId != other.companyId) return false
        if (riderNote != other.riderNote) return false
        if (cashoutRequestId != other.cashoutRequestId) return false
        if (fraud != other.fraud) return false
        if (corporateId != other.corporateId) return false
        if (branchId != other.branchId) return false
        if (departmentId != other.departmentId) return false
        if (grCode != other.grCode) return false
        if (deepLinkUrl != other.deepLinkUrl) return false
        if (closed != other.closed) return false
        if (options != other.options) return false
        if (rideOptionFee.compareTo(other.rideOptionFee) != 0) return false
        // driverRepliedEta defaults to 0, not null, so a missing value and an explicit 0 compare
        // equal.
        if (driverRepliedEta != other.driverRepliedEta) return false
        if (creatorName != other.creatorName) return false
        if (creatorPhone != other.creatorPhone) return false
        if (rideTypeData != other.rideTypeData) return false
        if (_codStatus != other._codStatus) return false
        if (supportTranslation != other.supportTranslation) return false
        // The private raw fare object is compared, not any value derived from it.
        if (_driverTotalFare != other._driverTotalFare) return false
        if (cashCollected.compareTo(other.cashCollected) != 0) return false
        if (driverSalesPrice.compareTo(other.driverSalesPrice) != 0) return false
        if (familyProductRide != other.familyProductRide) return false
        if (wheelchairSpaceProductRide != other.wheelchairSpaceProductRide) return false
        if (_fareType != other._fareType) return false
        if (receiptBreakdown != other.receiptBreakdown) return false
        if (balanceBreakdown != other.balanceBreakdown) return false
        // Nullable Double, so IEEE 754 == semantics apply, as for discount.
        if (estimatedDriverEarning != other.estimatedDriverEarning) return false
        if (petRide != other.petRide) return false

        // Reached only when every field matched.
        return true
    }

}
