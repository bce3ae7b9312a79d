/*
 * Maps each UI state to a document-saved value and passes changes to NextOnSavedCollector while
 * the owner is at least in lifecycleState.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun LifecycleLauncherFour(
    owner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    activity: RegistrationTdipActivity,
) = owner.lifecycle.repeatOnLifecycle(lifecycleState) {
    // Dropping below that state cancels this collection, and returning to it starts a new one.
    activity.viewModel
        .uiState
        .mapLatest(DocumentSavedMapper())
        .distinctUntilChanged()
        .collect(NextOnSavedCollector(activity))
}
