/*
 * Feeds the activity's view model state through CarColorPositionFlow and drops consecutive
 * repeats. Each new value goes to CarColourSelectionCollector, and an unfinished handling is
 * cancelled when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctStateCollectLatestWatcher(private val activity: RegistrationUSACarModelActivity) {
    suspend fun watch() {
        with(activity) {
            // State Change
            CarColorPositionFlow(viewModel.state).distinctUntilChanged()
                .collectLatest(CarColourSelectionCollector(activity))
        }
    }
}
