/*
 * Applies each emitted seat count and editable flag pair to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

internal class SeatsCollector(private val activity: RegistrationCarDetailActivity): FlowCollector<Pair<Int?, Boolean?>> {
    override suspend fun emit(value: Pair<Int?, Boolean?>) {
        // A null editable flag becomes false; a null seat count is passed on as null.
        activity.setSeatsNumber(value.first, value.second ?: false)
    }
}
