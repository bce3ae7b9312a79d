/*
 * Holds one ride request as read from JSON through the Gson field names and passed between Android
 * components as a Parcelable. Raw wire values stay in the constructor fields, and the body getters
 * turn them into enums, fallbacks and derived prices. Those getters are recomputed on every read,
 * so changes to the var fields show up at once. Fields missing from the payload read as zero,
 * false or null through the defaults.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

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
 * Parcelize builds the parcel code from the primary constructor properties only, so only those
 * fields travel, and the receiving side recomputes the getters.
 */
@Parcelize
data class RidePingModel(
    @SerializedName("id") val id: String = "",
    @SerializedName("estimatedPrice") var estimatedPrice: Double = 0.0,
    @SerializedName("ridePrice") var ridePrice: Double = 0.0,
    @SerializedName("discount") var discount: Double = 0.0,
    @SerializedName("tollFee") var tollFee: Double = 0.0,
    @SerializedName("etcFee") var etcFee: Double = 0.0,
    @SerializedName("rideOptionFee") val rideOptionFee: Double = 0.0,
    @SerializedName("riderSystemFee") val riderSystemFee: Double = 0.0,
    @SerializedName("driverSystemFee") val driverSystemFee: Double = 0.0,
    @SerializedName("riderApplicationFee") val riderApplicationFee: Double = 0.0,
    @SerializedName("driverApplicationFee") val driverApplicationFee: Double = 0.0,
    @SerializedName("orderPrice") private val orderPrice: Double = 0.0,
    @SerializedName("netPrice") val netPrice: Double = 0.0,
    @SerializedName("netDriverPrice") val netDriverPrice: Double = 0.0,
    @SerializedName("receivableFare") val receivableFare: Double = 0.0,
    @SerializedName("earning") val earning: Double = 0.0,
    @SerializedName("receivedFare") val receivedFare: Double = 0.0,
    @SerializedName("currency") val _currency: String? = null,
    @SerializedName("ridePriceHint") var ridePriceHint: RidePriceHint? = null,
    @SerializedName("pingDistanceMeter") var pingDistanceMeter: Double = 0.0,
    @SerializedName("estimatedDistanceMeter") var estimatedDistanceMeter: Double = 0.0,
    @SerializedName("payStatus") var payStatus: Int = 0,
    @SerializedName("rideStatus") var rideStatus: Int = 0,
    @SerializedName("pickUp") val pickUp: LatLngPoint? = null,
    @SerializedName("targetPointList") val targetPointList: List<LatLngPoint>? = null,
    @SerializedName("wayPointList") var wayPointList: ArrayList<LatLngPoint>? = null,
    @SerializedName("destination") var destination: LatLngPoint? = null,
    @SerializedName("paymentMethod") var paymentMethod: String? = null,
    @SerializedName("createTime") var createTime: String? = null,
    @SerializedName("riderInfo") var riderInfo: UserModel? = null,
    @SerializedName("fareType") val _fareType: Int? = null,
    @SerializedName("carType") var carType: Int? = null,
    @SerializedName("productType") val _productType: Int = 0,
    @SerializedName("rideType") val _rideType: Int? = null,
    @SerializedName("deferredEnableMs") private val _deferredEnableMs: Int? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("sd") val sd: Boolean = false,
    @SerializedName("ad") val ad: Boolean = false,
    @SerializedName("mdd") val mdd: Boolean = false,
    @SerializedName("riderNote") val riderNote: String? = null,
    @SerializedName("options") val options: List<RideOption>? = null,
    @SerializedName("familyProductRide") val familyProductRide: Boolean = false,
    @SerializedName("wheelchairSpaceProduct") val wheelchairSpaceProduct: Boolean = false,
    @SerializedName("avoidToll") val avoidToll: Boolean? = null,
    @SerializedName("tripCompassBearing") val tripCompassBearing: String? = null,
    @SerializedName("estimatedPickupMinute") val estimatedPickupMinute: Long? = null,
    @SerializedName("estimatedDurationMinute") val estimatedDurationMinute: String? = null,
    @SerializedName("legDetails") val legDetails: List<SimpleLegDetail> = emptyList()
) : Parcelable {

    // Singapore rides report netDriverPrice, while every other region code, including a null one,
    // uses the private orderPrice; for example, with Singapore, a netDriverPrice of 12.5 and an
    // orderPrice of 15, the result is 12.5.
    val orderPriceByRegion get() = if (RegionConfiguration.fromCode(region) == RegionConfiguration.SINGAPORE) netDriverPrice else orderPrice

    // Reads 0.0 when there is no price hint or the hint has no multiplier, so surgeType below is
    // always computed from a number.
    val surge get() = ridePriceHint?.netSurgeMultiplier ?: 0.0

    val surgeType get() = SurgeType.getSurgeType(surge)

    // A ride counts as dispatched when either flag is set.
    val isDispatchRide get() = ad || mdd

    // Because fareType falls back to APP_METERED_FARE, a ride with no fareType counts as metered.
    val meteredFare get() = fareType in arrayOf(FareType.APP_METERED_FARE, FareType.CAR_METERED_FARE)

    val currency get() = Currency.fromName(_currency)

    // A null or unmatched fare code falls back to app-metered.
    val fareType get() = FareType.fromValue(_fareType) ?: FareType.APP_METERED_FARE

    val payment get() = PaymentMethods.fromValue(paymentMethod)

    val rideStatusEnum get() = RideStatus.fromValue(rideStatus)

    // A missing productType arrives as 0, and any value that does not match resolves to
    // PrivateHire.
    val productType get() = RideType2.fromValueWithDefault(_productType, RideType2.PrivateHire)

    // When rideType is absent or does not match, a ride with a destination is a BASE_RIDE and one
    // without is an APP_METER_RIDE.
    val rideType get() = RideType.fromValue(_rideType) ?: if (destination != null) RideType.BASE_RIDE else RideType.APP_METER_RIDE

    // Converts milliseconds to whole seconds by integer division, so 2500 becomes 2, and a missing
    // value stays null.
    val deferredEnableTime get() = _deferredEnableMs?.let { it.toLong() / 1000 }

    // Enum comparison follows declaration order, so this is true for PICKUP and for every status
    // declared after it.
    val dispatchRideAccept get() = rideStatusEnum >= RideStatus.PICKUP

    // This getter and the two below return the first option of the given type, or null when
    // options is null or has no such entry.
    val smartCall get() = options?.firstOrNull { it.type == RideOptionType.SMART_CALL }

    val babySeat get() = options?.firstOrNull { it.type == RideOptionType.CAR_SEAT }

    val boosterSeat get() = options?.firstOrNull { it.type == RideOptionType.BOOSTER_SEAT }
}
