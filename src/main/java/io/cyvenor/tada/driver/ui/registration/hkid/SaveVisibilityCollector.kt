package io.cyvenor.tada.driver.ui.registration.hkid

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the save button while the form is editable and hides it otherwise.
 */
class SaveVisibilityCollector(
    private val activity: RegistrationDgHKIDActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
