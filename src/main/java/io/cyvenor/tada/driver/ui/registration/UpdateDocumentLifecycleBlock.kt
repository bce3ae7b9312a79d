/*
 * Calls the activity's next() on every updateRequestDocumentResponse emission, whatever its value,
 * collecting only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class UpdateDocumentLifecycleBlock(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDocumentUploadActivity,
) {
    suspend fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.updateRequestDocumentResponse.collect {
                activity.next()
            }
        }
    }
}
