/*
 * Applies a collected editable flag to the activity: true shows the save button and leaves the
 * fields and maker search editable, false enters approved mode and hides the button.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonStateSetter(private val activity: RegistrationKHCarDetailActivity) : FlowCollector<Boolean?> {
  override suspend fun emit(isEditable: Boolean?) {
    // A null flag leaves every view as it is.
    if (isEditable == null) return
    activity.setDocumentApprovedMode(!isEditable)
    activity.binding.saveBtn.visibility = if (isEditable) View.VISIBLE else View.GONE
    activity.binding.carMakerET.setRegistrationOff(!isEditable)
    activity.binding.carModelET.setRegistrationOff(!isEditable)
    activity.binding.plateNoET.setRegistrationOff(!isEditable)

    activity.binding.carMakerSearchView.setEditable(isEditable)
  }
}
