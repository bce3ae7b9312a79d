/*
 * Shows the save button on true and hides it with GONE on false, so a hidden button takes no
 * layout space.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilityCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
