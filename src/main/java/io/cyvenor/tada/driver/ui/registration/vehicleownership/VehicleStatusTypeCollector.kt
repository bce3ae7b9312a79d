/*
 * Passes every vehicleStatusTypeState value from the activity's view model to a
 * StatusViewStateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.CoroutineScope

internal class VehicleStatusTypeCollector(private val activity: RegistrationVehicleOwnershipActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Plain collect handles values in order, each finishing before the next.
        activity.viewModel.vehicleStatusTypeState.collect(StatusViewStateCollector(activity))
    }
}
