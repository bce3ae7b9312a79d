/*
 * Forwards each emitted colour and editable pair to the activity's colour setter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

internal class CarColorStateCollector(private val activity: RegistrationKHTukTukDetailsActivity) :
    FlowCollector<Pair<String, Boolean?>> {
    override suspend fun emit(value: Pair<String, Boolean?>) {
        // A null editable flag is treated as not editable.
        activity.applyCarColour(value.first, value.second ?: false)
    }
}
