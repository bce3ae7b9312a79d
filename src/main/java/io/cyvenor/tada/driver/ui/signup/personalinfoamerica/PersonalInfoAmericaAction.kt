package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import io.cyvenor.tada.driver.ui.signup.personalinfo.Gender
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoViewModel.PolicyType

/**
 * The callbacks of the US personal-info form, built once by its view model and handed to the
 * screen, the column and the event handler.
 */
class PersonalInfoAmericaAction(
    val onBackClicked: () -> Unit,
    val onFirstNameChanged: (String) -> Unit,
    val onLastNameChanged: (String) -> Unit,
    val onEmailChanged: (String) -> Unit,
    val onSsnChanged: (String) -> Unit,
    val onBirthSelected: (Int, Int, Int) -> Unit,
    val onGenderChecked: (Gender) -> Unit,
    val onPrivacyCheckChanged: (Boolean) -> Unit,
    val onTermsCheckChanged: (Boolean) -> Unit,
    val onCodeConductCheckChanged: (Boolean) -> Unit,
    val onPolicyClicked: (PolicyType) -> Unit,
    val onRegisterClicked: () -> Unit,
    val onAddressChanged: (String, AddressUiModel.AddressField) -> Unit,
    val onLeaveWarningConfirmed: () -> Unit,
    val onLeaveWarningCanceled: () -> Unit,
    val onFinishScreenConsumed: () -> Unit,
    val onErrorMessageConsumed: () -> Unit,
)
