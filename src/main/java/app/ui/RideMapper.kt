/*
 * Extension functions that convert a full ride model to and from the lighter ping model, turn a
 * ride into a list item with a formatted fare and a badge selection, and test two ride conditions.
 * The mappers cast list fields to other generic types, and the file-level suppression hides the
 * unchecked-cast warnings those casts raise. toRideModel divides the ping distance by 1000 and
 * toRidePingModel multiplies it back, so the two mappers round-trip the distance between meters
 * and kilometers.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui

import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideOption
import io.cyvenor.tada.driver.model.response.RidePingModel

import app.models.Currency
import app.models.VehicleType
import app.compose.util.PriceFormatter
import app.messageview.BookingMode
import app.messageview.RideSelection

/**
 * True only when both the region code is Vietnam's and the car type equals the bike value; either
 * alone gives false.
 */
fun RideModel.isBikeVN(): Boolean {
    return region == RegionConfiguration.VIETNAM.code && carType == VehicleType.Bike.value
}

/**
 * A meter ride with no rider UUID attached counts as street hailing; a meter ride that has a rider
 * does not.
 */
fun RideModel.isStreetHailing(): Boolean {
    return rideType.isMeterRide && riderUuid == null
}

fun RideModel.toPelleTorListItem(priceFormatter: PriceFormatter): PelleTorListItem {

    // The displayed fare uses estimatedDriverEarning and falls back to orderPriceByRegion only
    // when that is null, while the price field below always carries orderPriceByRegion.
    val orderFare = _currency.toCurrency(Currency.SGD).let {
        priceFormatter.applyPriceFormat(estimatedDriverEarning ?: orderPriceByRegion, it)
    }
    // The net-fare label is shown only when regionModel is Singapore, and the badge is always
    // built with BookingMode.Advanced whatever the ride.
    return PelleTorListItem(
        rideId = id,
        reservationRideStartTime = reservationRideStartTime,
        price = orderPriceByRegion,
        _currency = _currency,
        pickUpPoint = pickUp,
        targetPointList = targetPointList as List<LatLngPoint>?,
        destinationPoint = destination,
        rideFareText = orderFare.toString(),
        showNetFareLabel = regionModel == RegionConfiguration.SINGAPORE,
        carTypeBadgeUiModel = RideSelection(
            BookingMode.Advanced, this.productType, carType, region, options, familyProductRide, wheelchairSpaceProductRide
        )
    )
}

fun RidePingModel.toRideModel(): RideModel {

    // Arguments are positional, so their order must match RideModel's constructor exactly; fields
    // the ping lacks are filled with null, 0.0, 0 or false, and a reordering between two
    // parameters of the same type would compile but map values into the wrong fields.
    return RideModel(
        id, null,
        estimatedPrice,
        0.0,
        null,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        0.0,
        ridePrice,
        discount,
        null,
        0.0,
        0.0,
        etcFee,
        0.0,
        null,
        null,
        null,
        0.0,
        _currency,
        null,
        null,
        null,
        0.0, 0.0, 0.0, 0.0, 0.0,
        0.0,
        payStatus,
        rideStatus,
        0,
        null,
        null,
        null,
        pickUp,
        null,
        null,
        targetPointList,
        wayPointList as ArrayList<LatLngPoint?>?,
        null,
        null,
        destination,
        null, null,
        0.0,
        0.0,
        0.0,
        null,
        estimatedDistanceMeter,
        0.0,
        null,
        pingDistanceMeter / 1000,
        null,
        0.0,
        paymentMethod,
        null,
        null,
        null,
        null, null, createTime, null, null, null, null, null,
        null, null,
        null, null,
        null, null, riderInfo,
        null, null, null,
        productType.value,
        carType,
        rideType.id,
        null,
        false,
        null,
        region, null, null,
        null, null, ad, mdd, sd, false,
        null, null, null, null,
        riderNote, null, false,
        null, null, null, null,
        null, false, options as MutableList<RideOption>?, rideOptionFee, null, null, null, null, null
        , false, null, 0.0, 0.0, false, false, null, null, null, null, null
    )
}

/**
 * Rebuilds a ping from a ride; a null discount becomes 0.0, and _fareType is null when the ride
 * has no product.
 */
fun RideModel.toRidePingModel(): RidePingModel {

    // The list casts are unchecked, so element types are not verified at runtime.
    return RidePingModel(
        id = this.id,
        estimatedPrice = this.estimatedPrice,
        ridePrice = this.ridePrice,
        discount = this.discount ?: 0.0,
        etcFee = this.etcFee,
        rideOptionFee = this.rideOptionFee,
        _currency = this._currency,
        ridePriceHint = this.ridePriceHint,
        pingDistanceMeter = this.pingDistanceKm * 1000,
        estimatedDistanceMeter = this.estimatedDistanceMeter,
        payStatus = this.payStatus,
        rideStatus = this.rideStatus,
        pickUp = this.pickUp,
        targetPointList = this.targetPointList as List<LatLngPoint>?,
        wayPointList = this.wayPointList as ArrayList<LatLngPoint>?,
        destination = this.destination,
        paymentMethod = this.paymentMethod,
        createTime = this.createTime,
        riderInfo = this.riderInfo,
        _fareType = this.product?.fareType?.value,
        carType = this.carType,
        _productType = this.productType.value,
        _rideType = this.rideType.id,
        region = this.region,
        sd = this.sd,
        ad = this.ad,
        mdd = this.mdd,
        riderNote = this.riderNote,
        options = this.options,
    )
}
