/*
 * Collects blockedWalletLayout into a StateCollector for the wallet activity whenever the owner's
 * lifecycle reaches the given state.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleBlockedLayoutObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: WalletActivity
) {
    suspend fun observe() {
        // Collection restarts each time the lifecycle re-enters state, and observe suspends until
        // the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.blockedWalletLayout.collect(
                StateCollector(activity)
            )
        }
    }
}
