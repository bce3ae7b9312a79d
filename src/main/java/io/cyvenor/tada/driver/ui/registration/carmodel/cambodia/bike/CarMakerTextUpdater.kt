/*
 * Writes each collected string into the activity's carMakerET binding field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

class CarMakerTextUpdater(
    private val activity: RegistrationKHBikeDetailActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.carMakerET.apply {
            // Assigns only when the field's current text is not equal to the value.
            if (text != value) text = value
        }
    }
}
