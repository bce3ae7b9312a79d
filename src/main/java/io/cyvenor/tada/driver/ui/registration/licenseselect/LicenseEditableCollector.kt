/*
 * Applies a non-null editable flag to the license screen's spinner, upload buttons, contact layout
 * and approved mode.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class LicenseEditableCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) : FlowCollector<Boolean?> {

    override suspend fun emit(editable: Boolean?) {
        editable ?: return

        activity.binding.licenseSpinner.setEditable(editable)

        // Editable hides the contact layout; locked shows it.
        activity.binding.descContactLayout.visibility = if (editable) View.GONE else View.VISIBLE

        for (button in activity.uploadButtons) {
            button.setEditable(editable)
        }

        // Approved mode is the opposite of editable.
        activity.setDocumentApprovedMode(!editable)
    }
}
