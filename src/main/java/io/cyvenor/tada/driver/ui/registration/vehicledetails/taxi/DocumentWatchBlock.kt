/*
 * Collects the view model's document flow while the owner is at least in the given state, passing
 * each value to a remarks updater. run suspends until the owner's lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

class DocumentWatchBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // collectLatest cancels an unfinished update when a newer document arrives.
            activity.viewModel.document.collectLatest(
                action = DocumentRemarksUpdater(activity)::invoke
            )
        }
    }
}
