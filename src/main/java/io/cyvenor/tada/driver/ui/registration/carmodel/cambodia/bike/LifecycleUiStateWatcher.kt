/*
 * While the owner's lifecycle is at least the given state, maps each UI state to its engine-type
 * value and passes changes to the activity's engine-type spinner updater.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Coroutine是否取消，可以跟随LifecycleState的变化
 */
class LifecycleUiStateWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHBikeDetailActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block restarts on each return to the state and is cancelled when the lifecycle falls
        // below it.
        owner.lifecycle.repeatOnLifecycle(state) {
            // distinctUntilChanged skips repeated engine-type values, and the Latest operators
            // drop work for a state that a newer one has replaced.
            activity.viewModel.uiState
                .mapLatest { it.EngineTypeStateMapper() }
                .distinctUntilChanged()
                .collectLatest { activity.EngineTypeSpinnerUpdater(it) }
        }
    }
}
