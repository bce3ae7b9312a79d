package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * While the owner is at least in the given state, maps view model states through EditableSelector
 * and passes only changed values to EditableStateCollector.
 */
class SecondLifecycleStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {

    suspend fun watch() {
        // Leaving the state cancels this block, and re-entering it restarts collection from the
        // current view model state.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.state
                .mapLatest(EditableSelector())
                .distinctUntilChanged()
                .collect(EditableStateCollector(activity))
        }
    }
}
