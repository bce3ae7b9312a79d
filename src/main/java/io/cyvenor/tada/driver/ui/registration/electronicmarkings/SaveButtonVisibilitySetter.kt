/*
 * Shows the electronic markings screen's save button on true and sets it GONE on false, so it then
 * takes no layout space.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SaveButtonVisibilitySetter(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
