/*
 * Resets the free-text car maker and model fields each time a search input state is emitted: both
 * views are hidden and both view model values are blanked. The emitted value is never read, so a
 * null state still triggers the full reset.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes [CarSearchState.InputFieldViewState] changes;
 * Sets:
 *  - [CarDetailsFormBinding.carMakerET] & [CarDetailsFormBinding.carModelET] visibility to [View.GONE];
 *  - [RegistrationDgFourDoorVehicleDetailsViewModel.carModel] & [RegistrationDgFourDoorVehicleDetailsViewModel.carMaker] to empty;
 *
 * @see CarMakerModelVisibilityCollector
 *
 */
internal class CarMakerModelClearCollector(private val activity: RegistrationDgFourDoorVehicleDetailsActivity) :
    FlowCollector<CarSearchState.InputFieldViewState?> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        activity.binding.carMakerET.visibility = View.GONE
        activity.binding.carModelET.visibility = View.GONE
        activity.viewModel.carModel = ""
        activity.viewModel.carMaker = ""
    }
}
