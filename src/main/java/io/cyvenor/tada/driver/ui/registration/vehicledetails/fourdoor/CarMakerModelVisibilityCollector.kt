package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes [CarSearchState.InputFieldViewState] changes;
 * Sets:
 * 1) [CarDetailsFormBinding.carMakerET] & [CarDetailsFormBinding.carModelET] to [View.VISIBLE] when "other" is selected, else [View.GONE];
 * 2) Dismisses the keyboard, clears the search view's focus and stops its live search;
 * 3) Set [MvlSearchCarLabelEditText.setText] to [CarSearchState.InputFieldViewState.selectedText] field;
 *
 * @see CarMakerModelClearCollector
 */
internal class CarMakerModelVisibilityCollector(private val activity: RegistrationDgFourDoorVehicleDetailsActivity) :
    FlowCollector<CarSearchState.InputFieldViewState?> {

    /**
     * Runs the same steps on every emission, including null. Only the text shown depends on the
     * emitted value.
     */
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        // Visibility comes from viewModel.selectedOther, not from the emitted value, so that flag
        // must already be updated when this emits.
        val selectedOther = activity.viewModel.selectedOther
        activity.binding.carMakerET.visibility = if (selectedOther) View.VISIBLE else View.GONE
        activity.binding.carModelET.visibility = if (selectedOther) View.VISIBLE else View.GONE
        activity.binding.carMakerSearchView.apply {
            activity.hideKeyboard()
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            text = value?.selectedText.toString()
        }
    }
}
