package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/** Shows the typed maker and model fields only for the "other" entry, and clears them for a listed car. */
class CarMakerModelResetCollector(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<CarSearchState.InputFieldViewState> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState) {
        val visibility = if (value.selectedOther) View.VISIBLE else View.GONE
        activity.binding.carMakerET.visibility = visibility
        activity.binding.carModelET.visibility = visibility
        if (value.selectedOther) {
            activity.viewModel.setCarMaker("")
            activity.viewModel.setCarModel("")
        }
    }
}
