/*
 * Each update completion signal carries no data and moves the activity on by calling next.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class UpdateResponseEmitter(private val activity: RegistrationTaxiDetailActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        activity.next()
    }
}
