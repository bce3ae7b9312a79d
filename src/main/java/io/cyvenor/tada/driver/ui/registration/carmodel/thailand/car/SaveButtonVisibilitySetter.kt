/*
 * Shows the car model screen's save button on true and hides it on false. Hidden means GONE, so it
 * takes no layout space.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonVisibilitySetter(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isVisible = value
    }
}
