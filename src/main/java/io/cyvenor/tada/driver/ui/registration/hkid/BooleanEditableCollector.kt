/*
 * Applies a nullable editable flag from a flow to the HKID screen: true shows the save button,
 * false hides it and turns document approved mode on, and the four name and number fields get the
 * inverse through setRegistrationOff.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class BooleanEditableCollector(
    private val activity: RegistrationDgHKIDActivity,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null value leaves the screen unchanged.
        value?.let {
            activity.setDocumentApprovedMode(!it)
            activity.binding.saveBtn.visibility = if (it) View.VISIBLE else View.GONE
            activity.binding.firstNameEnglishEdit.setRegistrationOff(!it)
            activity.binding.lastNameEnglishEdit.setRegistrationOff(!it)
            activity.binding.nameChinesEdit.setRegistrationOff(!it)
            activity.binding.hkidNumberEdit.setRegistrationOff(!it)
        }
    }
}
