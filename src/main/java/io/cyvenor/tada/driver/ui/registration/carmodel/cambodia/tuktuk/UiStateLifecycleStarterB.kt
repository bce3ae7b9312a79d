/*
 * Drives the image upload button from the view model's UI state. imageUploadButtonUiStateMapper
 * maps each state, equal consecutive results are dropped, and changes reach
 * ImageUploadButtonCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * The opt-in covers mapLatest, which cancels a mapping still running when a newer uiState arrives,
 * so stale results never reach the collector.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class UiStateLifecycleStarterB(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationKHTukTukDetailsActivity,
) {
    suspend fun start() {
        owner.lifecycle.repeatOnLifecycle(state) {

            // `uiState`에 대한 Flow를 수집합니다.
            activity.viewModel.uiState
                .mapLatest { uiState ->
                    imageUploadButtonUiStateMapper(uiState)
                }
                .distinctUntilChanged()
                .collect(ImageUploadButtonCollector(activity))
        }
    }
}
