/*
 * Reacts to a car selection in two steps. First it shows or hides the manual maker and model
 * fields based on the view model's flag. Then it closes the maker search by hiding the keyboard,
 * dropping focus, stopping live search, marking the result as selected and showing the chosen
 * text.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

internal class CarSelectionCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        // The manual maker/model fields are only shown when "other" is selected.
        val selectedOther = activity.viewModel.selectedOther
        activity.binding.carMakerET.visibility = if (selectedOther) View.VISIBLE else View.GONE
        activity.binding.carModelET.visibility = if (selectedOther) View.VISIBLE else View.GONE
        activity.binding.carMakerSearchView.run {
            activity.hideKeyboard()
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            // A null value or selectedText yields the text "null", because toString is called on a
            // nullable value.
            text = value?.selectedText.toString()
        }
    }
}
