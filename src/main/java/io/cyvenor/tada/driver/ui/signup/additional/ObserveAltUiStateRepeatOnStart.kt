/*
 * Feeds view model UI state through EmailEditUiModelMapper into an EmailEditEmitter, dropping
 * consecutive duplicates, while the lifecycle is at least in the given state.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun SignUpAdditionalActivity.observeAltUiStateRepeatOnStart(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // mapLatest cancels a mapping that is still running when newer state arrives.
    viewModel.getUiState()
        .mapLatest(EmailEditUiModelMapper::map)
        .distinctUntilChanged().collect(EmailEditEmitter(this@observeAltUiStateRepeatOnStart))
}
