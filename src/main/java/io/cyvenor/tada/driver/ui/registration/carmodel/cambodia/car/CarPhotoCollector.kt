package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.FlowCollector

class CarPhotoCollector(private val activity : RegistrationKHCarDetailActivity) : FlowCollector<ImageUploadButtonUiState?> {
    override suspend fun emit(value: ImageUploadButtonUiState?) {
        // A null state adds nothing; otherwise the layout is cleared and every created button is added to it.
        value?.let {  imageUploadButtonUiState ->
            activity.binding.carImageUploadBtnLayout.removeAllViews()
            activity.uploadButtons.clear()
            activity.createUploadButtons(imageUploadButtonUiState.carPhotoFileUrl).forEach {
                // Buttons are editable only when the status type allows editing.
                it.setEditable(imageUploadButtonUiState.statusType.isContentEditable())
                activity.binding.carImageUploadBtnLayout.addView(it)
            }
        }
    }
}
