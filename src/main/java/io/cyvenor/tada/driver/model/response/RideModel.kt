/*
 * Models one ride record as read from keyed JSON and passed between Android components as a
 * Parcelable, keeping raw codes, amounts, points and time strings as constructor properties.
 * Private underscore-prefixed fields hold raw integer or string codes, and public getters turn
 * them into enums such as RideType, FareType and RideStatus, with a default when a code is null or
 * unknown. Most flags and display rules build on a few of those getters, chiefly rideType,
 * rideStatusEnum, payment, paymentMethodGroup and regionModel, so changing one of them shifts many
 * results. Several inputs are vars, so every getter is recomputed on each read and follows later
 * assignments. equals, hashCode and toString are written by hand over the same property set in the
 * same order.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.UserModel

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog
import io.cyvenor.tada.driver.model.ProductModel
import app.bank.display.parseWithZoneToString
import app.models.Currency
import app.ui.isStreetHailing
import app.ui.logException
import app.models.RideType2
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethodGroup
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.model.FareType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Parcelize writes only primary-constructor properties to the Parcel, so every type here must be
 * Parcelable or otherwise supported by Parcelize. Adding a field of an unsupported type fails at
 * compile time. Because this is a data class, equals, hashCode, copy and toString cover every
 * constructor property, including the mutable vars and list contents. Changing a var after the
 * instance is stored in a hash-based set or map changes its hash code. Non-null Double fields
 * default to 0.0 when omitted at construction, so an absent amount and a real zero look the same.
 * The nullable ones, such as discount, priceDistanceModifier and estimatedPickUpDistanceKm, keep
 * that difference. carType is nullable but defaults to 0, not null. payStatus defaults to
 * RidePayStatus.UNKNOWN.key and productType to RIDE_PRODUCT_TYPE_ONE_TIME, so a ride built without
 * them reads as unknown pay status and a one-time product.
 *
 * Parcelize writes every constructor property to the Parcel, so each type used here, such as
 * RidePriceHint, DriverTotalFare, RideOption, RideTypeData and AdditionalFare, must itself be
 * parcelable. The JSON key comes from each SerializedKey, not from the property name, so the
 * underscore-prefixed properties still map to keys without the underscore. As a data class,
 * equals, hashCode and copy cover all of these properties, including the var ones. Changing a var
 * while the object is a key in a hash-based set or map changes its hash code, so it can no longer
 * be found there.
 *
 * Parcelize writes only primary-constructor properties, so a field added anywhere else is lost
 * when the model is passed through a Bundle or Intent. Because hashCode is overridden by hand, a
 * new constructor field also has to be added there, or two rides differing only in that field
 * share a hash.
 *
 * Ride response. Each annotation's key is the same text as its property name, except `_currency`,
 * which is read as "currency". Renaming a Kotlin property therefore leaves its key unchanged, but
 * changing the key string does change what is read. Amounts are Doubles, so sums of fares can
 * carry floating-point rounding. Properties declared `var` (for example tollFee, totalPrice,
 * rideStatus, destination) can be reassigned after construction. Those declared `val` are fixed at
 * construction.
 */
@Parcelize
data class RideModel(
        @SerializedKey("id") val id: String = "",
        @SerializedKey("shortId") val shortId: String? = null,
        @SerializedKey("estimatedPrice") var estimatedPrice: Double = 0.0, // 예상 가격
        @SerializedKey("estimatedNetPrice") var estimatedNetPrice: Double = 0.0, // 예상 순가격
        @SerializedKey("displayPrice") val displayPrice: String? = null,
        @SerializedKey("netPrice") val netPrice: Double = 0.0, // 순 요금
        @SerializedKey("netDriverPrice") val netDriverPrice: Double = 0.0, // 순 요금 (driver)
        @SerializedKey("riderApplicationFee") var riderApplicationFee: Double = 0.0, // rider application fee
        @SerializedKey("driverApplicationFee") var driverApplicationFee: Double = 0.0,
        @SerializedKey("riderSystemFee") val riderSystemFee: Double = 0.0,
        @SerializedKey("driverSystemFee") val driverSystemFee: Double = 0.0,
        //System Fee Tax
        @SerializedKey("riderSystemFeeTax") val riderSystemFeeTax: Double = 0.0,
        @SerializedKey("driverSystemFeeTax") val driverSystemFeeTax: Double = 0.0,
        @SerializedKey("orderPrice") val orderPrice: Double = 0.0,
        @SerializedKey("rideFare") val rideFare: Double = 0.0,
        @SerializedKey("receivableFare") val receivableFare: Double = 0.0,

        @SerializedKey("driverEarning") val driverEarning: Double = 0.0,
        @SerializedKey("balanceAmount") val balanceAmount: Double = 0.0,
        @SerializedKey("receivedFare") val receivedFare: Double = 0.0,
        @SerializedKey("refundAmount") var refundAmount: Double = 0.0,

        @SerializedKey("ridePrice") var ridePrice: Double = 0.0,

        @SerializedKey("discount") val discount: Double? = null, // 할인금액
        @SerializedKey("couponCode") val couponCode: String? = null, // 쿠폰 코드

        @SerializedKey("tollFee") var tollFee: Double = 0.0, // 톨게이트 금액
        @SerializedKey("gantryFee") var gantryFee: Double = 0.0, // 겐티 금액
        @SerializedKey("etcFee") var etcFee: Double = 0.0, // 기타 금액

        @SerializedKey("totalPrice") var totalPrice: Double = 0.0, //총금액
        @SerializedKey("ridePriceHint") var ridePriceHint: RidePriceHint? = null,
        @SerializedKey("additionalFares") var additionalFares: ArrayList<AdditionalFare>? = ArrayList(),
        @SerializedKey("availableAdditionalFares") var availableAdditionalFares: List<AvailableAdditionalFare>? = null,
        @SerializedKey("reservationFee") val reservationFee: Double = 0.0,
        @SerializedKey("currency") val _currency: String? = null,
        @SerializedKey("netEarnings") val netEarnings: DriverTotalFare? = null,
        @SerializedKey("miscFees") val miscFees: DriverTotalFare? = null, //잡비
        @SerializedKey("reserves") val reserves: DriverTotalFare? = null, //예비금
        @SerializedKey("rideVatPrice") val rideVatPrice: Double = 0.0,
        @SerializedKey("driverIncomeTax") val driverIncomeTax: Double = 0.0,

        @SerializedKey("riderCancellationFee") var riderCancellationFee: Double = 0.0,
        @SerializedKey("driverCancellationFee") var driverCancellationFee: Double = 0.0,
        @SerializedKey("driverCancellationReward") var driverCancellationReward: Double = 0.0,
        @SerializedKey("driverPenaltyFee") var driverPenaltyFee: Double = 0.0,
        @SerializedKey("payStatus") var payStatus: Int = RidePayStatus.UNKNOWN.key, // 결제 상태
        @SerializedKey("rideStatus") var rideStatus: Int = 0, // 라이드 상태
        @SerializedKey("status") var status: Int = 0, // current ride status,
        @SerializedKey("assignedPoint") val assignedPoint: LatLngPoint? = null,
        @SerializedKey("pickUpName") val pickUpName: String? = null,
        @SerializedKey("pickUpAddress") val pickUpAddress: String? = null,
        @SerializedKey("pickUp") val pickUp: LatLngPoint? = null,
        @SerializedKey("pickUpZoneId") val pickUpZoneId: Long? = null, //the zoneId of pick up location
        @SerializedKey("wayPoint") val wayPoint: LatLngPoint? = null,
        @SerializedKey("targetPointList") val targetPointList: List<LatLngPoint?>? = null,
        @SerializedKey("wayPointList") var wayPointList: ArrayList<LatLngPoint?>? = ArrayList(),
        @SerializedKey("headingToWayPoint") val headingToWayPoint: Boolean? = null,
        @SerializedKey("targetLocation") val targetLocation: LatLngPoint? = null,
        @SerializedKey("destination") var destination: LatLngPoint? = null,
        @SerializedKey("destinationZoneId") val destinationZoneId: Long? = null, //the zoneId of destination location

        @SerializedKey("gpsLog") val gpsLog: RideGpsLog? = null,
        @SerializedKey("rideDistanceKm") var rideDistanceKm: Double = 0.0,
        @SerializedKey("pickUpDistanceKm") val pickUpDistanceKm: Double = 0.0,
        @SerializedKey("mapMatchedDistanceKm") var mapMatchedDistanceKm: Double = 0.0, //맵매칭 거리
        @SerializedKey("priceDistanceModifier") val priceDistanceModifier: Double? = null,

        @SerializedKey("estimatedDistanceMeter") var estimatedDistanceMeter: Double = 0.0, //예상 거리 (미터단위)
        @SerializedKey("estimatedDistanceKm") val estimatedDistanceKm: Double = 0.0,
        @SerializedKey("estimatedPickUpDistanceKm") val estimatedPickUpDistanceKm: Double? = null,
        @SerializedKey("pingDistanceKm") val pingDistanceKm: Double = 0.0,
        @SerializedKey("changeDestinationLog") val changeDestinationLog: ChangeDestinationLog? = null,
        @SerializedKey("matchedOrRideDistanceKm") val matchedOrRideDistanceKm: Double = 0.0,

        @SerializedKey("paymentMethod") var paymentMethod: String? = null,
        @SerializedKey("paymentMethodGroup") var paymentMethodGroup: String? = null,
        @SerializedKey("qrCode") var qrCode: String? = null,
        @SerializedKey("qrText") var qrText: String? = null,
        @SerializedKey("creditCardId") val creditCardId: Long? = null,

        @SerializedKey("assignTime") val assignTime: String? = null,
        @SerializedKey("createTime") val createTime: String? = null,
        @SerializedKey("pickUpStartTime") val pickUpStartTime: String? = null,
        @SerializedKey("pickUpArrivedTime") val pickUpArrivedTime: String? = null,
        @SerializedKey("pickUpTime") val pickUpTime: String? = null,
        @SerializedKey("startTime") val startTime: String? = null,
        @SerializedKey("dropOffTime") var dropOffTime: String? = null,
        @SerializedKey("rideDistanceUpdateTime") val rideDistanceUpdateTime: String? = null,
        @SerializedKey("reservationRideStartTime") private val _reservationRideStartTime: String? = null,
        @SerializedKey("reservationRideCallAvailableTime") private val _reservationRideCallAvailableTime: String? = null,

        @SerializedKey("driverUuid") val driverUuid: String? = null,
        @SerializedKey("driverInfo") val driverInfo: DriverInfo? = null,

        @SerializedKey("riderUuid") val riderUuid: String? = null,
        @SerializedKey("riderInfo") val riderInfo: UserModel? = null,
        @SerializedKey("creatorInfo") val creatorInfo: UserModel? = null,
        @SerializedKey("creatorUuid") val creatorUuid: String? = null,

        @SerializedKey("product") val product: ProductModel? = null,
        @SerializedKey("productType") private val _productType: Int = RIDE_PRODUCT_TYPE_ONE_TIME,
        @SerializedKey("carType") var carType: Int? = 0,
        @SerializedKey("rideType") private val _rideType: Int? = null,
        @SerializedKey("equipments") val equipments: Int? = null,
        @SerializedKey("appMeter") val appMeter: Boolean = false,

        @SerializedKey("city") val city: String? = null,
        @SerializedKey("region") val region: String? = null,
        @SerializedKey("dispatchConfigId") val dispatchConfigId: Long? = null,
        @SerializedKey("chatUrl") val chatUrl: String? = null,
        @SerializedKey("cancelReason") val cancelReason: String? = null,
        @SerializedKey("cancelReasonType") private val _cancelReasonType: Int? = null,

        @SerializedKey("ad") val ad: Boolean = false,
        @SerializedKey("mdd") val mdd: Boolean = false,
        @SerializedKey("sd") val sd: Boolean = false,
        @SerializedKey("mdt") val isMDT: Boolean = false,

        @SerializedKey("riderRated") val riderRated: Boolean? = null,
        @SerializedKey("driverRated") val driverRated: Boolean? = null,

        @SerializedKey("carTypes") var carTypes: MutableList<Int>? = null,

        @SerializedKey("companyId") val companyId: String? = null,
        @SerializedKey("riderNote") val riderNote: String? = null,

        @SerializedKey("cashoutRequestId") val cashoutRequestId: Long? = null,
        @SerializedKey("fraud") val fraud: Boolean = false,

        //company info
        @SerializedKey("corporateId") var corporateId: Long? = null,
        @SerializedKey("branchId") var branchId: Long? = null,
        @SerializedKey("departmentId") var departmentId: Long? = null,
        @SerializedKey("grCode") val grCode: String? = null,
        @SerializedKey("deepLinkUrl") val deepLinkUrl: String? = null,

        @SerializedKey("closed") val closed: Boolean = false,
        @SerializedKey("options") val options: MutableList<RideOption>? = null,
        @SerializedKey("rideOptionFee") val rideOptionFee: Double = 0.0,
        @SerializedKey("driverRepliedEta") val driverRepliedEta: String? = null,

        @SerializedKey("creatorName") val creatorName: String? = null,
        @SerializedKey("creatorPhone") val creatorPhone: String? = null,
        @SerializedKey("rideTypeData") val rideTypeData: RideTypeData? = null,
        @SerializedKey("codStatus") private val _codStatus: Int? = null,
        @SerializedKey("supportTranslation") val supportTranslation: Boolean = false,
        @SerializedKey("driverTotalFare") private val _driverTotalFare: DriverTotalFare? = null,
        @SerializedKey("cashCollected") val cashCollected: Double = 0.0,
        @SerializedKey("driverSalesPrice") val driverSalesPrice: Double = 0.0,
        @SerializedKey("familyProductRide") val familyProductRide: Boolean = false, //when family product requested or accepted, this value will return true
        @SerializedKey("wheelchairSpaceProductRide") val wheelchairSpaceProductRide: Boolean = false, //when wheelchair space product requested or accepted, this value will return true

        @SerializedKey("fareType") private val _fareType: Int? = null,
        @SerializedKey("receiptBreakdown") val receiptBreakdown: MutableList<DriverTotalFare?>? = null,
        @SerializedKey("balanceBreakdown") val balanceBreakdown: DriverTotalFare? = null,
        @SerializedKey("estimatedDriverEarning") val estimatedDriverEarning: Double? = 0.0,
        @SerializedKey("petRide") val petRide: Boolean? = null

) : Parcelable {

    // Declared in the body rather than the constructor, so Parcelize does not write it and equals,
    // hashCode and toString ignore it. A ride rebuilt from a Parcel or made by copy starts with
    // false here, and two rides that differ only in this flag compare equal.
    var isNextOrder: Boolean = false

    /**************************************************************************************************
     * public properties
     **************************************************************************************************/
    val codStatus get() = CodStatus.fromStatus(_codStatus)
    // ad is tested before mdd, so a ride with both flags set reports AutoDispatch. sd and isMDT
    // play no part, so when neither ad nor mdd is set the result is None.
    val dispatchType: DispatchType get() = if (ad) DispatchType.AutoDispatch else if (mdd) DispatchType.MyDestination else DispatchType.None
    // A null raw code is passed as -1, so fromValue always receives an Int; what -1 maps to is
    // decided by CancelReasonType.
    val cancelReasonType get() = CancelReasonType.fromValue(_cancelReasonType ?: -1)
    // Reads the raw string stored under the "currency" key; how a null or unknown name converts is
    // decided by Currency.fromName.
    val currency get() = Currency.fromName(_currency)
    // Compares enum constants, which Kotlin orders by their declaration position in RideStatus,
    // not by the numeric rideStatus code. Reordering the RideStatus entries changes which statuses
    // count as accepted.
    val dispatchRideAccept get() = rideStatusEnum >= RideStatus.PICKUP
    // Returns the first option whose type is CAR_SEAT, or null when options is null or holds none;
    // a later option of the same type is never seen.
    val babySeat get() = options?.find { it.type == RideOptionType.CAR_SEAT }
    // Same first-match lookup as babySeat with BOOSTER_SEAT, so both can be non-null at once when
    // the options list carries each type.
    val boosterSeat get() = options?.find { it.type == RideOptionType.BOOSTER_SEAT }

    // When the raw fare is null, each read builds a new empty DriverTotalFare, so changes made to
    // the returned object are not kept and the next read gives another fresh one. equals and
    // hashCode still use the raw nullable field.
    val driverTotalFare: DriverTotalFare
        get() = _driverTotalFare ?: DriverTotalFare()

    // A missing or unrecognised code falls back to APP_METERED_FARE, so meteredFare is true for a
    // ride that carries no fare type at all.
    val fareType: FareType
        get() = FareType.fromValue(_fareType) ?: FareType.APP_METERED_FARE

    // True only while the status is INUSE and rideType resolves to APP_METER_RIDE. rideType also
    // falls back to APP_METER_RIDE when _rideType is unrecognised and destination is null, so such
    // a ride counts here while in use.
    val fixedFareRide: Boolean
        get() = rideStatusEnum == RideStatus.INUSE && rideType == RideType.APP_METER_RIDE

    // Example: group QR with riderApplicationFee 0.5 gives 0.5. Group QR with 0.0, or a cash
    // payment with 0.5, gives 0.0. A negative fee is also reported as 0.0.
    val imposedQrTransactionFee: Double
        get() = if ( PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR && riderApplicationFee > 0.0 ) riderApplicationFee else 0.0

    // Applies to a cash payment or a QR group. Example: cash with riderSystemFee 1.2 gives 1.2,
    // cash with -1.0 gives 0.0, and a credit card with 1.2 gives 0.0. Unlike systemFeeActivation,
    // a QR ride here needs no rider application fee.
    val imposedRiderSystemFee: Double
        get() = if ( payment == PaymentMethods.CASH || PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR) riderSystemFee.takeIf { it > 0.0 } ?: 0.0 else 0.0

    // Includes APP_METERED_FARE, which is also the fallback of fareType, so this is broader than
    // meteredFareRide, which only looks for the car meter.
    val meteredFare: Boolean
        get() = fareType in arrayOf(FareType.APP_METERED_FARE, FareType.CAR_METERED_FARE)

    // Either signal is enough: a CAR_METER_RIDE with any fare type, or any ride type whose fare
    // type is CAR_METERED_FARE. skipAdditionalFareInput depends on this.
    val meteredFareRide: Boolean
        get() = rideType == RideType.CAR_METER_RIDE || fareType == FareType.CAR_METERED_FARE

    // All three must hold: no offered additional fares (a null list counts as empty), a QR payment
    // group, and a region configuration with availableSimpleFlow set. An unknown region code gives
    // a null configuration and so false.
    val needSimpleFlow: Boolean
        get() = availableAdditionalFares.isNullOrEmpty() && PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR && RegionConfiguration.fromCode(region)?.availableSimpleFlow == true

    // Singapore rides report the driver's net price. Every other region, including a region code
    // that does not resolve, reports orderPrice.
    val orderPriceByRegion: Double
        get() = if (regionModel == RegionConfiguration.SINGAPORE) netDriverPrice else orderPrice

    // Resolved on each read from the mutable paymentMethod string, so reassigning paymentMethod
    // changes payment and every flag built on it, such as isCancellationFeeAvailable and
    // shouldDisplayVoucherView.
    val payment: PaymentMethods?
        get() = PaymentMethods.fromValue(paymentMethod)

    // A product object takes precedence. If product has a type, _productType is ignored; otherwise
    // the raw code is mapped, with PrivateHire as the default for values RideType2 does not know.
    val productType: RideType2
        get() = product?.type ?: RideType2.fromValueWithDefault(_productType, RideType2.PrivateHire)

    // Looked up again from the raw region string on each read. needSimpleFlow and
    // shouldDisplayBalanceView call fromCode(region) directly, so they use the same configuration
    // that this property returns.
    val regionModel: RegionConfiguration?
        get() = RegionConfiguration.fromCode(region)

    // Parses the raw string with the DateTime constructor and shifts it to the device's default
    // zone. There is no catch here, so a parsing error escapes this getter, unlike startDate,
    // which returns null.
    val reservationRideStartTime: DateTime
        get() = DateTime(_reservationRideStartTime).withZone(DateTimeZone.getDefault())

    // Checked top to bottom, and the first match wins. Example: a delivery ride that also has
    // driverCancellationReward 5.0 is DeliveryHistory, not CancellationRewardHistory, because the
    // delivery test comes first. A street-hailing ride of neither meter type falls through to the
    // later tests.
    val rideHistoryType: RideHistoryType
        get() = if(isStreetHailing() && rideType == RideType.APP_METER_RIDE) RideHistoryType.KhStreetHailingHistory
                else if(isStreetHailing() && rideType == RideType.CAR_METER_RIDE) RideHistoryType.SgQrPayHistory
                else if(rideType == RideType.DELIVERY) RideHistoryType.DeliveryHistory
                else if(driverCancellationReward > 0.0) RideHistoryType.CancellationRewardHistory
                else RideHistoryType.AppOrderHistory

    // Converts the mutable integer rideStatus on each read. Several checks below compare the raw
    // Int against RideStatus.value instead, so both forms rely on the same codes.
    val rideStatusEnum: RideStatus
        get() = RideStatus.fromValue(rideStatus)

    // An explicit, recognised code wins. Otherwise the ride is treated as BASE_RIDE when a
    // destination is set and APP_METER_RIDE when it is not. Assigning destination later can
    // therefore change rideType, and with it fixedFareRide and rideHistoryType.
    val rideType: RideType
        get() = RideType.fromValue(_rideType) ?: if (destination != null) RideType.BASE_RIDE else RideType.APP_METER_RIDE

    // Needs both the Vietnam region configuration and a credit-card payment; any other region or
    // payment method gives false.
    val shouldDisplayDriverApplicationFeeView: Boolean
        get() = regionModel == RegionConfiguration.VIETNAM && payment == PaymentMethods.CREDITCARD

    // A null payment gives false. Otherwise cash, or any payment method whose qrPay flag is set,
    // shows the voucher view.
    val shouldDisplayVoucherView: Boolean
        get() = payment == PaymentMethods.CASH || payment?.qrPay == true

    // Input is skipped only when the ride is not car-metered and no additional fares are offered;
    // a null list counts as empty.
    val skipAdditionalFareInput: Boolean
        get() = !meteredFareRide && availableAdditionalFares.isNullOrEmpty()

    // Same first-match lookup as babySeat, for the SMART_CALL type; isSmartCall builds on this.
    val smartCall: RideOption?
        get() = options?.find { it.type == RideOptionType.SMART_CALL }

    // Picks which time string to parse from the status, then converts it to the device zone, and
    // returns null instead of throwing when parsing fails.
    val startDate: DateTime?
        get() {
            // EXPIRED is not in this list, although isCancelled counts it, so an expired ride
            // takes the startTime branch.
            val dateString = if (rideStatus in arrayOf(RideStatus.USER_CANCELED.value, RideStatus.DRIVER_CANCELED.value, RideStatus.COMPANY_CANCELED.value, RideStatus.ACCIDENT_CANCELED.value)) {
                // Prefers the pick-up start time and falls back to the assign time when that is
                // null.
                pickUpStartTime ?: assignTime
            } else {
                // Every other status, including FINISHED, INUSE and EXPIRED, uses the ride start
                // time.
                startTime
            }
            // Any exception thrown while parsing gives null, so callers must handle a null start
            // date.
            return try { DateTime.parse(dateString).withZone(DateTimeZone.getDefault()) } catch (e: Exception) { null }

        }

    // Combines the payment type with the two rider fees; the cases are traced at the return below.
    val systemFeeActivation: Boolean
        get() {
            // Compares the resolved enum, so a paymentMethod string that fromValue does not
            // recognise counts as not cash.
            val isCash = payment == PaymentMethods.CASH
            // QR is judged by the separate paymentMethodGroup string, not by paymentMethod, so
            // both tests can be true for the same ride.
            val isQr = PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR
            // The application fee counts only for a cash or QR ride with a positive
            // riderApplicationFee.
            val isApplicationFee = (isCash || isQr) && riderApplicationFee > 0.0
            // Cases: cash with riderSystemFee 1.0 and no application fee gives true. Cash with
            // both fees 0.0 gives false. QR with riderSystemFee 1.0 and riderApplicationFee 0.0
            // gives false, because a QR ride turns this on only through a positive application
            // fee. QR with riderApplicationFee 0.3 gives true.
            return (isCash || isApplicationFee) && (riderSystemFee > 0.0 || isApplicationFee)
        }

    // Parses the call-available time and converts it to the device's default time zone.
    private fun getReservationRideCallAvailableTime(): DateTime {
        // Read only by isCallAvailable, and only for reserved rides.
        return DateTime(_reservationRideCallAvailableTime).withZone(DateTimeZone.getDefault())
    }

    // Only reserved rides are gated. Every other ride type, including both fallback types of
    // rideType, is callable at once.
    val isCallAvailable: Boolean get() {
        when (rideType) {
            // isAfter is strict, so at the exact call-available instant this is still false. The
            // clock is read on each access, so the value changes over time without any field
            // changing.
            RideType.RESERVED_RIDE -> return DateTime.now().isAfter(getReservationRideCallAvailableTime())
            else -> return true
        }
    }

    // Needs both a cash payment and a positive rider cancellation fee; the same fee with any other
    // payment method gives false.
    val isCancellationFeeAvailable get() =
        payment == PaymentMethods.CASH && riderCancellationFee > 0.0

    // Unlike startDate and startToEndTime, EXPIRED counts as cancelled here. Matching is on the
    // raw Int, so a status code outside this list is never cancelled.
    val isCancelled get() = rideStatus in arrayOf(
        RideStatus.USER_CANCELED.value,
        RideStatus.COMPANY_CANCELED.value,
        RideStatus.DRIVER_CANCELED.value,
        RideStatus.ACCIDENT_CANCELED.value,
        RideStatus.EXPIRED.value
    )

    // True when either the auto-dispatch or the my-destination flag is set, which is exactly when
    // dispatchType is not None; sd and isMDT do not count.
    val isDispatchRide get() = ad || mdd

    // The ETA screen opens only during pick-up while no ETA reply is stored; any non-null reply,
    // even an empty string, blocks it.
    fun isEtaScreenNavigable() =
        rideStatusEnum == RideStatus.PICKUP && driverRepliedEta == null

    // Falls back to the current time when no ride time can be parsed; 259200000 ms is three days
    val isIn3Days get() =
        try {
            // Uses the first non-null of drop-off, start and creation time. Example: a drop-off
            // two days ago plus three days lies one day ahead, so true; a drop-off four days ago
            // gives false.
            DateTime.parse(dropOffTime ?: startTime ?: createTime)
        } catch (e: Exception) {
            // Logs the failure before falling back, so each read of this property with bad data
            // logs again.
            e.logException()
            // With this fallback, now plus three days is always after now, so an unparsable ride
            // time reads as within three days.
            DateTime.now()
        }.withDurationAdded(259200000L, 1).isAfterNow

    // True when nameOrAddress on the destination yields null; what that call returns for a null
    // destination decides the result for rides without one.
    val isNaRide get() = destination.nameOrAddress() == null

    // discount is a val, so it can be smart-cast after the null check. Null, 0.0 and a negative
    // discount all mean no voucher.
    val isRideAppliedVoucher: Boolean get() {
        return discount != null && discount > 0.0
    }

    // The elvis operator binds tighter than !=, so this reads (price or 0.0) != 0.0. No smart-call
    // option, a null price, or a price of exactly 0.0 all give false.
    fun isSmartCall() = smartCall?.price ?: 0.0 != 0.0 // smartcall 0원자리가 'None' Option

    // Requires a positive discount and a payment whose isCash flag is set; an unrecognised payment
    // method gives false.
    fun isVoucherAppliedAndCash(): Boolean {
        return isRideAppliedVoucher && payment?.isCash == true
    }

    // All four must hold: ordinary app-order history, a ride time within three days, a driver not
    // marked as rated (null counts as not rated), and the FINISHED status code. Cancelled and
    // expired rides never show the icon.
    fun needToShowReviewIcon(): Boolean {
        return rideHistoryType == RideHistoryType.AppOrderHistory && isIn3Days && driverRated != true && rideStatus == RideStatus.FINISHED.value
    }

    // Hidden for Cambodia. Elsewhere it is shown for a balance payment or an applied voucher.
    fun shouldDisplayBalanceView(): Boolean {
        // let does not skip a null region, so fromCode also receives null, and its result is
        // compared with Cambodia.
        return region.let { RegionConfiguration.fromCode(it) } != RegionConfiguration.CAMBODIA &&
            (payment?.balance == true || isRideAppliedVoucher)
    }

    // True only for the cash and delivery payment methods. A null or any other payment gives
    // false.
    fun showMoreReceiptInfo(): Boolean {
        return payment == PaymentMethods.CASH || payment == PaymentMethods.DELIVERY
    }

    // Builds "HH:mm" text through parseWithZoneToString. The branches are tried in order, and the
    // first match wins.
    fun startToEndTime(dashType: DashType): String {
        return when {
            // Street-hailing car-meter rides show only the drop-off time, even when finished,
            // because this branch comes before the FINISHED one.
            rideHistoryType == RideHistoryType.SgQrPayHistory -> {
                dropOffTime.parseWithZoneToString("HH:mm")
            }
            rideStatus == RideStatus.FINISHED.value -> {
                // Example: start "09:05" and drop-off "09:40" give "09:05", then dashType.ch, then
                // "09:40", joined with no spaces added.
                startTime.parseWithZoneToString("HH:mm") + dashType.ch + dropOffTime.parseWithZoneToString("HH:mm")
            }
            // Same cancelled list as startDate, so EXPIRED and every other status fall through to
            // the empty string.
            rideStatus in arrayOf(RideStatus.USER_CANCELED.value, RideStatus.DRIVER_CANCELED.value, RideStatus.COMPANY_CANCELED.value, RideStatus.ACCIDENT_CANCELED.value) -> {
                (pickUpStartTime ?: assignTime).parseWithZoneToString("HH:mm")
            }
            else -> ""
        }
    }

    /**************************************************************************************************
     * other methods
     **************************************************************************************************/

    override fun equals(other: Any?): Boolean {
        // Identity shortcut. The checks below compare every constructor property, so instances
        // that differ only in isNextOrder are equal.
        if (this === other) return true

        // A null or non-RideModel argument returns false here.
        if (other !is RideModel) return false

        if (id != other.id) return false
        if (shortId != other.shortId) return false
        // Non-null Doubles are compared with compareTo, under which 0.0 and -0.0 differ and NaN
        // equals NaN. Double.hashCode treats both cases the same way, so rides equal here also
        // hash equally on these fields.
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
        if (discount != other.discount) return false
        if (couponCode != other.couponCode) return false
        if (tollFee.compareTo(other.tollFee) != 0) return false
        if (gantryFee.compareTo(other.gantryFee) != 0) return false
        if (etcFee.compareTo(other.etcFee) != 0) return false
        if (totalPrice.compareTo(other.totalPrice) != 0) return false
        if (ridePriceHint != other.ridePriceHint) return false
        // Lists and nested objects are compared with their own equals, so an ArrayList matches by
        // content and order, and each nested type's equals decides the rest.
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
        if (wayPointList != other.wayPointList) return false
        if (headingToWayPoint != other.headingToWayPoint) return false
        if (targetLocation != other.targetLocation) return false
        if (destination != other.destination) return false
        if (destinationZoneId != other.destinationZoneId) return false
        if (gpsLog != other.gpsLog) return false
        if (rideDistanceKm.compareTo(other.rideDistanceKm) != 0) return false
        if (pickUpDistanceKm.compareTo(other.pickUpDistanceKm) != 0) return false
        if (mapMatchedDistanceKm.compareTo(other.mapMatchedDistanceKm) != 0) return false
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
        if (_reservationRideStartTime != other._reservationRideStartTime) return false
        if (_reservationRideCallAvailableTime != other._reservationRideCallAvailableTime) return false
        if (driverUuid != other.driverUuid) return false
        if (driverInfo != other.driverInfo) return false
        if (riderUuid != other.riderUuid) return false
        if (riderInfo != other.riderInfo) return false
        if (creatorInfo != other.creatorInfo) return false
        if (creatorUuid != other.creatorUuid) return false
        if (product != other.product) return false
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
        if (driverRepliedEta != other.driverRepliedEta) return false
        if (creatorName != other.creatorName) return false
        if (creatorPhone != other.creatorPhone) return false
        if (rideTypeData != other.rideTypeData) return false
        if (_codStatus != other._codStatus) return false
        if (supportTranslation != other.supportTranslation) return false
        if (_driverTotalFare != other._driverTotalFare) return false
        if (cashCollected.compareTo(other.cashCollected) != 0) return false
        if (driverSalesPrice.compareTo(other.driverSalesPrice) != 0) return false
        if (familyProductRide != other.familyProductRide) return false
        if (wheelchairSpaceProductRide != other.wheelchairSpaceProductRide) return false
        if (_fareType != other._fareType) return false
        if (receiptBreakdown != other.receiptBreakdown) return false
        if (balanceBreakdown != other.balanceBreakdown) return false
        if (estimatedDriverEarning != other.estimatedDriverEarning) return false
        if (petRide != other.petRide) return false

        // Reached only when every property check above passes.
        return true
    }

    // Mixes the same properties as equals, in the same order, with a multiply-by-31 chain. Int
    // overflow simply wraps and raises no error.
    override fun hashCode(): Int {
        // id is non-null and defaults to "", so it seeds the chain directly.
        var result = id.hashCode()
        // Kotlin's hashCode on a nullable receiver returns 0 for null, so this gives the same
        // result as the explicit "?: 0" form used for other nullable fields.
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
        // Int fields are added as their own hash. Example: with result 1 and payStatus 2, this
        // step gives 31 * 1 + 2 = 33.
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

    // Written out by hand, so the data class does not generate this text. Add, rename
    // or remove the matching entry here by hand whenever a property changes, or the output drifts
    // out of step with the class.
    override fun toString(): String {
        // Prints the raw underscore-prefixed fields, not the derived getters. For example,
        // _rideType=null appears even when rideType resolves to BASE_RIDE, and isNextOrder is not
        // printed.
        return "RideModel(id=$id, shortId=$shortId, estimatedPrice=$estimatedPrice, estimatedNetPrice=$estimatedNetPrice, displayPrice=$displayPrice, netPrice=$netPrice, netDriverPrice=$netDriverPrice, riderApplicationFee=$riderApplicationFee, driverApplicationFee=$driverApplicationFee, riderSystemFee=$riderSystemFee, driverSystemFee=$driverSystemFee, riderSystemFeeTax=$riderSystemFeeTax, driverSystemFeeTax=$driverSystemFeeTax, orderPrice=$orderPrice, rideFare=$rideFare, receivableFare=$receivableFare, driverEarning=$driverEarning, balanceAmount=$balanceAmount, receivedFare=$receivedFare, refundAmount=$refundAmount, ridePrice=$ridePrice, discount=$discount, couponCode=$couponCode, tollFee=$tollFee, gantryFee=$gantryFee, etcFee=$etcFee, totalPrice=$totalPrice, ridePriceHint=$ridePriceHint, additionalFares=$additionalFares, availableAdditionalFares=$availableAdditionalFares, reservationFee=$reservationFee, _currency=$_currency, netEarnings=$netEarnings, miscFees=$miscFees, reserves=$reserves, rideVatPrice=$rideVatPrice, driverIncomeTax=$driverIncomeTax, riderCancellationFee=$riderCancellationFee, driverCancellationFee=$driverCancellationFee, driverCancellationReward=$driverCancellationReward, driverPenaltyFee=$driverPenaltyFee, payStatus=$payStatus, rideStatus=$rideStatus, status=$status, assignedPoint=$assignedPoint, pickUpName=$pickUpName, pickUpAddress=$pickUpAddress, pickUp=$pickUp, pickUpZoneId=$pickUpZoneId, wayPoint=$wayPoint, targetPointList=$targetPointList, wayPointList=$wayPointList, headingToWayPoint=$headingToWayPoint, targetLocation=$targetLocation, destination=$destination, destinationZoneId=$destinationZoneId, gpsLog=$gpsLog, rideDistanceKm=$rideDistanceKm, pickUpDistanceKm=$pickUpDistanceKm, mapMatchedDistanceKm=$mapMatchedDistanceKm, priceDistanceModifier=$priceDistanceModifier, estimatedDistanceMeter=$estimatedDistanceMeter, estimatedDistanceKm=$estimatedDistanceKm, estimatedPickUpDistanceKm=$estimatedPickUpDistanceKm, pingDistanceKm=$pingDistanceKm, changeDestinationLog=$changeDestinationLog, matchedOrRideDistanceKm=$matchedOrRideDistanceKm, paymentMethod=$paymentMethod, paymentMethodGroup=$paymentMethodGroup, qrCode=$qrCode, qrText=$qrText, creditCardId=$creditCardId, assignTime=$assignTime, createTime=$createTime, pickUpStartTime=$pickUpStartTime, pickUpArrivedTime=$pickUpArrivedTime, pickUpTime=$pickUpTime, startTime=$startTime, dropOffTime=$dropOffTime, rideDistanceUpdateTime=$rideDistanceUpdateTime, _reservationRideStartTime=$_reservationRideStartTime, _reservationRideCallAvailableTime=$_reservationRideCallAvailableTime, driverUuid=$driverUuid, driverInfo=$driverInfo, riderUuid=$riderUuid, riderInfo=$riderInfo, creatorInfo=$creatorInfo, creatorUuid=$creatorUuid, product=$product, _productType=$_productType, carType=$carType, _rideType=$_rideType, equipments=$equipments, appMeter=$appMeter, city=$city, region=$region, dispatchConfigId=$dispatchConfigId, chatUrl=$chatUrl, cancelReason=$cancelReason, _cancelReasonType=$_cancelReasonType, ad=$ad, mdd=$mdd, sd=$sd, isMDT=$isMDT, riderRated=$riderRated, driverRated=$driverRated, carTypes=$carTypes, companyId=$companyId, riderNote=$riderNote, cashoutRequestId=$cashoutRequestId, fraud=$fraud, corporateId=$corporateId, branchId=$branchId, departmentId=$departmentId, grCode=$grCode, deepLinkUrl=$deepLinkUrl, closed=$closed, options=$options, rideOptionFee=$rideOptionFee, driverRepliedEta=$driverRepliedEta, creatorName=$creatorName, creatorPhone=$creatorPhone, rideTypeData=$rideTypeData, _codStatus=$_codStatus, supportTranslation=$supportTranslation, _driverTotalFare=$_driverTotalFare, cashCollected=$cashCollected, driverSalesPrice=$driverSalesPrice, familyProductRide=$familyProductRide, wheelchairSpaceProductRide=$wheelchairSpaceProductRide, _fareType=$_fareType, receiptBreakdown=$receiptBreakdown, balanceBreakdown=$balanceBreakdown, estimatedDriverEarning=$estimatedDriverEarning, petRide=$petRide)"
    }

    // Exposes the two product-type constants under the class name, for use as RideModel.ONE_TIME
    // and RideModel.SUBSCRIPTION_SINGLE.
    companion object {
        /**
         * Same value as the default of _productType, so a ride built without a product type
         * carries this code.
         */
        val ONE_TIME = RIDE_PRODUCT_TYPE_ONE_TIME
        /**
         * No getter in this class compares against this value; productType maps the raw code
         * through RideType2 instead.
         */
        val SUBSCRIPTION_SINGLE = RIDE_PRODUCT_TYPE_SUBSCRIPTION_SINGLE
    }
}
