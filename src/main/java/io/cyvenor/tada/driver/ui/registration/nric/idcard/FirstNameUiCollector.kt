/*
 * Wraps the view model's UI state in FirstNameFlow and passes each value that differs from the one
 * before to FirstNameEnCollector.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

class FirstNameUiCollector(
    private val activity: RegistrationIdCardActivity,
) {
    suspend fun collect() {
        val uiState = activity.viewModel.uiState
        FirstNameFlow(uiState)
            .distinctUntilChanged()
            .collect(FirstNameEnCollector(activity))
    }
}
