/*
 * Syncs the car-selection UI after each input-field state. The free-text maker and model fields
 * follow the view model's selectedOther flag, and the maker search view is closed onto the chosen
 * text.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import android.view.View
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

class CarSelectionVisibilityCollector(private val activity: RegistrationKHTukTukDetailsActivity) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {

        val showOtherInputField = activity.viewModel.selectedOther

        activity.binding.carMakerET.apply {
            visibility = if (showOtherInputField) View.VISIBLE else View.GONE
        }

        activity.binding.carModelET.apply {
            visibility = if (showOtherInputField) View.VISIBLE else View.GONE
        }

        // The keyboard, focus and live search are ended before the selected text is written into
        // the search view.
        activity.binding.carMakerSearchView.apply {
            activity.hideKeyboard()
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            text = value?.selectedText.toString()
        }
    }
}
