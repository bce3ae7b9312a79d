/*
 * Writes the car model text from state into the edit field, skipping values the field already
 * shows.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

class CarModelTextUpdater(private val activity: RegistrationCarDetailActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // Text is never null after toString(), so a null value always goes on to setText.
        if (activity.binding.carModelET.text.toString() == value) return
        activity.binding.carModelET.setText(value)
    }
}
