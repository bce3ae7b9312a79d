/*
 * Fixes this build's role to Driver and resolves its brand from a fixed name, then exposes both as
 * top-level functions, as properties and through the BrandExtensions object. The version label and
 * the distance formatters branch on that brand. They switch to miles only when the brand is
 * CarBrand.Coop and useMetricSystem is false, and use kilometres in every other case.
 */
package app.ui

import android.content.Context
import app.extension.toWrapKiloMeter
import app.extension.toWrapMeter
import app.models.CarBrand
import app.models.PartyRole
import distance.Kilometer
import distance.Meter
import io.cyvenor.tada.driver.BuildConfig
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel

fun getAppType(): PartyRole = PartyRole.Driver

fun getBrandType(): CarBrand = CarBrand.fromBrandName("tada")

fun isTada(): Boolean = getBrandType() == CarBrand.Tada

fun isCoop(): Boolean = getBrandType() == CarBrand.Coop

val brandType: CarBrand
    @JvmName("brandTypeValue") get() = getBrandType()

val appType: PartyRole
    @JvmName("appTypeValue") get() = getAppType()

/**
 * The brand and app type of this build, for callers that reach them through this name; the
 * brand-dependent navigation is in BrandNavigation.kt.
 */
object BrandExtensions {
    val brandType: CarBrand
        @JvmName("brandTypeValue") get() = app.ui.getBrandType()

    val appType: PartyRole
        @JvmName("appTypeValue") get() = app.ui.getAppType()

    fun getBrandType(): CarBrand = app.ui.getBrandType()

    fun isTada(): Boolean = app.ui.isTada()

    fun isCoop(): Boolean = app.ui.isCoop()
}

fun getLabelVersion(context: Context): String {
    return if (isCoop()) {
        "Copyright Acme ${
            context.getString(
                R.string.label_version,
                BuildConfig.VERSION_NAME
            )
        }"
    } else {
        context.getString(R.string.label_version, BuildConfig.VERSION_NAME)
    }
}

/**
 * The estimated distance is taken as metres. It becomes miles with one decimal, or kilometres
 * formatted through toDistanceString; neither branch appends a unit.
 */
fun RidePingModel.getRideDistanceStringWithDistanceLabel(useMetricSystem: Boolean = true): String {
    val distanceUnit = this.estimatedDistanceMeter.toWrapMeter()

    return when {
        (getBrandType() == CarBrand.Coop) && !useMetricSystem -> Meter(distanceUnit).toMile()
            .toString(1)
        else -> Meter(distanceUnit).toKiloMeter().toBigDecimal().toDistanceString()
    }
}


/**
 * d is taken as kilometres. It is shown in miles with one decimal or kilometres with two, with no
 * unit appended.
 */
fun FirebaseRentalModel.getDistanceString(useMetricSystem: Boolean = true): String {
    val distanceUnit = this.d.toWrapKiloMeter()

    return when {
        (getBrandType() == CarBrand.Coop) && !useMetricSystem -> Kilometer(distanceUnit).toMile()
            .toString(1)
        else -> Kilometer(distanceUnit).toString(2)
    }
}

/**
 * The ride's matched (or else driven) distance in kilometres, two decimals cut, with "km".
 */
val RideModel.rideDistanceKmString: String
    get() = "${Kilometer(matchedOrRideDistanceKm.toWrapKiloMeter()).toString(2)}km"

/**
 * The miles branch appends "mi" itself, while the kilometre branch reuses rideDistanceKmString, so
 * both results carry a unit.
 */
fun RideModel.getRideDistanceStringWithDistanceLabel(useMetricSystem: Boolean = true): String {
    val distanceUnit = this.matchedOrRideDistanceKm.toWrapKiloMeter()

    return when {
        (getBrandType() == CarBrand.Coop) && !useMetricSystem -> "${
            Kilometer(distanceUnit).toMile().toString(1)
        }mi"
        else -> this.rideDistanceKmString
    }
}
