/*
 * Each string from the flow is passed to applyOnce on the owner name field of the activity this
 * collector was built with.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

internal class OwnerNameCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        activity.binding.ownerNameEdit.applyOnce(value)
    }
}
