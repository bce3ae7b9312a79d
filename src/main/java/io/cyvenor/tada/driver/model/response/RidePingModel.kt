package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2

import app.models.Currency
import app.models.RideType2

import android.os.Parcelable

import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.UserModel

import io.cyvenor.tada.driver.model.FareType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus

import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a payload with missing keys still builds a model.
 */
@Parcelize
data class RidePingModel(
    @c_2("id") val id: String = "",
    @c_2("estimatedPrice") var estimatedPrice: Double = 0.0,
    @c_2("ridePrice") var ridePrice: Double = 0.0,
    @c_2("discount") var discount: Double = 0.0,
    @c_2("tollFee") var tollFee: Double = 0.0,
    @c_2("etcFee") var etcFee: Double = 0.0,
    @c_2("rideOptionFee") val rideOptionFee: Double = 0.0,
    @c_2("riderSystemFee") val riderSystemFee: Double = 0.0,
    @c_2("driverSystemFee") val driverSystemFee: Double = 0.0,
    @c_2("riderApplicationFee") val riderApplicationFee: Double = 0.0,
    @c_2("driverApplicationFee") val driverApplicationFee: Double = 0.0,
    @c_2("orderPrice") private val orderPrice: Double = 0.0,
    @c_2("netPrice") val netPrice: Double = 0.0,
    @c_2("netDriverPrice") val netDriverPrice: Double = 0.0,
    @c_2("receivableFare") val receivableFare: Double = 0.0,
    @c_2("earning") val earning: Double = 0.0,
    @c_2("receivedFare") val receivedFare: Double = 0.0,
    @c_2("currency") val _currency: String? = null,
    @c_2("ridePriceHint") var ridePriceHint: RidePriceHint? = null,
    @c_2("pingDistanceMeter") var pingDistanceMeter: Double = 0.0,
    @c_2("estimatedDistanceMeter") var estimatedDistanceMeter: Double = 0.0,
    @c_2("payStatus") var payStatus: Int = 0,
    @c_2("rideStatus") var rideStatus: Int = 0,
    @c_2("pickUp") val pickUp: LatLngPoint? = null,
    @c_2("targetPointList") val targetPointList: List<LatLngPoint>? = null,
    @c_2("wayPointList") var wayPointList: ArrayList<LatLngPoint>? = null,
    @c_2("destination") var destination: LatLngPoint? = null,
    @c_2("paymentMethod") var paymentMethod: String? = null,
    @c_2("createTime") var createTime: String? = null,
    @c_2("riderInfo") var riderInfo: UserModel? = null,
    @c_2("fareType") val _fareType: Int? = null,
    @c_2("carType") var carType: Int? = null,
    @c_2("productType") val _productType: Int = 0,
    @c_2("rideType") val _rideType: Int? = null,
    @c_2("deferredEnableMs") private val _deferredEnableMs: Int? = null,
    @c_2("region") val region: String? = null,
    @c_2("sd") val sd: Boolean = false,
    @c_2("ad") val ad: Boolean = false,
    @c_2("mdd") val mdd: Boolean = false,
    @c_2("riderNote") val riderNote: String? = null,
    @c_2("options") val options: List<RideOption>? = null,
    @c_2("familyProductRide") val familyProductRide: Boolean = false,
    @c_2("wheelchairSpaceProduct") val wheelchairSpaceProduct: Boolean = false,
    @c_2("avoidToll") val avoidToll: Boolean? = null,
    @c_2("tripCompassBearing") val tripCompassBearing: String? = null,
    @c_2("estimatedPickupMinute") val estimatedPickupMinute: Long? = null,
    @c_2("estimatedDurationMinute") val estimatedDurationMinute: String? = null,
    @c_2("legDetails") val legDetails: List<SimpleLegDetail> = emptyList()
) : Parcelable {

    // Singapore rides show netDriverPrice. Every other region, including one that doesn't resolve
    // to SINGAPORE, shows orderPrice.
    val orderPriceByRegion get() = if (RegionConfiguration.fromCode(region) == RegionConfiguration.SINGAPORE) netDriverPrice else orderPrice

    // With no price hint the surge is 0.0, not 1.0.
    val surge get() = ridePriceHint?.netSurgeMultiplier ?: 0.0

    val surgeType get() = SurgeType.getSurgeType(surge)

    val isDispatchRide get() = ad || mdd

    val meteredFare get() = fareType in arrayOf(FareType.APP_METERED_FARE, FareType.CAR_METERED_FARE)

    val currency get() = Currency.fromName(_currency)

    // A missing or unrecognised fare type falls back to APP_METERED_FARE, so meteredFare is then
    // true.
    val fareType get() = FareType.fromValue(_fareType) ?: FareType.APP_METERED_FARE

    val payment get() = PaymentMethods.fromValue(paymentMethod)

    val rideStatusEnum get() = RideStatus.fromValue(rideStatus)

    val productType get() = RideType2.fromValueWithDefault(_productType, RideType2.PrivateHire)

    // If the server sends no rideType or one that isn't recognised, the ride type is inferred: a
    // ride with a destination is a BASE_RIDE, and one without is an APP_METER_RIDE.
    val rideType get() = RideType.fromValue(_rideType) ?: if (destination != null) RideType.BASE_RIDE else RideType.APP_METER_RIDE

    // Converts milliseconds to whole seconds by truncating, so 2500 becomes 2. A missing value
    // stays null.
    val deferredEnableTime get() = _deferredEnableMs?.let { it.toLong() / 1000 }

    // This depends on the order of RideStatus, so any status at or after PICKUP counts as
    // accepted.
    val dispatchRideAccept get() = rideStatusEnum >= RideStatus.PICKUP

    // Only the first option of this type is returned. The result is null when options is null or
    // nothing matches.
    val smartCall get() = options?.firstOrNull { it.type == RideOptionType.SMART_CALL }

    val babySeat get() = options?.firstOrNull { it.type == RideOptionType.CAR_SEAT }

    val boosterSeat get() = options?.firstOrNull { it.type == RideOptionType.BOOSTER_SEAT }
}
