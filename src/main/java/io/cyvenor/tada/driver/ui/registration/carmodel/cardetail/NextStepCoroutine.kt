/*
 * Forwards changes of the UI state's documentSaved value to a NextStepCollector for this activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationCarDetailActivity.NextStepCoroutine() {
    // Only a change in documentSaved reaches the collector; equal repeats are dropped.
    getViewModel().getUiState()
        .mapLatest { it.documentSaved }.distinctUntilChanged()
        .collect(NextStepCollector(this))
}
