/*
 * Pushes each streetHailingButtonVisible value into StreetOnlineVisibilityUpdater while the
 * fragment's view lifecycle is at least in state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

private suspend fun StreetHailingButtonVisibleObserver(
    fragment: Fragment,
    state: Lifecycle.State,
    receivingFragment: ReceivingDetailFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        receivingFragment.receivingViewModel.streetHailingButtonVisible.collectLatest {
            // A new updater is built for each value, and collectLatest cancels one that is still
            // running once a newer value arrives.
            io.cyvenor.tada.driver.ui.receiving.StreetOnlineVisibilityUpdater(receivingFragment).update(it)
        }
    }
}
