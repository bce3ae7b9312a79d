/*
 * Derives the image upload button state from each view model UI state and hands it to the photos
 * collector while the lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateLifecycleWatcher(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun run() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // mapLatest cancels a derivation that is still running when a newer UI state arrives,
            // and distinctUntilChanged drops results equal to the previous one.
            activity.viewModel.uiState
                .mapLatest(ImageUploadButtonUiStateFunction()::invoke)
                .distinctUntilChanged()
                .collect(FourDoorPhotosCollector(activity))
        }
    }
}
