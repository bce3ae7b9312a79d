/*
 * Forwards each Boolean it collects to the engine make field's setRegistrationOff, with no
 * filtering, so repeated equal values are applied again.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

/**
 * registrationOff : Flow<Boolean>를 engineMakeEdit의 setRegistrationOff(...)로 전달.
 */
private class RegistrationOffCollector4(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val engineMakeEdit = activity.binding.engineMakeEdit
        engineMakeEdit.setRegistrationOff(value)
    }
}
