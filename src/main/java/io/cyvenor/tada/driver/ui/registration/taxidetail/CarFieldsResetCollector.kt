/*
 * Reacts to each emitted input-field state, ignoring its value, by hiding the maker and model text
 * fields and clearing both values in the view model.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class CarFieldsResetCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        activity.binding.carMakerET.isVisible = false
        activity.binding.carModelET.isVisible = false
        activity.viewModel.setCarMaker("")
        activity.viewModel.setCarModel("")
    }
}
