/*
 * Maps each servicePreference value with TooltipVisibilityMapper and hands the result to a new
 * ServicePreferenceGuideUpdater while the fragment's view lifecycle is at least in state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

private suspend fun ServicePreferenceStateObserver(
    fragment: Fragment,
    state: Lifecycle.State,
    receivingFragment: ReceivingDetailFragment,
) {
    // Leaving state cancels collection, and reaching state again starts a new collection.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        receivingFragment.receivingViewModel.servicePreference.mapLatest { io.cyvenor.tada.driver.ui.receiving.TooltipVisibilityMapper(it) }
            .collectLatest { io.cyvenor.tada.driver.ui.receiving.ServicePreferenceGuideUpdater(receivingFragment).update(it) }
    }
}
