package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.FlowCollector

class CarPhotoCollector(private val activity : RegistrationKHCarDetailActivity) : FlowCollector<ImageUploadButtonUiState?> {
    override suspend fun emit(value: ImageUploadButtonUiState?) {
        // A null state adds nothing; otherwise every created button is appended to the layout.
        value?.let {  imageUploadButtonUiState ->
            activity.createUploadButtons(imageUploadButtonUiState.carPhotoFileUrl).forEach {
                // Buttons are editable only when the status type allows editing.
                it.setEditable(imageUploadButtonUiState.statusType.isContentEditable())
                activity.binding.carImageUploadBtnLayout.addView(it)
            }
        }
    }
}
