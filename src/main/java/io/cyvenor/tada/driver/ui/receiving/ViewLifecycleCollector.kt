/*
 * Collects the driver heatmap location flow only while the fragment's view lifecycle is at least
 * the given state, restarting collection each time it re-enters that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.ViewLifecycleCollector(
    lifecycleFragment: Fragment,
    state: Lifecycle.State,
    fragment: ReceivingDetailFragment,
) {
    lifecycleFragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // collectLatest cancels the handling of an older value when a newer one arrives, so only
        // the latest location finishes updating the overlay.
        fragment.driverViewModel.fetchHeatmapLocation.collectLatest(HeatMapOverlayUpdater(fragment))
    }
}
