/*
 * Derives per-field UI models and flags from the personal info state, as extension properties that
 * are recomputed on each read. Every visibility and editability flag reads only oblaVoStatus.
 * isInputEmpty checks that no field has content and no consent box is ticked. toPolicyType maps
 * the view model's policy enum onto the shared PolicyType.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import policy.model.PolicyType

/**
 * Once OblaVo data is Retrieved, nationality, principal name and address are shown, while
 * gender, birth and NRIC stop being editable.
 */
val PersonalInfoUiState.isNationalityVisible: Boolean
    get() = oblaVoStatus == CardStatus.Retrieved

/**
 * Each editable flag is the exact negation of a visible flag, so the two always flip together.
 */
val PersonalInfoUiState.isGenderEditable: Boolean
    get() = oblaVoStatus != CardStatus.Retrieved

val PersonalInfoUiState.isPrincipalNameVisible: Boolean
    get() = oblaVoStatus == CardStatus.Retrieved

val PersonalInfoUiState.isBirthEditable: Boolean
    get() = oblaVoStatus != CardStatus.Retrieved

val PersonalInfoUiState.isNricEditable: Boolean
    get() = oblaVoStatus != CardStatus.Retrieved

val PersonalInfoUiState.isAddressVisible: Boolean
    get() = oblaVoStatus == CardStatus.Retrieved

/**
 * Builds a new model on each access, so two reads give equal but separate objects. Only editable
 * depends on oblaVoStatus; the other values come straight from the state.
 */
val PersonalInfoUiState.nricUiModel: NricUiModel
    get() = NricUiModel(
        visible = isNricVisible,
        label = nricLabel,
        maxLength = nricMaxLength,
        nric = nric,
        error = nricError,
        inputType = nricInputType,
        editable = isNricEditable
    )

val PersonalInfoUiState.principalNameUiModel: PrincipalNameUiModel
    get() = PrincipalNameUiModel(
        visible = isPrincipalNameVisible,
        principalName = principalName
    )

val PersonalInfoUiState.nationalityUiModel: NationalityUiModel
    get() = NationalityUiModel(
        visible = isNationalityVisible,
        nationality = nationality
    )

val PersonalInfoUiState.genderUiModel: GenderUiModel
    get() = GenderUiModel(
        gender = gender,
        error = genderError,
        editable = isGenderEditable
    )

val PersonalInfoUiState.addressUiModel: AddressUiModel
    get() = AddressUiModel(
        visible = isAddressVisible,
        address = address
    )

val PersonalInfoUiState.birthUiModel: BirthUiModel
    get() = BirthUiModel(
        birth = birth,
        error = birthError,
        pastMaxYear = birthPastMaxYear,
        editable = isBirthEditable,
        calendarType = calendarType,
        region = region
    )

/**
 * True only when every field is empty and all three consents are unchecked. For example, a chosen
 * gender with everything else blank gives false.
 */
val PersonalInfoUiState.isInputEmpty: Boolean
    get() = firstNameUiModel.name.isEmpty() &&
            lastNameUiModel.name.isEmpty() &&
            principalName.isEmpty() &&
            nationality.isEmpty() && address.isEmpty() &&
            gender == null && nric.isEmpty() &&
            emailUiModel.email.isEmpty() &&
            birth == null &&
            !termsGuideUiModel.isTermsChecked &&
            !termsGuideUiModel.isPrivacyChecked &&
            !termsGuideUiModel.isCodeOfConductChecked

/**
 * The when has no else branch, so adding a view model policy type fails to compile until it is
 * mapped here. Note that Terms maps to Term.
 */
fun SignUpPersonalInfoViewModel.PolicyType.toPolicyType() = when (this) {
    SignUpPersonalInfoViewModel.PolicyType.Privacy -> PolicyType.Privacy
    SignUpPersonalInfoViewModel.PolicyType.Terms -> PolicyType.Term
    SignUpPersonalInfoViewModel.PolicyType.Conduct -> PolicyType.Conduct
    SignUpPersonalInfoViewModel.PolicyType.StripeTerm -> PolicyType.StripeTerm
}
