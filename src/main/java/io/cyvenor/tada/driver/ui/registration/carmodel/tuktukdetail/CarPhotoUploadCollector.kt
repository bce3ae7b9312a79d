/*
 * Rebuilds the car photo upload buttons from each non-null image upload state, setting every
 * button's editability from that state's status type.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.FlowCollector

internal class CarPhotoUploadCollector(
    private val activity: RegistrationTukTukDetailsActivity
) : FlowCollector<ImageUploadUiState?> {
    override suspend fun emit(value: ImageUploadUiState?) {
        // A null state leaves the current buttons and the activity's button list untouched.
        val photoUploadUi = value ?: return
        activity.binding.carImageUploadBtnLayout.removeAllViews()
        // Clears the activity's button list alongside the layout, so neither keeps buttons from
        // the previous state.
        activity.uploadButtons.clear()
        activity.createUploadButtons(photoUploadUi.carPhotoFileUrl).forEach { uploadButton ->
            uploadButton.setEditable(
                isContentEditable(photoUploadUi.statusType)
            )
            // Each non-null emission replaces the previous set of buttons in the layout.
            activity.binding.carImageUploadBtnLayout.addView(uploadButton)
        }
    }
}
