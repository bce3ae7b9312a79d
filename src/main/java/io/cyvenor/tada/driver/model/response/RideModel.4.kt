package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcelable
import catalog.ProductType
import app.ui.isStreetHailing
import com.prisania.easiway.ewsharedlibrary.Models.DriverInfo
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethodGroup
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.UserModel
import io.cyvenor.tada.driver.model.AvailableAdditionalFare
import io.cyvenor.tada.driver.model.FareType
import io.cyvenor.tada.driver.model.ProductModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Parcelize
data class RideModel(
    @SerializedKey("id")                                val id: String? = null,
    @SerializedKey("estimatedPrice")                    var estimatedPrice: Double = 0.0,
    @SerializedKey("estimatedNetPrice")                 var estimatedNetPrice: Double = 0.0,
    @SerializedKey("netPrice")                          val netPrice: Double = 0.0,
    @SerializedKey("netDriverPrice")                    val netDriverPrice: Double = 0.0,
    @SerializedKey("riderApplicationFee")               var riderApplicationFee: Double = 0.0,
    @SerializedKey("riderSystemFee")                    val riderSystemFee: Double = 0.0,
    @SerializedKey("driverSystemFee")                   val driverSystemFee: Double = 0.0,
    @SerializedKey("driverSystemFeeTax")                val driverSystemFeeTax: Double = 0.0,
    @SerializedKey("orderPrice")                        val orderPrice: Double = 0.0,
    @SerializedKey("rideFare")                          val rideFare: Double = 0.0,
    @SerializedKey("receivableFare")                    val receivableFare: Double = 0.0,
    @SerializedKey("driverEarning")                     val driverEarning: Double = 0.0,
    @SerializedKey("receivedFare")                      val receivedFare: Double = 0.0,
    @SerializedKey("refundAmount")                      var refundAmount: Double = 0.0,
    @SerializedKey("gantryFee")                         var gantryFee: Double = 0.0,
    @SerializedKey("etcFee")                            var etcFee: Double = 0.0,
    @SerializedKey("availableAdditionalFares")          var availableAdditionalFares: List<AvailableAdditionalFare>? = null,
    @SerializedKey("reservationFee")                    val reservationFee: Double = 0.0,
    @SerializedKey("netEarnings")                       val netEarnings: DriverTotalFare? = null,
    @SerializedKey("miscFees")                          val miscFees: DriverTotalFare? = null,
    @SerializedKey("reserves")                          val reserves: DriverTotalFare? = null,
    @SerializedKey("driverIncomeTax")                   val driverIncomeTax: Double = 0.0,
    @SerializedKey("driverCancellationFee")             var driverCancellationFee: Double = 0.0,
    @SerializedKey("driverCancellationReward")          var driverCancellationReward: Double = 0.0,
    @SerializedKey("driverPenaltyFee")                  var driverPenaltyFee: Double = 0.0,
    @SerializedKey("payStatus")                         var payStatus: Int = 0,
    @SerializedKey("pickUpName")                        val pickUpName: String? = null,
    @SerializedKey("pickUpAddress")                     val pickUpAddress: String? = null,
    @SerializedKey("pickUp")                            val pickUp: LatLngPoint? = null,
    @SerializedKey("pickUpZoneId")                      val pickUpZoneId: Long? = null,
    @SerializedKey("headingToWayPoint")                 val headingToWayPoint: Boolean? = null,
    @SerializedKey("gpsLog")                            val gpsLog: RideGpsLog? = null,
    @SerializedKey("rideDistanceKm")                    var rideDistanceKm: Double = 0.0,
    @SerializedKey("pickUpDistanceKm")                  val pickUpDistanceKm: Double = 0.0,
    @SerializedKey("mapMatchedDistanceKm")              var mapMatchedDistanceKm: Double = 0.0,
    @SerializedKey("priceDistanceModifier")             val priceDistanceModifier: Double? = null,
    @SerializedKey("estimatedDistanceMeter")            var estimatedDistanceMeter: Double = 0.0,
    @SerializedKey("estimatedDistanceKm")               val estimatedDistanceKm: Double = 0.0,
    @SerializedKey("estimatedPickUpDistanceKm")         val estimatedPickUpDistanceKm: Double? = 0.0,
    @SerializedKey("pingDistanceKm")                    val pingDistanceKm: Double = 0.0,
    @SerializedKey("matchedOrRideDistanceKm")           val matchedOrRideDistanceKm: Double = 0.0,
    @SerializedKey("paymentMethod")                     var paymentMethod: String? = null,
    @SerializedKey("paymentMethodGroup")                var paymentMethodGroup: String? = null,
    @SerializedKey("qrCode")                            var qrCode: String? = null,
    @SerializedKey("qrText")                            var qrText: String? = null,
    @SerializedKey("pickUpStartTime")                   val pickUpStartTime: String? = null,
    @SerializedKey("pickUpArrivedTime")                 val pickUpArrivedTime: String? = null,
    @SerializedKey("pickUpTime")                        val pickUpTime: String? = null,
    @SerializedKey("dropOffTime")                       var dropOffTime: String? = null,
    @SerializedKey("rideDistanceUpdateTime")            val rideDistanceUpdateTime: String? = null,
    @SerializedKey("reservationRideStartTime")          val _reservationRideStartTime: String? = null,
    @SerializedKey("driverUuid")                        val driverUuid: String? = null,
    @SerializedKey("driverInfo")                        val driverInfo: DriverInfo? = null,
    @SerializedKey("product")                           val product: ProductModel? = null,
    @SerializedKey("productType")                       val _productType: Int = 0,
    @SerializedKey("equipments")                        val equipments: Int? = null,
    @SerializedKey("region")                            val region: String? = null,
    @SerializedKey("mdd")                               val mdd: Boolean = false,
    @SerializedKey("driverRated")                       val driverRated: Boolean? = null,
    @SerializedKey("fraud")                             val fraud: Boolean = false,
    @SerializedKey("grCode")                            val grCode: String? = null,
    @SerializedKey("options")                           val options: List<RideOption>? = null,
    @SerializedKey("driverRepliedEta")                  val driverRepliedEta: String? = null,
    @SerializedKey("driverTotalFare")                   val _driverTotalFare: DriverTotalFare? = null,
    @SerializedKey("driverSalesPrice")                  val driverSalesPrice: Double = 0.0,
    @SerializedKey("familyProductRide")                 val familyProductRide: Boolean = false,
    @SerializedKey("fareType")                          val _fareType: Int? = null,
    @SerializedKey("receiptBreakdown")                  val receiptBreakdown: List<DriverTotalFare>? = null,
    @SerializedKey("estimatedDriverEarning")            val estimatedDriverEarning: Double? = null,
    @SerializedKey("petRide")                           val petRide: Boolean? = null
): Parcelable {
    // Never null; an absent value becomes an empty DriverTotalFare.
    val driverTotalFare: DriverTotalFare
        get() = _driverTotalFare ?: DriverTotalFare()

    // An absent or unrecognised fare type counts as APP_METERED_FARE.
    val fareType: FareType
        get() = FareType.fromValue(_fareType) ?: FareType.APP_METERED_FARE

    // True only while the ride is in use and is an app-meter ride.
    val fixedFareRide: Boolean
        get() = rideStatusEnum == RideStatus.INUSE && rideType == RideType.APP_METER_RIDE

    // Non-zero only for the QR group with a positive fee, so a negative fee yields 0.0.
    val imposedQrTransactionFee: Double
        get() = if ( PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR && riderApplicationFee > 0.0 ) riderApplicationFee else 0.0

    // Applies only to cash or QR. A zero or negative riderSystemFee becomes 0.0, so the result is
    // never negative.
    val imposedRiderSystemFee: Double
        get() = if ( payment == PaymentMethods.CASH || PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR) riderSystemFee.takeIf { it > 0.0 } ?: 0.0 else 0.0

    // Because of the fareType default, a ride with no fare type counts as metered here.
    val meteredFare: Boolean
        get() = fareType in arrayOf(FareType.APP_METERED_FARE, FareType.CAR_METERED_FARE)

    // This differs from meteredFare: it checks the ride type too, and an app-metered fare alone
    // does not qualify.
    val meteredFareRide: Boolean
        get() = rideType == RideType.CAR_METER_RIDE || fareType == FareType.CAR_METERED_FARE

    // All three must hold. An unknown region code counts as not allowing the simple flow.
    val needSimpleFlow: Boolean
        get() = availableAdditionalFares.isNullOrEmpty() && PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR && RegionConfiguration.fromCode(region)?.availableSimpleFlow == true

    // Singapore uses netDriverPrice. Every other region, including an unknown or null one, uses
    // orderPrice.
    val orderPriceByRegion: Double
        get() = if (regionModel == RegionConfiguration.SINGAPORE) netDriverPrice else orderPrice

    val payment: PaymentMethods?
        get() = PaymentMethods.fromValue(paymentMethod)

    // A type on the product wins over the raw field. An unknown raw value becomes PrivateHire.
    val productType: ProductType
        get() = product?.type ?: ProductType.fromValueWithDefault(_productType, ProductType.PrivateHire)

    val regionModel: RegionConfiguration?
        get() = RegionConfiguration.fromCode(region)

    // Unlike startDate, this does not catch parse errors, so a malformed string throws here. In
    // Joda, a null string gives the current time.
    val reservationRideStartTime: DateTime
        get() = DateTime(_reservationRideStartTime).withZone(DateTimeZone.getDefault())

    // Order decides the result. Street-hailing checks run first, and the cancellation reward is
    // checked only after delivery, so a delivery with a reward still maps to DeliveryHistory.
    val rideHistoryType: RideHistoryType
        get() = if(isStreetHailing() && rideType == RideType.APP_METER_RIDE) RideHistoryType.KhStreetHailingHistory
                else if(isStreetHailing() && rideType == RideType.CAR_METER_RIDE) RideHistoryType.SgQrPayHistory
                else if(rideType == RideType.DELIVERY) RideHistoryType.DeliveryHistory
                else if(driverCancellationReward > 0.0) RideHistoryType.CancellationRewardHistory
                else RideHistoryType.AppOrderHistory

    val rideStatusEnum: RideStatus
        get() = RideStatus.fromValue(rideStatus)

    // An absent or unknown ride type falls back to BASE_RIDE when a destination is set, and to
    // APP_METER_RIDE otherwise.
    val rideType: RideType
        get() = RideType.fromValue(_rideType) ?: if (destination != null) RideType.BASE_RIDE else RideType.APP_METER_RIDE

    // Shown only for Vietnam with credit card; an unknown region or payment gives false.
    val shouldDisplayDriverApplicationFeeView: Boolean
        get() = regionModel == RegionConfiguration.VIETNAM && payment == PaymentMethods.CREDITCARD

    // A null or unknown payment method gives false.
    val shouldDisplayVoucherView: Boolean
        get() = payment == PaymentMethods.CASH || payment?.qrPay == true

    // Input is skipped only for non-metered rides that offer no additional fares; a null list
    // counts as empty.
    val skipAdditionalFareInput: Boolean
        get() = !meteredFareRide && availableAdditionalFares.isNullOrEmpty()

    // Returns the first SMART_CALL option, or null when options are absent or none match.
    val smartCall: RideOption?
        get() = options?.find { it.type == RideOptionType.SMART_CALL }

    val startDate: DateTime?
        get() {
            // Cancelled rides take pickUpStartTime, falling back to assignTime. Every other status
            // uses startTime.
            val dateString = if (rideStatus in arrayOf(RideStatus.USER_CANCELED.value, RideStatus.DRIVER_CANCELED.value, RideStatus.COMPANY_CANCELED.value, RideStatus.ACCIDENT_CANCELED.value)) {
                pickUpStartTime ?: assignTime
            } else {
                startTime
            }
            // Any exception from parsing yields null instead of propagating.
            return try { DateTime.parse(dateString).withZone(DateTimeZone.getDefault()) } catch (e: Exception) { null }

        }

    val systemFeeActivation: Boolean
        get() {
            val isCash = payment == PaymentMethods.CASH
            val isQr = PaymentMethodGroup.fromValue(paymentMethodGroup) == PaymentMethodGroup.QR
            val isApplicationFee = (isCash || isQr) && riderApplicationFee > 0.0
            // Cash is active when either fee is positive, and QR only when riderApplicationFee is
            // positive. Example: QR with riderSystemFee 2.0 and riderApplicationFee 0.0 gives
            // false, while imposedRiderSystemFee still returns 2.0.
            return (isCash || isApplicationFee) && (riderSystemFee > 0.0 || isApplicationFee)
        }

}
