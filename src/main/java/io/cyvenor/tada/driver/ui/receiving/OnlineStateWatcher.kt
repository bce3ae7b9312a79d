/*
 * Pipes driverViewModel's online state into a DetailOnlineStateCollector during the given
 * lifecycle state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspends the caller until the view lifecycle is destroyed.
 */
internal suspend fun ReceivingDetailFragment.OnlineStateWatcher(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        driverViewModel.onlineStateFlow.collect(DetailOnlineStateCollector(this@OnlineStateWatcher))
    }
}
