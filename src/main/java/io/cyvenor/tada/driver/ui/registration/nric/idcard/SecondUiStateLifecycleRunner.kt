/*
 * Feeds changed FirstNameDisabledFlow2 values from uiState into FirstNameThRegistrationOffSetter
 * while the owner's lifecycle is at least at state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun RegistrationIdCardActivity.bindSecondUiState(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // The block is cancelled when the lifecycle falls below state and restarted when it returns to
    // state.
    owner.lifecycle.repeatOnLifecycle(state) {
        FirstNameDisabledFlow2(
            viewModel.uiState
        ).distinctUntilChanged().collect(
            FirstNameThRegistrationOffSetter(this@bindSecondUiState)
        )
    }
}
