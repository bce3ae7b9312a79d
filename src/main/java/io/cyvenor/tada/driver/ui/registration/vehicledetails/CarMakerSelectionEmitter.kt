package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.view.View
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState.InputFieldViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * A car or Other chosen in the search field ends the search and shows the choice; the typed maker
 * and model fields show only for Other.
 */
internal class CarMakerSelectionEmitter(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<InputFieldViewState> {
    override suspend fun emit(value: InputFieldViewState) {
        val visibility = if (activity.viewModel.selectedOther) View.VISIBLE else View.GONE
        activity.binding.carMakerET.visibility = visibility
        activity.binding.carModelET.visibility = visibility
        activity.hideKeyboard()
        with(activity.binding.carMakerSearchView) {
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            text = value.selectedText
        }
    }
}
