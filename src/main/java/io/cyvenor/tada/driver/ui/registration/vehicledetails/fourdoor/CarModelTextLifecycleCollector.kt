/*
 * Passes the UI state through ShouldHideAuthorisationLetterImageFlow and hands each changed value
 * to AuthLetterVisibilityEmitter, only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun RegistrationDgFourDoorVehicleDetailsActivity.CarModelTextLifecycleCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State
) = owner.lifecycle.repeatOnLifecycle(state) {
    // Without distinctUntilChanged, the emitter would receive the same value again on every
    // unrelated state update.
    viewModel.uiState
        .let(::ShouldHideAuthorisationLetterImageFlow)
        .distinctUntilChanged()
        .collect(AuthLetterVisibilityEmitter(this@CarModelTextLifecycleCollector))
}
