/*
 * Sends AddressEditFlow values of the ui state, minus consecutive repeats, to a
 * ResidentialAddressTextSetter built with this activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun RegistrationIdCardActivity.IdCardNumberEditObserver() {
    val uiState = viewModel.uiState
    AddressEditFlow(uiState)
        .distinctUntilChanged()
        .collect(ResidentialAddressTextSetter(this))
}
