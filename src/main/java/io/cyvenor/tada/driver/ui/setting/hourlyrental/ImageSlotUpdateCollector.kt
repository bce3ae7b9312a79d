/*
 * Stores an updated image in whichever UI state slot has the same index, then rebuilds the
 * activity's image list and calls initImageDataUpdate; a null image does nothing.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.designsystem.component.MvlImageData

class ImageSlotUpdateCollector(private val activity: HourlyRentalCarUpdateActivity) {
    suspend operator fun invoke(image: MvlImageData?) {
        image?.let { imageData ->
            // Route the updated image to the slot with the matching index
            when (imageData.index) {
                // The indexes are read from the current state; if both slots share one, this first
                // branch wins, and an unmatched index changes no slot.
                activity.viewModel.uiState.value.bookingConfirmationImage.index -> {
                    activity.viewModel.setBookingConfirmationImage(imageData)
                }
                activity.viewModel.uiState.value.phDecalImage.index -> {
                    activity.viewModel.setPhDecalImage(imageData)
                }
            }
            // Copies of both slots are read after the setter call, and the list is rebuilt even
            // when no slot matched.
            activity.imageDataList = mutableListOf(
                activity.viewModel.uiState.value.bookingConfirmationImage.copy(),
                activity.viewModel.uiState.value.phDecalImage.copy()
            )
            activity.viewModel.initImageDataUpdate()
        }
    }
}
