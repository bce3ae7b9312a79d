/*
 * Passes every Boolean it receives, repeats included, straight to the owner name field's
 * setRegistrationOff.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class RegistrationOffCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.ownerNameEdit.setRegistrationOff(value)
    }
}
