/*
 * Passes AddressDisabledFlow values of the view model's ui state, minus consecutive repeats, to
 * ResidentialAddressRegistrationOffSetter.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun RegistrationIdCardActivity.IdCardInputTypeObserver() {
    val uiState = viewModel.uiState
    AddressDisabledFlow(uiState)
        .distinctUntilChanged()
        .collect(ResidentialAddressRegistrationOffSetter(this))
}
