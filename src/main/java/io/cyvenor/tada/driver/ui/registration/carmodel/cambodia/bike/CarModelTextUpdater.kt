/*
 * Writes each collected string into the activity's carModelET binding field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

class CarModelTextUpdater(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.carModelET.apply {
            // Assigns only when the field's current text is not equal to the value.
            if (text != value) text = value
        }
    }
}
