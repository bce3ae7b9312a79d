/*
 * Sends today's driver info to a new BottomSheetStateCollector each time the view lifecycle
 * reaches the given state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReceivingDetailFragment.TodayInfoWatcher(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        receivingViewModel.driverTodayInfo.collect(BottomSheetStateCollector(this@TodayInfoWatcher))
    }
}
