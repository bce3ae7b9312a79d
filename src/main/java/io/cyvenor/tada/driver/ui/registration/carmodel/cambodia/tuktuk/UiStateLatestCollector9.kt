/*
 * Reduces each UI state with engineTypeUiStateMapper and binds each changed result to the activity
 * through engineTypeSpinnerBinder.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * collectLatest cancels a binding still running when a newer distinct value arrives, so only the
 * newest value finishes binding.
 */
suspend fun UiStateLatestCollector9(activity: RegistrationKHTukTukDetailsActivity) {
    activity
        .viewModel
        .uiState
        .mapLatest(::engineTypeUiStateMapper)
        .distinctUntilChanged()
        .collectLatest { engineTypeSpinnerBinder(activity, it) }
}
