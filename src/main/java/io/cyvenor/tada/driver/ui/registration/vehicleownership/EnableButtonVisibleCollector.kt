/*
 * Feeds each isEnableButtonVisible value from the activity's view model to a
 * VehicleLogCardVisibilityCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class EnableButtonVisibleCollector(private val activity: RegistrationVehicleOwnershipActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels any unfinished handling once a newer value arrives.
        activity.viewModel.isEnableButtonVisible.collectLatest(VehicleLogCardVisibilityCollector(activity))
    }
}
