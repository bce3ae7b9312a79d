/*
 * On each emitted input-field state, shows the free-text maker and model fields only when the view
 * model's selectedOther flag is set. It then closes the keyboard, takes focus from the maker
 * search view, stops its live search, marks a result as selected and writes the selected text into
 * it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.core.view.isVisible
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText
import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerModelFieldsUpdater(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        // Visibility comes from the view model's flag, not from the emitted state.
        val isSelected = activity.viewModel.selectedOther
        activity.binding.carMakerET.isVisible = isSelected
        activity.binding.carModelET.isVisible = isSelected
        val view: MvlSearchCarLabelEditText = activity.binding.carMakerSearchView
        activity.hideKeyboard()
        view.setFocus(false)
        view.stopLiveSearchFlow()
        view.updateSelectResult(true)
        view.text = value?.selectedText.toString()
    }
}
