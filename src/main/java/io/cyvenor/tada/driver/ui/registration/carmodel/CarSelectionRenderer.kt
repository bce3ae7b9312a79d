/*
 * Applies a selected car to the form: fills the maker and model fields from the selection, shows
 * them only when the view model's selectedOther flag is set, settles the search bar, then
 * recomputes save-button enablement.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.registration.CarSearchState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles selected car change: updates car fields visibility and text, updates search bar.
 */
class CarSelectionRenderer(
    private val activity: RegistrationCarModelActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(inputFieldViewState: CarSearchState.InputFieldViewState?) {
        val selectOther = activity.viewModel.selectedOther
        val binding = activity.binding
        with(binding.carMakerET) {
            // A null state or missing car info leaves both fields empty.
            text = inputFieldViewState?.selectedCarInfo?.carMaker ?: ""
            visibility = if (selectOther) View.VISIBLE else View.GONE
        }
        with(binding.carModelET) {
            text = inputFieldViewState?.selectedCarInfo?.carModel ?: ""
            visibility = if (selectOther) View.VISIBLE else View.GONE
        }
        // The keyboard is hidden and focus is dropped before live search stops and the selection
        // text is written.
        with(binding.carMakerSearchView) {
            activity.hideKeyboard()
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            text = "${inputFieldViewState?.selectedText}"
        }
        activity.viewModel.updateSaveButtonEnabled()
    }
}
