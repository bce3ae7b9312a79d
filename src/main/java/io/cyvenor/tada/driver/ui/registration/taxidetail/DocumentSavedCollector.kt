/*
 * Moves the activity to its next step only when true is emitted; a false emission is ignored.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentSavedCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value.not()) return
        activity.next()
    }
}
