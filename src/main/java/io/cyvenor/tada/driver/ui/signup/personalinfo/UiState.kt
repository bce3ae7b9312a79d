/*
 * Holds the personal-info signup screen's state as one immutable snapshot, whose defaults describe
 * an empty form for the Singapore region using the ISO calendar. Form values sit beside matching
 * nullable error strings, and screen-wide flags such as finishScreen and showLeaveWarning travel
 * in the same object.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import android.text.InputType
import app.bank.display.CalendarType
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import org.joda.time.DateTime

/**
 * As a data class, copy() can change single fields and keep the rest; gender, birth, nricMaxLength
 * and every error start as null until set.
 */
data class PersonalInfoUiState(
	val firstNameUiModel: NameUiModel = NameUiModel(),
	val lastNameUiModel: NameUiModel = NameUiModel(),
	val oblaVoStatus: CardStatus = CardStatus.Invisible,
	val principalName: String = "",
	val nationality: String = "",
	val address: String = "",
	val gender: Gender? = null,
	val genderError: String? = null,
	val isNricVisible: Boolean = false,
	val nricLabel: Int = R.string.pwc_nric,
	val nricMaxLength: Int? = null,
	val nric: String = "",
	val nricError: String? = null,
	val nricInputType: Int = InputType.TYPE_CLASS_TEXT,
	val emailUiModel: EmailUiModel = EmailUiModel(),
	val birth: DateTime? = null,
	val birthError: String? = null,
	val birthPastMaxYear: Int? = null,
	val calendarType: CalendarType = CalendarType.ISO,
	val region: RegionConfiguration = RegionConfiguration.SINGAPORE,
	val termsGuideUiModel: TermsGuideUiModel = TermsGuideUiModel(),
	val errorMessage: MyInfoRetrieveStatus? = null,
	val finishScreen: Boolean = false,
	val showLeaveWarning: Boolean = false,
	val oblaVoAuthoriseUrl: String? = null,
	val oblaVoVerifier: String? = null,
	val isFormatValidationRequiredForDriver: Boolean = false,
	val isSpecialDriverType: Boolean = false
)
