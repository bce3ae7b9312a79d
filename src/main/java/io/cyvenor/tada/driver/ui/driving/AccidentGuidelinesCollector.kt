/*
 * Calls the accident guidelines launcher for each navigation event from the driving view model.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels a launch still running when a newer event arrives.
 */
suspend fun AccidentGuidelinesCollector(activity: DrivingActivity) = activity.drivingViewModel.navigateToAccidentGuidelines.collectLatest {
    accidentGuidelinesLauncher(activity)
}
