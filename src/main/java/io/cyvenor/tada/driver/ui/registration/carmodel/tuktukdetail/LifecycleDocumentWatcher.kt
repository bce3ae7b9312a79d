/*
 * Ties collection of the view model's document flow to the owner's lifecycle, building a fresh
 * DocumentCollectionScope for each active period.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Wraps the repeatOnLifecycle call for the document flow.
 */
private class LifecycleDocumentWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTukTukDetailsActivity,
) {
    suspend fun watch() {
        // The block is cancelled when the lifecycle drops below state and restarted on return, and
        // watch suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            DocumentCollectionScope(activity).collect()
        }
    }
}
