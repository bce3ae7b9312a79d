/*
 * Collects a Boolean flow and copies each value into the enabled state of the activity's save
 * button.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class RegistrationCarModelActivitySaveEnabledCollector(
	private val activity: RegistrationCarModelActivity
): FlowCollector<Boolean>{

    override suspend fun emit(value: Boolean) {
		activity.binding.saveBtn.isEnabled = value
    }
}
