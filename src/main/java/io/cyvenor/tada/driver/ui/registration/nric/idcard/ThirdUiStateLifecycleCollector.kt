/*
 * Sends changed FirstNameEditFlow values to FirstNameThTextSetter, with no lifecycle gating, until
 * upstream completes or the caller cancels.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun RegistrationIdCardActivity.bindThirdUiState() {
    FirstNameEditFlow(
        viewModel.uiState
    ).distinctUntilChanged().collect(
        FirstNameThTextSetter(this@bindThirdUiState)
    )
}
