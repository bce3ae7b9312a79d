/*
 * Shows or hides the activity's sample image layout for each emitted Boolean. False sets it gone,
 * so it takes no layout space.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

class SampleImageVisibilityCollector(
    private val activity: RegistrationInsuranceActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.sampleImageLayout.isVisible = value
    }
}
