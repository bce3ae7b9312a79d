package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable

import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.ChangeDestinationLog

/**
 * Ride response. Each annotation's key is the same text as its property name, except `_currency`,
 * which is read as "currency". Renaming a Kotlin property therefore leaves its key unchanged, but
 * changing the key string does change what is read. Amounts are Doubles, so sums of fares can
 * carry floating-point rounding. Properties declared `var` (for example tollFee, totalPrice,
 * rideStatus, destination) can be reassigned after construction. Those declared `val` are fixed at
 * construction.
 */
class RideModel(
    @c_2("id")
    private val id: String?,
    @c_2("shortId")
    private val shortId: String?,
    @c_2("estimatedPrice")
    private var estimatedPrice: Double, // 예상 가격
    @c_2("estimatedNetPrice")
    private var estimatedNetPrice: Double, // 예상 순가격
    @c_2("displayPrice")
    private val displayPrice: String?,
    @c_2("netPrice")
    private val netPrice: Double, // 순 요금
    @c_2("netDriverPrice")
    private val netDriverPrice: Double, // 순 요금 (driver)
    @c_2("riderApplicationFee")
    private var riderApplicationFee: Double, // rider application fee
    @c_2("driverApplicationFee")
    private var driverApplicationFee: Double,
    @c_2("riderSystemFee")
    private val riderSystemFee: Double,
    @c_2("driverSystemFee")
    private val driverSystemFee: Double,
    @c_2("riderSystemFeeTax")
    private val riderSystemFeeTax: Double,
    @c_2("driverSystemFeeTax")
    private val driverSystemFeeTax: Double,
    @c_2("orderPrice")
    private val orderPrice: Double,
    @c_2("rideFare")
    private val rideFare: Double,
    @c_2("receivableFare")
    private val receivableFare: Double,
    @c_2("driverEarning")
    private val driverEarning: Double,
    @c_2("balanceAmount")
    private val balanceAmount: Double,
    @c_2("receivedFare")
    private val receivedFare: Double,
    @c_2("refundAmount")
    private var refundAmount: Double,
    @c_2("ridePrice")
    private var ridePrice: Double,
    @c_2("discount")
    private val discount: Double?, // 할인금액
    @c_2("couponCode")
    private val couponCode: String, // 쿠폰 코드
    @c_2("tollFee")
    private var tollFee: Double, // 톨게이트 금액
    @c_2("gantryFee")
    private var gantryFee: Double, // 겐티 금액
    @c_2("etcFee")
    private var etcFee: Double, // 기타 금액
    @c_2("totalPrice")
    private var totalPrice: Double, //총금액
    @c_2("ridePriceHint")
    private var ridePriceHint: RidePriceHint?,
    @c_2("additionalFares")
    private var additionalFares: ArrayList<AdditionalFare>?,
    @c_2("availableAdditionalFares")
    private var availableAdditionalFares: List<AvailableAdditionalFare>?,
    @c_2("reservationFee")
    private val reservationFee: Double,
    @c_2("currency")
    private val _currency: String,
    @c_2("netEarnings")
    private val netEarnings: DriverTotalFare?,
    @c_2("miscFees")
    private val miscFees: DriverTotalFare?,
    @c_2("reserves")
    private val reserves: DriverTotalFare?,
    @c_2("rideVatPrice")
    private val rideVatPrice: Double,
    @c_2("driverIncomeTax")
    private val driverIncomeTax: Double,
    @c_2("riderCancellationFee")
    private var riderCancellationFee: Double,
    @c_2("driverCancellationFee")
    private var driverCancellationFee: Double,
    @c_2("driverCancellationReward")
    private var driverCancellationReward: Double,
    @c_2("driverPenaltyFee")
    private var driverPenaltyFee: Double,
    @c_2("payStatus")
    private var payStatus: Int, // 결제 상태
    @c_2("rideStatus")
    private var rideStatus: Int, // 라이드 상태
    @c_2("status")
    private var status: Int,
    @c_2("assignedPoint")
    private val assignedPoint: LatLngPoint?,
    @c_2("pickUpName")
    private val pickUpName: String?,
    @c_2("pickUpAddress")
    private val pickUpAddress: String?,
    @c_2("pickUp")
    private val pickUp: LatLngPoint?,
    @c_2("pickUpZoneId")
    private val pickUpZoneId: Long?,
    @c_2("wayPoint")
    private val wayPoint: LatLngPoint?,
    @c_2("targetPointList")
    private val targetPointList: List<LatLngPoint>?,
    @c_2("wayPointList")
    private var wayPointList: ArrayList<LatLngPoint>?,
    @c_2("headingToWayPoint")
    private val headingToWayPoint: Boolean?,
    @c_2("targetLocation")
    private val targetLocation: LatLngPoint?,
    @c_2("destination")
    private var destination: LatLngPoint?,
    @c_2("destinationZoneId")
    private val destinationZoneId: Long?,
    @c_2("gpsLog")
    private val gpsLog: RideGpsLog?,
    @c_2("rideDistanceKm")
    private var rideDistanceKm: Double,
    @c_2("pickUpDistanceKm")
    private val pickUpDistanceKm: Double,
    @c_2("mapMatchedDistanceKm")
    private var mapMatchedDistanceKm: Double,
    @c_2("priceDistanceModifier")
    private val priceDistanceModifier: Double?,
    @c_2("estimatedDistanceMeter")
    private var estimatedDistanceMeter: Double,
    @c_2("estimatedDistanceKm")
    private val estimatedDistanceKm: Double,
    @c_2("estimatedPickUpDistanceKm")
    private val estimatedPickUpDistanceKm: Double?,
    @c_2("pingDistanceKm")
    private val pingDistanceKm: Double,
    @c_2("changeDestinationLog")
    private val changeDestinationLog: ChangeDestinationLog?,
    @c_2("matchedOrRideDistanceKm")
    private val matchedOrRideDistanceKm: Double,
    @c_2("paymentMethod")
    private var paymentMethod: String?,
    @c_2("paymentMethodGroup")
    private var paymentMethodGroup: String,
    @c_2("qrCode")
    private var qrCode: String?,
    @c_2("qrText")
    private var qrText: String?
    ) : Parcelable {
    // This is a plain class, not a data class, so Kotlin does not generate this text. Add, rename
    // or remove the matching entry here by hand whenever a property changes, or the output drifts
    // out of step with the class.
    override fun toString(): String {
        // Every nullable value prints as "null" when absent rather than being skipped.
        // Underscore-prefixed names such as `_currency` print under that raw name, not the key
        // text. The string carries creatorName, creatorPhone, riderInfo, driverInfo, qrText and
        // payment fields. Anything that logs or reports this object writes all of those values out
        // too.
        return "RideModel(id=$id, shortId=$shortId, estimatedPrice=$estimatedPrice, estimatedNetPrice=$estimatedNetPrice, displayPrice=$displayPrice, netPrice=$netPrice, netDriverPrice=$netDriverPrice, riderApplicationFee=$riderApplicationFee, driverApplicationFee=$driverApplicationFee, riderSystemFee=$riderSystemFee, driverSystemFee=$driverSystemFee, riderSystemFeeTax=$riderSystemFeeTax, driverSystemFeeTax=$driverSystemFeeTax, orderPrice=$orderPrice, rideFare=$rideFare, receivableFare=$receivableFare, driverEarning=$driverEarning, balanceAmount=$balanceAmount, receivedFare=$receivedFare, refundAmount=$refundAmount, ridePrice=$ridePrice, discount=$discount, couponCode=$couponCode, tollFee=$tollFee, gantryFee=$gantryFee, etcFee=$etcFee, totalPrice=$totalPrice, ridePriceHint=$ridePriceHint, additionalFares=$additionalFares, availableAdditionalFares=$availableAdditionalFares, reservationFee=$reservationFee, _currency=$_currency, netEarnings=$netEarnings, miscFees=$miscFees, reserves=$reserves, rideVatPrice=$rideVatPrice, driverIncomeTax=$driverIncomeTax, riderCancellationFee=$riderCancellationFee, driverCancellationFee=$driverCancellationFee, driverCancellationReward=$driverCancellationReward, driverPenaltyFee=$driverPenaltyFee, payStatus=$payStatus, rideStatus=$rideStatus, status=$status, assignedPoint=$assignedPoint, pickUpName=$pickUpName, pickUpAddress=$pickUpAddress, pickUp=$pickUp, pickUpZoneId=$pickUpZoneId, wayPoint=$wayPoint, targetPointList=$targetPointList, wayPointList=$wayPointList, headingToWayPoint=$headingToWayPoint, targetLocation=$targetLocation, destination=$destination, destinationZoneId=$destinationZoneId, gpsLog=$gpsLog, rideDistanceKm=$rideDistanceKm, pickUpDistanceKm=$pickUpDistanceKm, mapMatchedDistanceKm=$mapMatchedDistanceKm, priceDistanceModifier=$priceDistanceModifier, estimatedDistanceMeter=$estimatedDistanceMeter, estimatedDistanceKm=$estimatedDistanceKm, estimatedPickUpDistanceKm=$estimatedPickUpDistanceKm, pingDistanceKm=$pingDistanceKm, changeDestinationLog=$changeDestinationLog, matchedOrRideDistanceKm=$matchedOrRideDistanceKm, paymentMethod=$paymentMethod, paymentMethodGroup=$paymentMethodGroup, qrCode=$qrCode, qrText=$qrText, creditCardId=$creditCardId, assignTime=$assignTime, createTime=$createTime, pickUpStartTime=$pickUpStartTime, pickUpArrivedTime=$pickUpArrivedTime, pickUpTime=$pickUpTime, startTime=$startTime, dropOffTime=$dropOffTime, rideDistanceUpdateTime=$rideDistanceUpdateTime, _reservationRideStartTime=$_reservationRideStartTime, _reservationRideCallAvailableTime=$_reservationRideCallAvailableTime, driverUuid=$driverUuid, driverInfo=$driverInfo, riderUuid=$riderUuid, riderInfo=$riderInfo, creatorInfo=$creatorInfo, creatorUuid=$creatorUuid, product=$product, _productType=$_productType, carType=$carType, _rideType=$_rideType, equipments=$equipments, appMeter=$appMeter, city=$city, region=$region, dispatchConfigId=$dispatchConfigId, chatUrl=$chatUrl, cancelReason=$cancelReason, _cancelReasonType=$_cancelReasonType, ad=$ad, mdd=$mdd, sd=$sd, isMDT=$isMDT, riderRated=$riderRated, driverRated=$driverRated, carTypes=$carTypes, companyId=$companyId, riderNote=$riderNote, cashoutRequestId=$cashoutRequestId, fraud=$fraud, corporateId=$corporateId, branchId=$branchId, departmentId=$departmentId, grCode=$grCode, deepLinkUrl=$deepLinkUrl, closed=$closed, options=$options, rideOptionFee=$rideOptionFee, driverRepliedEta=$driverRepliedEta, creatorName=$creatorName, creatorPhone=$creatorPhone, rideTypeData=$rideTypeData, _codStatus=$_codStatus, supportTranslation=$supportTranslation, _driverTotalFare=$_driverTotalFare, cashCollected=$cashCollected, driverSalesPrice=$driverSalesPrice, familyProductRide=$familyProductRide, wheelchairSpaceProductRide=$wheelchairSpaceProductRide, _fareType=$_fareType, receiptBreakdown=$receiptBreakdown, balanceBreakdown=$balanceBreakdown, estimatedDriverEarning=$estimatedDriverEarning, petRide=$petRide)"
    }
}
