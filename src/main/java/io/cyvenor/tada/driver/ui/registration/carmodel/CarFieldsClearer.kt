/*
 * Collects input-field states but never reads the emitted value, which may be null: every emission
 * blanks and hides both the car maker and car model fields, then asks the view model to recompute
 * save-button enablement.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import io.cyvenor.tada.driver.ui.registration.CarSearchState
import kotlinx.coroutines.flow.FlowCollector

/** Clears carMaker/carModel fields and hides them. */
class CarFieldsClearer(
    private val activity: RegistrationCarModelActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(inputFieldViewState: CarSearchState.InputFieldViewState?) {
        val binding = activity.binding
        with(binding.carMakerET) {
            text = ""
            visibility = View.GONE
        }
        with(binding.carModelET) {
            text = ""
            visibility = View.GONE
        }
        activity.viewModel.updateSaveButtonEnabled()
    }
}
