/*
 * Pushes each heatMapButtonVisible value from the view model into HeatmapVisibilityUpdater while
 * the fragment's view lifecycle is at least in state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun HeatMapButtonVisibleObserver(
    fragment: Fragment,
    state: Lifecycle.State,
    receivingFragment: ReceivingDetailFragment,
) {
    // Collection stops when the view lifecycle falls below state and starts again each time it
    // rises back to it.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        receivingFragment.receivingViewModel.heatMapButtonVisible.collectLatest {
            io.cyvenor.tada.driver.ui.receiving.HeatmapVisibilityUpdater(receivingFragment).update(it)
        }
    }
}
