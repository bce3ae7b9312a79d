/*
 * Replaces the save button's text with each received String, so the latest emission is the one
 * shown.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class SaveTextCollector(
        private val activity: RegistrationTHCarModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.saveBtn.text = value
    }
}
