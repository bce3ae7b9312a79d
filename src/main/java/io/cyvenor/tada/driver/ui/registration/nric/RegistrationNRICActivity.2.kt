package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class RegistrationNRICActivity {
    /**
     * repeatOnLifecycle suspends until the lifecycle is destroyed, so each watch function needs
     * its own launched coroutine. Collection restarts whenever dispatchState is reached and is
     * cancelled when the lifecycle drops below it.
     */
    private suspend fun LifecycleOwner.watchNricText(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            // Only a changed NRIC value reaches setText, so unrelated uiState updates don't
            // overwrite what the user has typed.
            getViewModel().uiState.map { it.ocrNRICult?.nric?.nric }.distinctUntilChanged().collect {
                binding.edNRIC.setText(it)
            }
        }
    }

    private suspend fun LifecycleOwner.watchUploadDocument(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            getViewModel().uploadDocument.collect {
                sendEventNextStep(it)
            }
        }
    }

    private suspend fun LifecycleOwner.watchResidentialOff(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            getViewModel().uiState.map {
                it.screenState == ScreenState.ResidentialStatus.OFF
            }.collect {
                binding.edNRIC.apply {
                    text?.clear()
                    error = context.getString(R.string.form_value_required)
                }
            }
        }
    }

    private suspend fun LifecycleOwner.watchSaveButtonEnabled(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            getViewModel().isSaveButtonEnabled().collect {
                binding.btnSave.isEnabled = it
            }
        }
    }

    private suspend fun LifecycleOwner.watchNricEditLock(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            getViewModel().uiState.map { it.enableEditNRIC }.collect {
                binding.edNRIC.apply {
                    isEnabled = it
                }
            }
        }
    }
}
