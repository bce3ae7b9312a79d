/*
 * Feeds the activity's view-model state through SeatCapacityFlow into a SeatCapacitySelector and
 * drops consecutive repeats; collectLatest cancels an unfinished handler once a newer value
 * arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveLoadingStateChanges(private val activity: RegistrationUSACarModelActivity) {
    suspend fun observe() {
        SeatCapacityFlow(
            activity.viewModel.state
        ).distinctUntilChanged()
            .collectLatest(
                SeatCapacitySelector(activity)
            )
    }
}
