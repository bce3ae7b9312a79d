/*
 * Turns the activity's UI state flow into image-upload button states and passes only changed ones
 * to an emitter bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class DistinctUiStateCollector(private val activity: RegistrationDgCarModelActivity) {
	suspend fun collectUiState() {
		// mapLatest cancels a mapping still running when a newer state arrives, and
		// distinctUntilChanged drops values equal to the previous one.
		activity.viewModel.uiState.mapLatest(ImageUploadButtonStateMapper()).distinctUntilChanged()
			.collect(ImageUploadButtonStateEmitter(activity))
	}
}
