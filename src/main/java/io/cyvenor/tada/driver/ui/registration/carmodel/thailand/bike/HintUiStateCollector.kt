/*
 * Takes each emitted Boolean and calls setRegistrationOff with it on the activity's engineCCEdit
 * binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class HintUiStateCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(activity.binding.engineCCEdit) { setRegistrationOff(value) }
    }
}
