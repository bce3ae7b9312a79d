/*
 * Rebuilds the car photo upload buttons from each non-null image state, replacing every button in
 * both the layout and the activity's list.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationStatusHelper
import kotlinx.coroutines.flow.FlowCollector

class CarPhotoCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<ImageUploadButtonUiState?> {

    override suspend fun emit(value: ImageUploadButtonUiState?) {
        val imageState = value ?: return
        // Layout and list are both emptied first, so repeated emissions never leave duplicate
        // buttons behind.
        activity.binding.carImageUploadBtnLayout.removeAllViews()
        activity.uploadButtons.clear()
        activity.createUploadButtons(imageState.carPhotoFileUrl).forEach { button ->
            button.isEditable = ApplicationStatusHelper.isContentEditable(imageState.statusType)
            activity.binding.carImageUploadBtnLayout.addView(button)
        }
    }
}
