/*
 * Keeps the plate number field in sync with the view model's car plate while the owner is at least
 * in the given lifecycle state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgCarModelActivity,
) {

    suspend operator fun invoke() {
        // Collection is cancelled when the owner drops below the state and restarted on return.
        owner.lifecycle.repeatOnLifecycle(state) {
            with(activity) {
                // Only a changed carPlate reaches the field, not every uiState update.
                viewModel.uiState
                    .mapLatest { it.carPlate }
                    .distinctUntilChanged()
                    .collect {
                        // Skips the write when the field already holds the same text.
                        if (binding.plateNoET.text == it.value) return@collect
                        binding.plateNoET.text = it.value
                    }
            }
        }
    }
}
