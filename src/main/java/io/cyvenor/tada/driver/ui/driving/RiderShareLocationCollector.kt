/*
 * Passes riderShareLocationUiState values to riderShareLocationAction only after 600 ms without a
 * newer emission; a newer value cancels any action still running.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

class RiderShareLocationCollector(
    private val mapFragment: DrivingMapFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        mapFragment.viewModel.riderShareLocationUiState
            .debounce(600)
            .collectLatest(riderShareLocationAction(mapFragment, scope))
    }
}
