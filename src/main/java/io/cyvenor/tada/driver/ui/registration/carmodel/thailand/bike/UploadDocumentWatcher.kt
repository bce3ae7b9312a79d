/*
 * Keeps UploadDocumentCollector running only while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UploadDocumentWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {

    suspend operator fun invoke() {
        // Dropping below state cancels the collection, and each return to state builds a fresh
        // UploadDocumentCollector.
        owner.lifecycle.repeatOnLifecycle(state) {
            UploadDocumentCollector(activity).invoke(this)
        }
    }
}
