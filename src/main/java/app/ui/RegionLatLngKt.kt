/*
 * Picks a fixed map coordinate for a region and refines it by city only for Cambodia and Vietnam.
 * Other regions ignore the city argument, and a null region falls back to the Singapore point.
 */
package app.ui

import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.RegionConfiguration

fun RegionConfiguration?.toLatLng(city: City? = null): LatLng = when (this) {
    // Unlisted or null Cambodian cities fall back to the same point as KH_PNH.
    RegionConfiguration.CAMBODIA -> when (city) {
        City.KH_PNH -> LatLng(11.5578396, 104.8674309)
        City.KH_REP -> LatLng(13.362894, 103.855657)
        City.KH_SHV -> LatLng(10.6268, 103.5116)
        City.KH_KPK -> LatLng(10.5909331, 104.1475581)
        City.KH_PBM -> LatLng(13.6502619, 102.6117354)
        City.KH_BTB -> LatLng(13.0939296, 103.1148212)
        else -> LatLng(11.5578396, 104.8674309)
    }
    RegionConfiguration.THAILAND -> LatLng(13.7245449, 100.4683056)
    RegionConfiguration.HONGKONG -> LatLng(22.2982115, 114.1686094)
    // Any Vietnamese city other than VN_HAN, including null, gets the second point.
    RegionConfiguration.VIETNAM -> when (city) {
        City.VN_HAN -> LatLng(21.0227387, 105.8194541)
        else -> LatLng(10.7880115, 106.5819177)
    }
    null, RegionConfiguration.SINGAPORE -> LatLng(1.35986, 103.81256)
    RegionConfiguration.INDONESIA -> LatLng(-6.2, 106.816666)
    RegionConfiguration.ETHIOPIA -> LatLng(8.979358, 38.758338)
    RegionConfiguration.COLORADO -> LatLng(39.739235799999996, -104.99025100000001)
}
