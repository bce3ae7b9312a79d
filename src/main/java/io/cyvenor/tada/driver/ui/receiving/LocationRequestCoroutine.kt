/*
 * Fetches the current location when an automatic online attempt is pending, stores it in
 * preferences, then runs the driver's initial info check.
 */
package io.cyvenor.tada.driver.ui.receiving

import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam

/** 위치정보 요청 실행 */
fun ReceivingActivity.requestLocation() {
    if (tryAutoOnline) {
        getCurrentLocation(this, {}) { latitude: Double, longitude: Double, accuracy: Float, bearing: Float, time: Long ->
            preference.latestLocation =
                GpsParam(latitude, longitude, heading = bearing, t = time, accuracy = accuracy)

            driverViewModel.driverInitialInfoCheck(true)
            // The flag is cleared only after a location arrives, so later calls skip the request.
            tryAutoOnline = false
        }
    }
}
