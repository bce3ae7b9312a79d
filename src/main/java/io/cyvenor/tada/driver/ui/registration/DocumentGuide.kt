/*
 * Decides whether the registration document guide is shown for a region and driver type. Each
 * region check compares the nullable receiver with one RegionConfiguration, so a null region gives
 * false. Some regions also require a driver type from a listed set. The combined check ORs all the
 * region checks, and the top-level variant adds null checks first.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration

fun RegionConfiguration?.isThDocumentGuideApplied(): Boolean {
    return this == RegionConfiguration.THAILAND
}

/**
 * For example, SINGAPORE with Delivery gives true, while SINGAPORE with a null driver type falls
 * to else and gives false.
 */
fun RegionConfiguration?.isSgDocumentGuideApplied(driverType: DriverType?): Boolean {
    return this == RegionConfiguration.SINGAPORE && when (driverType) {
        DriverType.Private -> true
        DriverType.Taxi -> true
        DriverType.HourlyRental -> true
        DriverType.Delivery -> true
        else -> false
    }
}

fun RegionConfiguration?.isKhDocumentGuideApplied(driverType: DriverType?): Boolean {
    return this == RegionConfiguration.CAMBODIA && when (driverType) {
        DriverType.Private -> true
        DriverType.TukTuk -> true
        DriverType.Bike -> true
        else -> false
    }
}

fun RegionConfiguration?.isHKDocumentGuideApplied(driverType: DriverType?): Boolean {
    return this == RegionConfiguration.HONGKONG && when (driverType) {
        DriverType.Taxi -> true
        DriverType.Private -> true
        else -> false
    }
}

fun RegionConfiguration?.isVNDocumentGuideApplied(): Boolean {
    return this == RegionConfiguration.VIETNAM
}

fun RegionConfiguration?.isCODocumentGuideApplied(): Boolean {
    return this == RegionConfiguration.COLORADO
}

/**
 * The Thailand, Vietnam and Colorado checks ignore driverType, so here they return true even for a
 * null driver type.
 */
fun RegionConfiguration?.isDocumentGuideApplied(driverType: DriverType?): Boolean {
    return isSgDocumentGuideApplied(driverType)
            || isKhDocumentGuideApplied(driverType)
            || isThDocumentGuideApplied()
            || isHKDocumentGuideApplied(driverType)
            || isVNDocumentGuideApplied()
            || isCODocumentGuideApplied()
}

/**
 * A missing region or driver type has no document guide.
 */
@JvmName("isDocumentGuideAppliedTo")
fun isDocumentGuideApplied(region: RegionConfiguration?, driverType: DriverType?): Boolean =
    region != null && driverType != null && region.isDocumentGuideApplied(driverType)
