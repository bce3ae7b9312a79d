/*
 * Passes each non-null upload button state to the activity to update button editability; a null
 * state is ignored and leaves the buttons unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class ImageUploadButtonStateEmitter(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<ImageUploadButtonUiState?> {

    override suspend fun emit(value: ImageUploadButtonUiState?) {
        value ?: return

        activity.updateUploadButtonsEditable(value)
    }
}
