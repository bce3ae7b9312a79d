package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class CarFieldsResetCollector<T>(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<CarSearchInput.InputFieldViewState?> {
    /**
     * Every emission, whatever its value, hides the free-text fields and resets maker and model to
     * empty.
     */
    override suspend fun emit(value: CarSearchInput.InputFieldViewState?) {
        activity.binding.carMakerET.isVisible = false
        activity.binding.carModelET.isVisible = false
        activity.viewModel.carMaker = ""
        activity.viewModel.carModel = ""
    }
}
