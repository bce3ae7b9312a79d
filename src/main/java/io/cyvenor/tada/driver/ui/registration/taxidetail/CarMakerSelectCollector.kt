package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import app.extension.hideKeyboard; import app.ui.hideKeyboard

internal class CarMakerSelectCollector<T>(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<CarSearchInput.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchInput.InputFieldViewState?) {
        // The free-text maker and model fields show only when selectedOther is true.
        val isOtherSelected = activity.viewModel.selectedOther
        activity.binding.carMakerET.isVisible = isOtherSelected
        activity.binding.carModelET.isVisible = isOtherSelected
        activity.binding.carMakerSearchView.apply {
            // The keyboard, focus and live search are shut down before the selected text is
            // written.
            with(activity){
                hideKeyboard()
            }
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            setText(value?.selectedText.toString())
        }
    }
}
