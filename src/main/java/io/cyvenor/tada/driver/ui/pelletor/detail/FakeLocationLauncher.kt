/*
 * Shows the activity's retry snackbar for fake-location events from the view model while the
 * owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal class FakeLocationLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: PelleTorDetailActivity,
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            val fakeLocationDetectedFlow = activity.viewModel.fakeLocationDetected
            // The emitted value is ignored, so each emission triggers the snackbar.
            fakeLocationDetectedFlow.collectLatest { activity.showRetrySnackbar() }
        }
    }
}
