/*
 * Handles my-destination dispatch failures the same way as the auto-dispatch handler. The health
 * declaration callback repeats the my-destination click instead. An unexpected error only emits
 * its message as a toast.
 */
package io.cyvenor.tada.driver.ui.welretor

import io.cyvenor.tada.driver.ui.welretor.WelreTorViewModel.Exception

suspend fun WelreTorViewModel.handleMyDestinationDispatchException(e: Exception.MyDestinationDispatchException) {
    when (e) {
        is Exception.MyDestinationDispatchException.SpoofedGPSException -> {
            _fakeLocationDetected.emit(Unit)
        }
        is Exception.MyDestinationDispatchException.HealthDeclarationRequiredException -> {
            openDailyHealthDeclaration {
                actionToMyDestinationClick()
            }
        }
        is Exception.MyDestinationDispatchException.IncompleteTutorialException -> {
            checkDriverTutorial()
        }
        is Exception.MyDestinationDispatchException.ScheduledMaintenanceException -> {
            _handleScheduledMaintenance.emit(Unit)
        }
        is Exception.MyDestinationDispatchException.UnexpectedException -> {
            // A null message becomes the text "null" through toString().
            _toastMessage.emit(e.message.toString())
        }
    }
}
