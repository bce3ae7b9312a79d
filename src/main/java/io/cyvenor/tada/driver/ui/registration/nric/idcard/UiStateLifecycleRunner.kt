/*
 * Feeds changed LastNameDisabledFlow values from uiState into LastNameEnRegistrationOffSetter
 * while the owner's lifecycle is at least at state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun RegistrationIdCardActivity.bindUiState(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        // A new distinctUntilChanged is built on each restart, so the first value after every
        // restart is always delivered.
        LastNameDisabledFlow(
            viewModel.uiState
        ).distinctUntilChanged().collect(
            LastNameEnRegistrationOffSetter(this@bindUiState)
        )
    }
}
