/*
 * Passes each emitted Boolean unchanged to setEditable on the ownership-status spinner in the
 * activity's binding, once per emission, without filtering.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonEditableEmitter(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.ownershipStatusSpinner.setEditable(value)
    }
}
