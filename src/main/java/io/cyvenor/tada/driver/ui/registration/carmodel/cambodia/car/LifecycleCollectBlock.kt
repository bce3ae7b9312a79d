/*
 * Mirrors the view model's carPlate into the plate number field while the owner's lifecycle is at
 * least the given state. Collection stops below that state and restarts from the latest value when
 * it returns.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class LifecycleCollectBlock(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val activity: RegistrationKHCarDetailActivity
) {
  suspend fun run() {

    owner.lifecycle.repeatOnLifecycle(state) {
      activity.viewModel.uiState
        .mapLatest { it.carPlate }
        .distinctUntilChanged()
        .collect { plateNo ->
          if (activity.binding.plateNoET.text == plateNo) return@collect

          activity.binding.plateNoET.text = plateNo
        }
    }
  }
}
