/*
 * Feeds the activity's view-model UI state to SgDriverTypeCoroutineSpy while the owner's lifecycle
 * is at least the given state, after mapping it with SgDriverTypeSelector and dropping repeats.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class LifecycleUiStateWatcher4(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {
    /**
     * Returns only when the owner's lifecycle is destroyed; the block is cancelled whenever the
     * lifecycle drops below state and restarted when it reaches state again.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .uiState
                .mapLatest(SgDriverTypeSelector())
                .distinctUntilChanged()
                .collect(SgDriverTypeCoroutineSpy(activity))
        }
    }
}
