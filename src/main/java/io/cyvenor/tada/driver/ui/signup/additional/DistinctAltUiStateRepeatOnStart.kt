/*
 * Feeds view model UI state through EmergencyNameUiModelMapper into an EmergencyNameEmitter,
 * skipping any result equal to the one before it.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Restarts collection each time the lifecycle reaches state and cancels it when the lifecycle
 * drops below that state.
 */
suspend fun SignUpAdditionalActivity.observeDistinctAltUiStateRepeatOnStart(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    viewModel.getUiState()
        .mapLatest(EmergencyNameUiModelMapper::map)
        .distinctUntilChanged().collect(EmergencyNameEmitter(this@observeDistinctAltUiStateRepeatOnStart))
}
