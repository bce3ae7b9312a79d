/*
 * Hands each change of the image upload button UI state to a new CarPhotoCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationKHCarDetailActivity.WatchUiStateCollectorThird() {
    // With plain collect, each emit finishes before the next value is taken.
    viewModel.uiState
        .mapLatest { it.imageUploadButtonUiState }
        .distinctUntilChanged()
        .collect { state -> CarPhotoCollector(this).emit(state) }
}
