/*
 * Renders each input-field view state into the bike model activity. The manual maker and model
 * edit fields are shown only when the view model reports selectedOther. The maker search view is
 * then closed down and given the selected text.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.view.View
import app.extension.hideKeyboard

class UiStateRenderer(
    private val activity: RegistrationTHBikeModelActivity
) : kotlinx.coroutines.flow.FlowCollector<io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarSearchState.InputFieldViewState?) {
        // selectedOther comes from the view model at emit time rather than from the emitted value,
        // so it reflects whatever the view model holds at that moment.
        val selectedOther: Boolean = activity.viewModel.selectedOther
        val carMakerEdit = activity.binding.carMakerEdit
        val visibility = if (selectedOther) {
            View.VISIBLE
        } else {
            View.GONE
        }
        carMakerEdit.visibility = visibility
        val carModelEdit = activity.binding.carModelEdit
        val modelVisibility = if (selectedOther) {
            View.VISIBLE
        } else {
            View.GONE
        }
        carModelEdit.visibility = modelVisibility
        val carMakerSearchView = activity.binding.carMakerSearchView
        // The keyboard, focus and live search are shut down on every emission, including when the
        // value is null.
        activity.hideKeyboard()
        carMakerSearchView.setFocus(false)
        carMakerSearchView.stopLiveSearchFlow()
        carMakerSearchView.updateSelectResult(true)
        // If either the state or its selectedText is null, the search view gets an empty string.
        carMakerSearchView.text = value?.selectedText.orEmpty()
    }
}
