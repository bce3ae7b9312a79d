/*
 * Feeds the view model's UI state through LastNameFlow into a LastNameThTextSetter for the
 * activity, skipping consecutive equal values.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

class LastNameUiStateCollector(
    private val activity: RegistrationIdCardActivity
) {
    suspend fun collect() {
        LastNameFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(LastNameThTextSetter(activity))
    }
}
