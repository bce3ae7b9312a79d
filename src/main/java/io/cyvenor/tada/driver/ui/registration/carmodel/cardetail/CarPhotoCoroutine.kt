/*
 * Feeds the activity's car photo handling from the view model's UI state, reacting only when the
 * image URIs change.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationCarDetailActivity.CarPhotoCoroutine() {
    // distinctUntilChanged drops states whose URI list equals the previous one, so unrelated state
    // updates do not reach the collector.
    getViewModel().getUiState()
        .mapLatest { it.imageUris }.distinctUntilChanged()
        .collect(CarPhotoCollector(this))
}
