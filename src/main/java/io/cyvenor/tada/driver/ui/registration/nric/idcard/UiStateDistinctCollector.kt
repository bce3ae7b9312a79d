/*
 * Runs the view model's uiState through ExpiryDateFlow, drops consecutive duplicate values, and
 * passes each new value to ExpiryDateUiStateSetter.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

class UiStateDistinctCollector(private val activity: RegistrationIdCardActivity) {
    suspend fun collect() {
        ExpiryDateFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(ExpiryDateUiStateSetter(activity))
    }
}
