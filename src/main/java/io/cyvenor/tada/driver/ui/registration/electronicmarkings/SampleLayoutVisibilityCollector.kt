/*
 * Shows or hides the sample image layout for each emitted Boolean. True sets it to VISIBLE, and
 * false sets it to GONE, so it takes no layout space.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class SampleLayoutVisibilityCollector(
    private val activity: RegistrationVehicleElectronicMarkingsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.sampleImageLayout.visibility = if(value) View.VISIBLE else View.GONE
    }
}
