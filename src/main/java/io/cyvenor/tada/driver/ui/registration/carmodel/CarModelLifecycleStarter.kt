/*
 * Passes a value derived from each UI state to NextStepNavigator while the lifecycle is at least
 * the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarModelLifecycleStarter(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgCarModelActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Equal consecutive results are dropped, but each lifecycle restart starts a fresh
            // chain, so the first result is delivered again.
            activity.viewModel.uiState
                .mapLatest { uiState -> DocumentSavedStateLoader()(uiState) }
                .distinctUntilChanged()
                .collect(NextStepNavigator(activity = activity))
        }
    }
}
