/*
 * Feeds view model UI state through TitleTextMapper into a TitleTextEmitter, restarting each time
 * the lifecycle returns to the given state.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.mapLatest

suspend fun SignUpAdditionalActivity.observeUiStateRepeatOnStart(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    // There is no distinctUntilChanged here, so repeated equal mapped values still reach the
    // emitter.
    viewModel.getUiState()
        .mapLatest(TitleTextMapper::map)
        .collect(TitleTextEmitter(this@observeUiStateRepeatOnStart))
}
