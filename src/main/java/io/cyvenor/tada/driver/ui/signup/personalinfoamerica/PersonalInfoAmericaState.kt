/*
 * Gathers the whole state of the personal-info signup form: per-field UI models, calendar type,
 * language selection and the flags for the leave warning, finishing the screen and a retrieve
 * error. Every property has a default, so PersonalInfoAmericaState() with no arguments is the
 * untouched form that isInputEmpty treats as empty.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import app.bank.display.CalendarType
import app.language.LanguageBottomSheetUiModel
import app.language.LanguageSelectUiModel
import io.cyvenor.tada.driver.ui.signup.personalinfo.MyInfoRetrieveStatus

data class PersonalInfoAmericaState(
    val firstNameUiModel: NameUiModel = NameUiModel(),
    val lastNameUiModel: NameUiModel = NameUiModel(),
    val ssnUiModel: SsnUiModel = SsnUiModel.default,
    val calendarType: CalendarType = CalendarType.ISO,
    val emailUiModel: EmailUiModel = EmailUiModel(),
    val birthUiModel: BirthUiModel = BirthUiModel.default,
    val genderUiModel: GenderUiModel = GenderUiModel.default,
    val addressUiModel: AddressUiModel = AddressUiModel.default,
    val termsGuideUiModel: TermsGuideUiModel = TermsGuideUiModel(),
    val languageSelectUiModel: LanguageSelectUiModel = LanguageSelectUiModel.default,
    val languageSelectBottomSheetUiModel: LanguageBottomSheetUiModel = LanguageBottomSheetUiModel.Default,
    val showLeaveWarning: Boolean = false,
    val finishScreen : Boolean = false,
    val errorMessage: MyInfoRetrieveStatus? = null
) {
    /**
     * Replaces the generated toString under the label "State" and lists each property by hand in
     * declaration order, so a new property will not appear in this output until it is added here.
     */
    override fun toString(): String =
        "State(firstNameUiModel=$firstNameUiModel, lastNameUiModel=$lastNameUiModel, ssnUiModel=$ssnUiModel, " +
            "calendarType=$calendarType, emailUiModel=$emailUiModel, birthUiModel=$birthUiModel, " +
            "genderUiModel=$genderUiModel, addressUiModel=$addressUiModel, termsGuideUiModel=$termsGuideUiModel, " +
            "languageSelectUiModel=$languageSelectUiModel, " +
            "languageSelectBottomSheetUiModel=$languageSelectBottomSheetUiModel, " +
            "showLeaveWarning=$showLeaveWarning, finishScreen=$finishScreen, errorMessage=$errorMessage)"
}
