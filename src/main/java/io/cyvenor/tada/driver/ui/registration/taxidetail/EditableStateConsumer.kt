/*
 * Applies the editable flag to the taxi detail form: true unlocks the inputs, upload buttons and
 * save button, while false locks them and switches on approved-document mode.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class EditableStateConsumer(
    private val activity: RegistrationDgTaxiDetailActivity,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // No editable state known yet: leave the form untouched.
        if (value == null) return
        // The locking calls take the negated flag, so false turns registration off and approved
        // mode on.
        activity.setDocumentApprovedMode(!value)
        activity.binding.taxiLicensePlateEdit.setRegistrationOff(!value)
        activity.binding.carMakerET.setRegistrationOff(!value)
        activity.binding.carModelET.setRegistrationOff(!value)
        // GONE keeps no space for the save button while the form is locked.
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
        activity.binding.taxiCheckCheckBox.isEnabled = value
        activity.binding.carMakerSearchView.setEditable(value)
        activity.binding.taxiCompanySpinner.setEditable(value)
        for (uploadImageView in activity.uploadButtons) {
            uploadImageView.setEditable(value)
        }
    }
}
