/*
 * Mirrors the view model's save-enabled flow onto the save and next button, setting its enabled
 * state on every emitted value.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.CoroutineScope

class SaveButtonCollectBlock(
    private val scope: CoroutineScope,
    private val activity: RegistrationDocumentUploadActivity
) {

    suspend operator fun invoke() {
        activity.getViewModel().saveButtonEnabled.collect { activity.binding.saveAndNextBtn.isEnabled = it }
    }
}
