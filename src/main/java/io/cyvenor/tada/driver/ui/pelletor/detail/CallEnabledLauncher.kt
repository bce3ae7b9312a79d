/*
 * Feeds the view model's call-enabled flow to a CallButtonTintCollector for the activity.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class CallEnabledLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: PelleTorDetailActivity,
) {
    suspend fun run() {
        // Collection stops when the lifecycle falls below state and restarts from scratch on
        // return; run suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            val callEnabledFlow = activity.viewModel.isCallEnabled
            callEnabledFlow.collect(CallButtonTintCollector(activity))
        }
    }
}
