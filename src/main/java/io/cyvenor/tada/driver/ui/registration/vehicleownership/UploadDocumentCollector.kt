/*
 * Each emission of the view model's uploaded flow runs a NextStepNavigator for the activity,
 * whatever its value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class UploadDocumentCollector(private val activity: RegistrationVehicleOwnershipActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a navigation still running when another emission arrives.
        activity.viewModel.uploaded.collectLatest { NextStepNavigator(activity)() }
    }
}
