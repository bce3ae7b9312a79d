/*
 * Applies a selected car maker to the screen: it shows the maker and model text fields only when
 * the view model's selectedOther flag is set, then ends editing in the search view and shows the
 * selected text.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import app.extension.hideKeyboard; import app.ui.hideKeyboard

internal class CarMakerSelectCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        val isOtherSelected = activity.viewModel.selectedOther
        // The flag is read once, so both fields always get the same visibility.
        activity.binding.carMakerET.isVisible = isOtherSelected
        activity.binding.carModelET.isVisible = isOtherSelected
        activity.binding.carMakerSearchView.apply {
            with(activity){
                hideKeyboard()
            }
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            text = value?.selectedText.toString()
        }
    }
}
