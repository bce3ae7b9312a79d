/*
 * Collects the view model's request-document stream while the owner's lifecycle is at least the
 * given state, and restarts collection each time the lifecycle comes back to that state.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource

internal class RequestDocumentLifecycleBlock(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDocumentUploadActivity,
) {
    suspend fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.getRequestDocumentResponse.collect { resource ->
                when (resource) {
                    is Resource.ResourceSuccess -> {
                                    // Binding runs before refreshSaveState, so the save state is
                                    // recomputed after the new document and its images are shown.
                                    activity.bindDocument(resource.dataModel)
                        activity.bindDocumentImages(resource.dataModel)
                        activity.refreshSaveState()
                    }

                    is Resource.ResourceError -> {
                        // On error, getDocumentAsSuspend is called again instead of reporting the
                        // failure, and loading states are ignored.
                        activity.viewModel.getDocumentAsSuspend()
                    }

                    Resource.ResourceLoading -> Unit
                }
            }
        }
    }
}
