/*
 * Sets the car colour spinner's editability to match each Boolean the collected flow emits,
 * enabling it on true.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.FlowCollector

class CarColourEditableUpdater(
    private val activity: RegistrationUSACarModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.carColourSpinner.setEditable(value)
    }
}
