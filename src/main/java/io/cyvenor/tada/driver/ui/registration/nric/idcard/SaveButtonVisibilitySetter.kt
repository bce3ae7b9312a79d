/*
 * Shows the save button when true is collected and hides it when false is collected.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilitySetter(
    private val activity: RegistrationIdCardActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button also gives up its space in the layout.
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
