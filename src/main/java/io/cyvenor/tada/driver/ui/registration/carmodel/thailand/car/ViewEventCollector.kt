/*
 * Dispatches each search effect to the activity: Close, Contact and Guide each call a matching
 * activity method, and Contact and Guide also pass the effect itself.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class ViewEventCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<CarSearchEffect> {

    override suspend fun emit(value: CarSearchEffect) {
        return when (value) {
            // Back is taken in with no action.
            CarSearchEffect.Back -> Unit
            CarSearchEffect.Close -> activity.addChangeCarModelLink()
            is CarSearchEffect.Contact -> activity.addContactDescription(value)
            is CarSearchEffect.Guide -> activity.addGuideDescriptions(value)
        }
    }
}
