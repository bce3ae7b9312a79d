/*
 * Mirrors each document from the view model into remark updates on the activity, but only while
 * the lifecycle owner is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class DocumentLifecycleWatcher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels an unfinished remarks update when a newer document arrives, so
            // only the latest document's update runs to completion.
            activity.viewModel.document.collectLatest(DocumentRemarksObserver(activity)::invoke)
        }
    }
}
