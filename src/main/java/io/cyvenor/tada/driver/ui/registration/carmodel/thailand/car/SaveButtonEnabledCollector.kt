/*
 * Sets the save button's enabled flag on the activity's binding to each received Boolean, so the
 * latest value wins.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonEnabledCollector(
        private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.saveBtn.isEnabled = value
    }
}
