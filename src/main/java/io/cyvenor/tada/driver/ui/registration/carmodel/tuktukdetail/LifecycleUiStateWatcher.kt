/*
 * Ties collection of the view model's uiState flow to the owner's lifecycle, building a fresh
 * UiStateCollectionScope for each active period.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Wraps the repeatOnLifecycle call for the uiState flow.
 */
private class LifecycleUiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTukTukDetailsActivity,
) {
    suspend fun watch() {
        // Each restart builds a new scope, so no collection from an earlier active period keeps
        // running after a stop.
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectionScope(activity).collect()
        }
    }
}
