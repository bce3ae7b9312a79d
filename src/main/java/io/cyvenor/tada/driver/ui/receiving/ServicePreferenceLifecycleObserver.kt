/*
 * Maps each servicePreference value with ButtonVisibilityMapper and applies the result through
 * PreferenceButtonVisibility while the fragment's view lifecycle is at least in state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

private suspend fun ServicePreferenceLifecycleObserver(
    fragment: Fragment,
    state: Lifecycle.State,
    receivingFragment: ReceivingDetailFragment,
) {
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // mapLatest and collectLatest both cancel work that is still running for a preference once
        // a newer one is emitted.
        receivingFragment.receivingViewModel.servicePreference.mapLatest { io.cyvenor.tada.driver.ui.receiving.ButtonVisibilityMapper(it) }
            .collectLatest { io.cyvenor.tada.driver.ui.receiving.PreferenceButtonVisibility(receivingFragment, it) }
    }
}
