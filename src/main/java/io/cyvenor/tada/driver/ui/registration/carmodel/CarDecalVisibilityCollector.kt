/*
 * Shows or hides the car decal upload button and the sample image together, following each Boolean
 * the flow emits: true shows both, false hides both.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class CarDecalVisibilityCollector(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carDecalUploadBtnLayout.isVisible = value
        activity.binding.carDecalSampleImageLayout.isVisible = value
    }
}
