/*
 * Renders the activity's UI state, reduced by InputFieldStateSelector.select and deduplicated,
 * through CarSelectionRenderer while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class LifecycleUiStateWatcher8(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {
    suspend fun watch() {
        // Leaving state cancels this block, and with it the wrapped flow and the renderer;
        // reaching state again builds a fresh pipeline from a new viewModel() call.
        owner.lifecycle.repeatOnLifecycle(state) {
            // the distinct mapped state is wrapped in a further flow before collecting
            NonNullResultFlow(
                activity.viewModel()
                    .uiState
                    .mapLatest(InputFieldStateSelector::select)
                    .distinctUntilChanged()
            ).collect(CarSelectionRenderer(activity))
        }
    }
}
