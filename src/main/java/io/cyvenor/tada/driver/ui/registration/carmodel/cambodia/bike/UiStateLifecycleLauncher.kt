/*
 * Mirrors the UI state's horse power into its edit text whenever the owner's lifecycle is at least
 * the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationKHBikeDetailActivity.UiStateLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationKHBikeDetailActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    // With distinctUntilChanged, only a changed horse power reaches the field, so other UI state
    // updates never rewrite it.
    activity.viewModel.uiState.mapLatest {
        it.horsePower
    }.distinctUntilChanged()
        .collect { horsePower ->
            val editText = activity.binding.horsePowerNumberET
            // Skip the update when the field already shows this value
            if (editText.text == horsePower) return@collect
            editText.text = horsePower
        }
}
