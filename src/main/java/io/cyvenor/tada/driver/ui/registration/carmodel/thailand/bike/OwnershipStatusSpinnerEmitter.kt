/*
 * Rebuilds the ownership-status spinner from each emitted list. Only each pair's first string is
 * shown, in list order, and the Int halves are ignored.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class OwnershipStatusSpinnerEmitter(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<List<Pair<String, Int>>> {
    override suspend fun emit(value: List<Pair<String, Int>>) {
        val spinnerAdapter = activity.createSpinnerAdapter(value.map { it.first })
        // Every emission swaps in a whole new adapter.
        activity.binding.ownershipStatusSpinner.adapter = spinnerAdapter
    }
}
