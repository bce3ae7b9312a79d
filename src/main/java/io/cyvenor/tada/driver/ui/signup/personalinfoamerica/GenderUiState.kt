/*
 * Result of submitting gender: either the built sign-up parameters or an error message to show.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam

sealed interface GenderUiState {
    class GenderUiStateSubmitted(val driverSignUpParam: DriverSignUpParam) : GenderUiState
    class GenderUiStateError(val errorMessage: String) : GenderUiState

}
