/*
 * Writes each emitted plate number into the activity's plateNoET field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

internal class PlateNoEmitter(private val activity: RegistrationTukTukDetailsActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Returns early when the field already holds an equal value, so that text is not set
        // again.
        if (activity.binding.plateNoET.text == value) {
            return
        }
        activity.binding.plateNoET.text = value
    }
}
