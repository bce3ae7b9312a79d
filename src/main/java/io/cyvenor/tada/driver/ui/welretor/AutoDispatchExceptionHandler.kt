/*
 * Maps each auto-dispatch failure case to a reaction on the view model. Spoofed GPS and
 * maintenance emit one-shot events, a missing health declaration opens that flow, and an
 * incomplete tutorial triggers the tutorial check. An unexpected error gets a stored message, a
 * vibration and a toast.
 */
package io.cyvenor.tada.driver.ui.welretor

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel.Exception

suspend fun WelreTorViewModel.handleAutoDispatchException(e: Exception.AutoDispatchException) {
    when (e) {
        is Exception.AutoDispatchException.SpoofedGPSException -> {
            _fakeLocationDetected.emit(Unit)
        }
        is Exception.AutoDispatchException.HealthDeclarationRequiredException -> {
            // The callback passed here repeats the auto-accept click.
            openDailyHealthDeclaration {
                actionToAutoAcceptClick()
            }
        }
        is Exception.AutoDispatchException.IncompleteTutorialException -> {
            checkDriverTutorial()
        }
        is Exception.AutoDispatchException.UnexpectedException -> {
            // The message is set as a held value, while the vibration and toast are emitted as
            // one-shot events.
            _adUpdateFailMessage.value = e.message
            _vibrateEvent.emit(Unit)
            _toastMessage.emit(resourceProvider.getString(R.string.service_preferences_failed_to_save_preferences))
        }
        is Exception.AutoDispatchException.MaintenanceException -> {
            _handleScheduledMaintenance.emit(Unit)
        }
    }
}
