/*
 * Reacts to each input-field state emission, ignoring the value itself, by hiding the free-text
 * maker and model fields.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class CarFieldResetCollector(
    private val activity: RegistrationKHTukTukDetailsActivity
): FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        activity.binding.carMakerET.visibility = View.GONE
        activity.binding.carModelET.visibility = View.GONE

        // Both view-model values are cleared with the fields hidden.
        activity.viewModel.carMaker = ""
        activity.viewModel.carModel = ""
    }
}
