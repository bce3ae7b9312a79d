/*
 * Holds the location-screen state that InitSplashAuthUseCase picks for the splash screen.
 */
package app.driver.splash

import io.cyvenor.tada.driver.ui.LocationScreenState

data class SplashAuthData(
    val nextEvent: LocationScreenState
)
