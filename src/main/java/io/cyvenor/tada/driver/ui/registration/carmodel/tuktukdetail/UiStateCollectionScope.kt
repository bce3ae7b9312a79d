/*
 * Turns each uiState value into the result of ImageUploadButtonStateMapper and passes only changed
 * results to a CarPhotoUploadCollector bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Encapsulates the uiState flow collection pipeline:
 * uiState → mapLatest { ImageUploadButtonStateMapper } → distinctUntilChanged → CarPhotoUploadCollector
 */
internal class UiStateCollectionScope(
    private val activity: RegistrationTukTukDetailsActivity,
) {
    /**
     * mapLatest cancels a mapping still running when a newer state arrives, and
     * distinctUntilChanged then drops results equal to the one before.
     */
    suspend fun collect() {
        activity.viewModel.uiState
            .mapLatest { ImageUploadButtonStateMapper(it) }
            .distinctUntilChanged()
            .collect(CarPhotoUploadCollector(activity))
    }
}
