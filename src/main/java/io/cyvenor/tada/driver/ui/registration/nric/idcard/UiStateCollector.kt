/*
 * Runs the view model's uiState through IdCardNumberEditFlow, drops consecutive duplicate values,
 * and passes each new value to IdCardNumberTextSetter.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

class UiStateCollector(private val activity: RegistrationIdCardActivity) {
    suspend fun collect() {
        IdCardNumberEditFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(IdCardNumberTextSetter(activity))
    }
}
