/*
 * On every emission, whatever its value, hides the free-text maker and model fields and sets both
 * the car model and the car maker in the view model to empty strings.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerModelResetter(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        activity.binding.carMakerET.isVisible = false
        activity.binding.carModelET.isVisible = false

        activity.viewModel.setCarModel("")
        activity.viewModel.setCarMaker("")
    }
}
