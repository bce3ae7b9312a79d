/*
 * Shows the save button for true and uses GONE for false, so the hidden button also frees its
 * layout space.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(visible: Boolean) {
        activity.binding.saveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
