/*
 * Runs the NavigateToReportCollector collection while the fragment's view lifecycle is at or above
 * the given state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ViewLifecycleRollingCollector(
    fragment: Fragment,
    state: Lifecycle.State,
    detailFragment: ReceivingDetailFragment,
) {
    // The collector is cancelled when the view drops below the state and restarts when it reaches
    // it again.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        NavigateToReportCollector(detailFragment)
    }
}
