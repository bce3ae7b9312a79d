/*
 * Passes SelectableCarColorsFlow values to CarColourSpinnerUpdater only while owner's lifecycle is
 * at least lifecycleState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class LifecycleStateWatcher(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {
    suspend fun watch() {
        // repeatOnLifecycle cancels the block when the lifecycle drops below lifecycleState and
        // restarts it from scratch when the lifecycle returns.
        owner.lifecycle.repeatOnLifecycle(lifecycleState) {
            // Equal consecutive values are skipped, and a newer value cancels an update still in
            // progress.
            SelectableCarColorsFlow(activity.viewModel.state).distinctUntilChanged()
                .collectLatest(CarColourSpinnerUpdater(activity))
        }
    }
}
