/*
 * Runs the rolling animation status collection while the fragment's view lifecycle is at or above
 * the given state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.RollingAnimStatusLifecycle(
    fragment: Fragment,
    state: Lifecycle.State,
    detailFragment: ReceivingDetailFragment,
) {
    // The collector starts each time the view reaches the given state and is cancelled when the
    // view drops below it, so it never outlives the view.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        RollingAnimStatusCollector(detailFragment)
    }
}
