/*
 * Maps UI states with a fresh ImageUploadButtonMapper and sends each changed result to one
 * FormStateCollector kept for the whole collection.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun UiStateCollectingBlock(activity: RegistrationDgVehicleDetailsActivity) {
    activity.viewModel.uiState
        .mapLatest { ImageUploadButtonMapper()(it) }
        .distinctUntilChanged()
        .collect(FormStateCollector(activity))
}
