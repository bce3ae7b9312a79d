/*
 * Forwards changes of the UI state's descriptionState to a UiEventCollector for this activity,
 * skipping equal repeats.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun RegistrationCarDetailActivity.UiEventCoroutine() {
    getViewModel().getUiState()
        .mapLatest { it.descriptionState }.distinctUntilChanged()
        .collect(UiEventCollector(this))
}
