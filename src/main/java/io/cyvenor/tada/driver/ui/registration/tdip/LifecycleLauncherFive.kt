/*
 * Feeds save-button-enabled values, mapped from the view model's UI state, to the activity while
 * the owner is at least in lifecycleState.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun LifecycleLauncherFive(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    activity: RegistrationTdipActivity,
) = owner.lifecycle.repeatOnLifecycle(lifecycleState) {
    // mapLatest cancels an unfinished mapping when a newer state arrives, and distinctUntilChanged
    // holds back results equal to the previous one.
    activity.viewModel
        .uiState
        .mapLatest(SaveButtonEnabledMapper())
        .distinctUntilChanged()
        .collect(SaveButtonEnabledCollector(activity))
}
