/*
 * Keeps the screen title in step with the view model's UI state while the owner's lifecycle is at
 * least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarColorEnabledLifecycleStarter(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgCarModelActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Repeated equal titles are dropped, so the emitter runs only when the title changes.
            activity.viewModel.uiState
                .mapLatest { uiState -> uiState.titleTV }
                .distinctUntilChanged()
                .collect(TitleTextEmitter(activity = activity))
        }
    }
}
