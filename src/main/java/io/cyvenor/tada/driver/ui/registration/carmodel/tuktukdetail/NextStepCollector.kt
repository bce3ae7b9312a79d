package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

internal class NextStepCollector(
    private val activity: RegistrationTukTukDetailsActivity
) : FlowCollector<Boolean> {
    /**
     * Each true emission calls next, so a repeated true calls it again.
     */
    override suspend fun emit(value: Boolean) {
        // Moves on to the next registration step with default arguments once the document is saved
        if (value) activity.next()
    }
}
