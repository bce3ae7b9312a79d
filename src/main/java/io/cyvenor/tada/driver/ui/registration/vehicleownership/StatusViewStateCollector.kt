/*
 * Applies a vehicle status state to three alternative views: a spinner, a radio group and a
 * read-only text. Each view's visibility comes from its own flag. Only the visible views are
 * updated, and all of them read the same position index.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import android.widget.RadioButton
import androidx.core.view.children
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class StatusViewStateCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : FlowCollector<VehicleStatusTypeState> {

    override suspend fun emit(value: VehicleStatusTypeState) {
        activity.binding.statusSpinner.isVisible = value.statusSpinnerVisibility
        // Editability and selection are applied only while the spinner is shown; a hidden spinner
        // keeps whatever it had before.
        if (value.statusSpinnerVisibility) {
            activity.binding.statusSpinner.setEditable(value.editable)
            activity.binding.statusSpinner.setSelection(value.position)
        }
        activity.binding.statusRadioGroup.isVisible = value.statusRadioGroupVisibility
        if (value.statusRadioGroupVisibility) {
            // Only the radio button at the selected position is checked
            activity.binding.statusRadioGroup.children.forEachIndexed { index, view ->
                (view as? RadioButton)?.isChecked = (value.position == index)
            }
        }

        activity.binding.selectedStatusText.isVisible = value.selectedStatusTextVisibility
        if (value.selectedStatusTextVisibility) {
            // position indexes radioTitleContents directly, so it must be within that list's range
            // whenever the text is visible.
            val selectedRadioTitleResId = activity.viewModel.radioTitleContents[value.position]
            activity.binding.selectedStatusText.text = activity.getString(selectedRadioTitleResId)
        }

    }
}
