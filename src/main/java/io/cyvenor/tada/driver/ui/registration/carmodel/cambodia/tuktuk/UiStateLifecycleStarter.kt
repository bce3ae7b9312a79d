/*
 * Drives the save button's enabled state from the view model's UI state. Each state is mapped by
 * saveButtonEnabledMapper, equal consecutive results are dropped, and the rest reach
 * SaveButtonEnabledCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class UiStateLifecycleStarter(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend fun start() {
        // Suspends until the owner is destroyed, cancelling collection whenever the lifecycle
        // falls below state and restarting it on each re-entry.
        owner.lifecycle.repeatOnLifecycle(state) {

            // uiState Flow를 수집합니다.
            activity.viewModel.uiState
                .mapLatest { uiState ->
                    saveButtonEnabledMapper(uiState)
                }
                .distinctUntilChanged()
                // 변경된 값만 수집기에 전달합니다.
                .collect(SaveButtonEnabledCollector(activity))
        }
    }
}
