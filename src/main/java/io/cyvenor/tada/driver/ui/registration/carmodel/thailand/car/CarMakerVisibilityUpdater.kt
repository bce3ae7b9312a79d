/*
 * Applies each emitted input-field state to the car maker search screen. It shows or hides the
 * manual maker and model fields from the view model's selectedOther flag. It then dismisses the
 * keyboard, unfocuses the search view, stops its live search and writes the selected text into it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import android.view.View
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.MvlSearchCarLabelEditText
import kotlinx.coroutines.flow.FlowCollector

internal class CarMakerVisibilityUpdater(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<CarSearchState.InputFieldViewState?> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        val viewModel = activity.viewModel
        val selectedOther = viewModel.selectedOther
        activity.binding.apply {
            // Both edits follow one flag, so they always appear or disappear together.
            carMakerEdit.visibility = if (selectedOther) View.VISIBLE else View.GONE
            carModelEdit.visibility = if (selectedOther) View.VISIBLE else View.GONE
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
