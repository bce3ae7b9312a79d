/*
 * Passes the view model's unavailable-call toast flow to a MessageCollector for the activity,
 * collecting only while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UnavailableToastLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: PelleTorDetailActivity,
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val showUnavailableCallToastFlow = activity.viewModel.showUnavailableCallToast
            // A new collector is created each time collection restarts.
            showUnavailableCallToastFlow.collect(MessageCollector(activity))
        }
    }
}
