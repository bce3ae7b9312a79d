/*
 * Feeds view model UI state through FormatValidationRequiredMapper into a FormatValidationEmitter,
 * dropping consecutive duplicates.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun SignUpAdditionalActivity.observeDistinctUiStateRepeatOnStart(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // The labelled this passes the activity, because plain this inside the block is the coroutine
    // scope.
    viewModel.getUiState()
        .mapLatest(FormatValidationRequiredMapper::map)
        .distinctUntilChanged()
        .collect(FormatValidationEmitter(this@observeDistinctUiStateRepeatOnStart))
}
