/*
 * Applies a chosen maker to the car form each time the input-field state is emitted: the manual
 * maker and model inputs appear only when "other" is selected, and the maker search view is
 * closed, with the keyboard hidden, focus and live search stopped, and the selected text shown.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import android.view.View
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState
import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerSelectionCollector(
    private val activity: RegistrationUSACarModelActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        // The flag comes from the view model at each emission, not from the emitted value.
        val isSelectedOther = activity.viewModel.selectedOther

        // Manual maker/model inputs are shown only when "other" is selected
        activity.binding.carMakerET.visibility = if (isSelectedOther) View.VISIBLE else View.GONE
        activity.binding.carModelET.visibility = if (isSelectedOther) View.VISIBLE else View.GONE

        activity.binding.apply {
            carMakerSearchView.apply {
                activity.hideKeyboard()
                setFocus(false)
                stopLiveSearchFlow()
                updateSelectResult(true)
                text = value?.selectedText.toString()
            }
        }
    }
}
