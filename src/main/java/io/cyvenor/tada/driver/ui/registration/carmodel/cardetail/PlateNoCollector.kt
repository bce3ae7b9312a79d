/*
 * Writes each emitted plate string into the activity's plate number field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

class PlateNoCollector(private val activity: RegistrationCarDetailActivity) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Equal text is skipped, so setText is not called.
        if (activity.binding.plateNoET.text.toString() == value)
            return
        activity.binding.plateNoET.setText(value)
    }
}
