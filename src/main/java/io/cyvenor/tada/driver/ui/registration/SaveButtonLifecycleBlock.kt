/*
 * Copies each saveButtonEnabled value onto the save-and-next button, collecting only while the
 * owner's lifecycle is at least the given state and cancelling below it.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class SaveButtonLifecycleBlock(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDocumentUploadActivity,
) {
    suspend fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.saveButtonEnabled.collect { enabled ->
                activity.binding.saveAndNextBtn.isEnabled = enabled
            }
        }
    }
}
