/*
 * Turns each non-null image upload state into photo buttons and appends them to the screen's
 * upload layout. Whether the buttons can be edited follows the state's status type.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.FlowCollector

class ImageUploadButtonCollector(private val activity: RegistrationKHTukTukDetailsActivity) : FlowCollector<ImageUploadButtonUiState?> {
    override suspend fun emit(value: ImageUploadButtonUiState?) {
        // A null emission adds no buttons.
        value?.let { imageUploadButtonUiState ->
            activity.buildCarPhotoButtons(imageUploadButtonUiState.carPhotoFileUrl)
                .forEach { addButtonView ->
                    addButtonView.setEditable(imageUploadButtonUiState.statusType.isContentEditable())
                    // Nothing here removes earlier views, so each emission adds its buttons to the
                    // ones already in the layout.
                    activity.binding.carImageUploadBtnLayout.addView(addButtonView)
                }
        }

    }
}
