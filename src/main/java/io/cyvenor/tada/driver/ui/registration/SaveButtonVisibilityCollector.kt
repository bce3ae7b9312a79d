/*
 * Flow collector that shows the save button on true and hides it on false; GONE also frees its
 * layout space.
 */
package io.cyvenor.tada.driver.ui.registration

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(
    private val activity: RegistrationInsuranceActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
