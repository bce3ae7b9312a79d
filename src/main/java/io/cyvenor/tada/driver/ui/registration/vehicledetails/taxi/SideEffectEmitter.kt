/*
 * Routes car search side effects to host handlers: contact effects show the description, and guide
 * effects go to handleGuideEffect.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class SideEffectEmitter(
    private val host: RegistrationDgVehicleDetailsActivity
) : FlowCollector<CarSearchEffect?> {
    override suspend fun emit(value: CarSearchEffect?) {
        when (value) {
            // Dismiss and null effects cause no UI change.
            CarSearchEffect.DismissEffect -> Unit
            is CarSearchEffect.Contact -> host.showContactDescription(value)
            is CarSearchEffect.Guide -> host.handleGuideEffect(value)
            null -> Unit
        }
    }
}
