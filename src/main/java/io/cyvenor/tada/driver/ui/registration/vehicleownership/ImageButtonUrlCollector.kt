/*
 * Passes each vehicle log card image button URL emitted by the view model to a binder that updates
 * the activity's views.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipActivity.VehicleLogCardBinder

internal class ImageButtonUrlCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A single binder is created each time collection starts, and collectLatest cancels a bind
        // that is still running when a newer URL arrives.
        activity.viewModel.setVehicleLogCardImageButtonUrl
            .collectLatest(VehicleLogCardBinder(activity)::bind)
    }
}
