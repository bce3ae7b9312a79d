/*
 * Feeds the approved-status flow to a DriverStatusCollector whenever the fragment's view lifecycle
 * is at least the given state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun ReceivingDetailFragment.ApprovedStatusWatcher(state: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        receivingViewModel.driverApprovedStatus.collect(DriverStatusCollector(this@ApprovedStatusWatcher))
    }
}
