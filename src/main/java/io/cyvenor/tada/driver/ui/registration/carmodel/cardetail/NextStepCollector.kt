/*
 * Advances the activity to its next step only when true is emitted; false values are ignored.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

class NextStepCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return
        activity.next()
    }
}
