/*
 * Applies a chosen car maker. The maker and model edit fields are shown only while the view
 * model's selectedOther flag is set. The search view then loses focus, stops live searching, marks
 * a result as selected and displays the selected text.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import android.view.View
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

class CarMakerSelectionCollector(private val activity : RegistrationKHCarDetailActivity) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        val isOtherSelected = activity.viewModel.selectedOther

        activity.binding.carMakerET.visibility = if (isOtherSelected) View.VISIBLE else View.GONE
        activity.binding.carModelET.visibility = if (isOtherSelected) View.VISIBLE else View.GONE

        with(activity.binding) {
            activity.hideKeyboard()
            carMakerSearchView.setFocus(false)
            carMakerSearchView.stopLiveSearchFlow()
            carMakerSearchView.updateSelectResult(true)
            // If value or its selectedText is null, toString turns it into the string "null".
            carMakerSearchView.text = value?.selectedText.toString()
        }
    }
}
