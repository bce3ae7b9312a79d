package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map

class SaveEnabledUiStateWatcher(owner: LifecycleOwner, state: Lifecycle.State, activity: RegistrationInsuranceActivity) {
    private val owner = owner
    private val state = state
    private val activity = activity

    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
           // Each restart collects uiState anew; only the saveEnabled flag drives whether the save
           // button is enabled.
           activity.viewModel.uiState.map { it.saveEnabled }.collect {
              activity.binding.btnSaveRegistration.isEnabled = it
           }
        }
    }
}
