/*
 * One-shot effects from the personal info screen: either a built sign-up request to submit or an
 * error message to show.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam

sealed interface SignUpPersonalInfoEffect {
    class SubmitDriverSignUp(val driverSignUpParam: DriverSignUpParam) : SignUpPersonalInfoEffect
    class ShowError(val errorMessage: String) : SignUpPersonalInfoEffect
}
