/*
 * Picks the splash screen's next location-screen state from sign-in status and biometric settings.
 * It first clears any stored language-change restart marker. The work runs on the IO dispatcher,
 * and the result comes back wrapped in SplashAuthData.
 */
package app.driver.splash

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.ui.LocationScreenState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import usecase.CoroutineUseCase

class InitSplashAuthUseCase(
        dispatcher: CoroutineDispatcher,
        private val driverDataSource: DriverRemoteDataSource,
        private val tadaPreference: PreferenceStore
) : CoroutineUseCase<Unit, SplashAuthData>(dispatcher) {

    override suspend fun execute(parameters: Unit): SplashAuthData = withContext(Dispatchers.IO) {

        // Clear a pending language-change restart marker
        if (tadaPreference.restartToChangeLanguage.isNotNullNorBlank()) tadaPreference.restartToChangeLanguage = null;


        // Signed out: biometric auto login if enabled, otherwise the signed-out event
        val event = when {
            // Cases: signed in gives Error; signed out with the biometric setting enabled and auto
            // biometric login on gives Idle; signed out with either flag off gives Loading.
            !driverDataSource.isSignedIn() -> {
                when {
                    driverDataSource.checkEnabledBiometricSetting() &&
                            tadaPreference.checkAutoBiometricLogin -> LocationScreenState.Idle

                    else -> LocationScreenState.Loading
                }
            }

            else -> LocationScreenState.Error
        }

        SplashAuthData(nextEvent = event)
    }

}
