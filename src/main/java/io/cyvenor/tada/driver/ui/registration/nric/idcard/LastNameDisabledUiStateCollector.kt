/*
 * Feeds the view model's UI state through LastNameDisabledFlow2 into a
 * LastNameThRegistrationOffSetter for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

class LastNameDisabledUiStateCollector(
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        LastNameDisabledFlow2(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(LastNameThRegistrationOffSetter(activity))
    }
}
