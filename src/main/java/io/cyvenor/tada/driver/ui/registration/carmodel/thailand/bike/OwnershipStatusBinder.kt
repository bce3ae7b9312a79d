/*
 * Sets the ownership status spinner's selection to each emitted value, which is used directly as
 * the spinner's position index.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class OwnershipStatusBinder(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.ownershipStatusSpinner.setSelection(value)
    }
}
