/*
 * Handles each emitted input field view state, without reading the value, by hiding both edit
 * fields and clearing the maker edit, model and seat capacity in the view model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

private class CarMakerResetCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<CarSearchState.InputFieldViewState> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState) {
        activity.binding.carMakerEdit.visibility = View.GONE
        activity.binding.carModelEdit.visibility = View.GONE

        // Empty strings and a null capacity wipe the earlier choices, so the view model no longer
        // holds values for the hidden fields.
        activity.viewModel.updateCarMakerEdit("")
        activity.viewModel.updateCarModel("")
        activity.viewModel.selectCarSeatsCapacity(null)
    }
}
