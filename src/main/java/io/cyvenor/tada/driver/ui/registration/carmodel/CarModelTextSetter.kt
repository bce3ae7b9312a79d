/*
 * Collector that copies strings into carModelET.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

internal class CarModelTextSetter(
        private val activity: RegistrationDgCarModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Equal text returns early, so carModelET is written only on a change.
        if (activity.binding.carModelET.text == value) {
            return
        }
        activity.binding.carModelET.text = value
    }
}
