package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.extension.toWrapKiloMeter
import app.extension.toWrapMeter
import app.models.CarBrand
import app.models.PartyRole
import distance.Kilometer
import distance.Meter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity
import io.cyvenor.tada.driver.ui.setting.support.SupportActivity

fun getAppType(): PartyRole = PartyRole.Driver

fun getBrandType(): CarBrand = CarBrand.fromBrandName("tada")

fun isTada(): Boolean = getBrandType() == CarBrand.Tada

fun isCoop(): Boolean = getBrandType() == CarBrand.Coop

val brandType: CarBrand
    @JvmName("brandTypeValue") get() = getBrandType()

val appType: PartyRole
    @JvmName("appTypeValue") get() = getAppType()

/**
 * The brand and app type of this build and the brand-dependent navigation, for callers that reach
 * them through this name.
 */
object BrandExtensions {
    val brandType: CarBrand
        @JvmName("brandTypeValue") get() = app.ui.getBrandType()

    val appType: PartyRole
        @JvmName("appTypeValue") get() = app.ui.getAppType()

    fun getBrandType(): CarBrand = app.ui.getBrandType()

    fun isTada(): Boolean = app.ui.isTada()

    fun isCoop(): Boolean = app.ui.isCoop()

    fun navigateToIssueReport(activity: Activity, regionInfo: RegionConfiguration? = null, phoneNumber: String? = null): Intent =
        activity.navigateToIssueReport(regionInfo, phoneNumber)
}

fun getLabelVersion(context: Context): String {
    return if (isCoop()) {
        "Copyright Acme ${
            context.getString(
                R.string.label_version,
                "162.250714.1"
            )
        }"
    } else {
        context.getString(R.string.label_version, "162.250714.1")
    }
}

fun Context.navigateToSupport(
    region: String? = null,
    city: String? = null
): Intent {
    return SupportActivity.createIntent(this, region, city, isTada())
}

fun Activity.navigateToSupport(
    region: String? = null,
    city: String? = null
): Intent {
    return SupportActivity.createIntent(this, region, city, isTada())
}

fun Context.navigateToIssueReport(
    region: RegionConfiguration? = null,
    phone: String? = null
): Intent {
    // The Coop brand opens support instead, and region and phone are then ignored.
    return if (isCoop()) {
        navigateToSupport()
    } else {
        IssueReportActivity.createIntent(
            this,
            region,
            phone
        )
    }
}

fun Activity.navigateToIssueReport(
    region: RegionConfiguration? = null,
    phone: String? = null
): Intent {
    return if (isCoop()) {
        navigateToSupport()
    } else {
        IssueReportActivity.createIntent(
            this,
            region,
            phone
        )
    }
}

/**
 * Miles with one decimal are shown only for the Coop brand when non-metric units are asked for.
 * Every other case shows kilometres.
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
 * Kilometres keep two decimals here, while the Coop non-metric branch shows miles with one.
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
 * Only the mile branch appends "mi". Otherwise the model's own distance string is returned
 * unchanged.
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
