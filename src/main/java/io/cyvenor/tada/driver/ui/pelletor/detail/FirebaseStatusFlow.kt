/*
 * Turns a stream of rental models into a stream of ride statuses by wrapping the downstream
 * collector in a mapping collector.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.RideStatus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FirebaseStatusFlow(private val flow: Flow<FirebaseRentalModel>) : Flow<RideStatus> {
    override suspend fun collect(collector: FlowCollector<RideStatus>) {
        flow.collect(FirebaseStatusMapCollector(collector))
    }
}
