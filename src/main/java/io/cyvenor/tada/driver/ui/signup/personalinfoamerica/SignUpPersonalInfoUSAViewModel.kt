/*
 * Drives the United States personal-information step of driver sign-up. Every field edit arrives
 * through the callbacks bundled in actions, is checked at once, and is written with its error text
 * into one immutable state held in _uiState, which the screen observes through uiState. Pressing
 * register re-checks every field, builds a DriverSignUpParam from the state and the
 * SignUpFlowModel read from SavedStateHandle, and runs a server pre-check. The outcome is sent as
 * a one-shot event on personalInfoValidationSharedFlow, and policy links requested by the user are
 * resolved and sent on policyUri. Language selection runs through a bottom sheet whose callbacks
 * also write into the same state.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.calendarType
import app.bank.display.toLongFormatDate
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.LoginRepository
import app.geo.RegionCode
import app.language.LanguageBottomSheetUiModel
import app.language.LanguageInfo
import app.language.LanguageSelectUiModel
import app.models2.BaseViewModel
import app.policy.usecase.GetPolicyUriUseCase
import app.ui.validAddressFormat
import app.ui.validUSZipCode
import app.ui.isValidEmail
import app.ui.nameValid
import app.ui.replaceWhitespace
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpAddressParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import driver.usecase.PreCheckSignupUseCase
import driver.usecase.PreCheckPassed
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.ui.signup.additional.PersistenceAdditionalData
import io.cyvenor.tada.driver.ui.signup.personalinfo.Gender
import io.cyvenor.tada.driver.ui.signup.personalinfo.toPolicyType
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoViewModel
import io.cyvenor.tada.driver.ui.signup.personalinfo.ConsentVisibilityState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class SignUpPersonalInfoUSAViewModel(
    savedStateHandle: SavedStateHandle,
    private val loginRepository: LoginRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val preCheckSignupUseCase: PreCheckSignupUseCase,
    private val getPolicyUriUseCase: GetPolicyUriUseCase,
    private val resourceProvider: AppResources,
) : BaseViewModel() {
    /**
     * Set only through saveAdditionalData and read by callers outside the class. Nothing in the
     * rest of this class reads it.
     */
    var persistenceAdditionalData: PersistenceAdditionalData? = null
        private set
    /**
     * Created with no replay and no buffer, so a URI emitted while no collector is subscribed is
     * dropped rather than held for later.
     */
    private val policyUriFlow = MutableSharedFlow<String>()
    /**
     * May be null when the handle has no entry under EXTRA_SIGNUP_FLOW_MODEL. Each use below falls
     * back, to an empty string, null, 0 or PHONE, instead of failing.
     */
    private var signUpFlowModel =
        savedStateHandle.get<SignUpFlowModel?>(EXTRA_SIGNUP_FLOW_MODEL)
    /**
     * Has the same no-replay behaviour as policyUriFlow, so a pre-check result emitted before the
     * screen subscribes is lost.
     */
    private val personalInfoValidationFlow =
        MutableSharedFlow<GenderUiState>()
    /**
     * Recomputed on every read. It takes the flow model's country, then the country mapped from
     * the repository's country code, and finally SINGAPORE. For example, with no flow model and an
     * unmapped code, email visibility and the birth-date limit come from SINGAPORE's settings.
     */
    val region: RegionConfiguration
        get() = signUpFlowModel?.country ?: RegionConfiguration.fromCountryCode(countryCode)
        ?: RegionConfiguration.SINGAPORE

    /**
     * Read from the repository on each access, so region sees the current value and never a cached
     * one.
     */
    private val countryCode
        get() = driverRepository.countryCode


    companion object {
        const val EXTRA_SIGNUP_FLOW_MODEL = "EXTRA_SIGNUP_FLOW_MODEL"
    }

    /**
     * Every handler writes through update with copy, which replaces the state atomically.
     * Concurrent edits to different fields therefore do not overwrite each other when each lambda
     * copies from its argument.
     */
    private val _uiState =
        MutableStateFlow(PersonalInfoAmericaState())

    /**
     * Used only when building policy links in onPolicyTypeClicked. The sign-up request takes its
     * language from resourceProvider.getLocale() instead.
     */
    private var locale = "en"


    /**
     * Exposed to the UI as one object so the screen needs no reference to the private handlers.
     * The onGenderChecked key maps to onGenderCheckChanged.
     */
    val actions = PersonalInfoAmericaAction(
        onBackClicked = ::onBackClicked,
        onFirstNameChanged = ::onFirstNameChanged,
        onLastNameChanged = ::onLastNameChanged,
        onEmailChanged = ::onEmailChanged,
        onSsnChanged = ::onSsnChanged,
        onBirthSelected = ::onBirthSelected,
        onGenderChecked = ::onGenderCheckChanged,
        onPrivacyCheckChanged = ::onPrivacyCheckChanged,
        onTermsCheckChanged = ::onTermsCheckChanged,
        onCodeConductCheckChanged = ::onCodeConductCheckChanged,
        onPolicyClicked = { onPolicyTypeClicked(it) },
        onRegisterClicked = ::onRegisterClicked,
        onAddressChanged = ::onAddressChanged,
        onLeaveWarningConfirmed = ::onLeaveWarningConfirmed,
        onLeaveWarningCanceled = ::onLeaveWarningCanceled,
        onFinishScreenConsumed = ::onFinishScreenConsumed,
        onErrorMessageConsumed = ::onErrorMessageConsumed,
    )

    /**
     * Either order of these two steps keeps both results. initUiState copies the name and email
     * models from the current state, changing only labels and visibility, so Google-prefilled
     * values survive whichever update lands first.
     */
    init {
        initUiState()
        prefillFromSignInAccount()
    }


    /**
     * Shows the sheet while keeping its current query and language list. The language selector's
     * onClickOther callback triggers this.
     */
    private fun openLanguageSelectSheet() {
        val currentSheet = _uiState.value.languageSelectBottomSheetUiModel
        _uiState.update {
            it.copy(languageSelectBottomSheetUiModel = currentSheet.copy(show = true))
        }
    }

    /**
     * Fills in everything that depends on resources or region. Each field takes its label from
     * resources. Email is shown only when the region requires it. The latest allowed birth date is
     * the moment of init minus the region's year limit: with a limit of 18, it is exactly 18 years
     * before now. The address starts with the flow model's country code as the state and "USA" as
     * the county.
     */
    private fun initUiState() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(
                    firstNameUiModel = it.firstNameUiModel.copy(label = resourceProvider.getString(R.string.first_name)),
                    lastNameUiModel = it.lastNameUiModel.copy(label = resourceProvider.getString(R.string.last_name)),
                    ssnUiModel = SsnUiModel.default,
                    calendarType = region.calendarType(),
                    emailUiModel = it.emailUiModel.copy(visible = region.emailRequire),
                    birthUiModel = it.birthUiModel.copy(
                        maxDate = DateTime().minusYears(region.signUpAllowMaxDateYearsBeforeToday)
                    ),
                    genderUiModel = GenderUiModel.default,
                    addressUiModel = it.addressUiModel.copy(
                        stateProvinceRegion = signUpFlowModel?.country?.code.orEmpty(),
                        county = "USA"
                    ),
                    termsGuideUiModel = it.termsGuideUiModel.copy(
                        type = ConsentVisibilityState.ParagraphVisibility()
                    ),
                    languageSelectUiModel = createLanguageSelectUiModel(),
                    languageSelectBottomSheetUiModel = createLanguageSelectSheet(),
                )
            }
        }
    }

    /**
     * A read-only view, so only this class can emit policy URIs.
     */
    val policyUri: SharedFlow<String>
        get() = policyUriFlow.asSharedFlow()
    /**
     * The screen collects this for the result of the registration pre-check, either submitted or
     * error.
     */
    val personalInfoValidationSharedFlow: SharedFlow<GenderUiState>
        get() = personalInfoValidationFlow.asSharedFlow()
    val uiState: StateFlow<PersonalInfoAmericaState>
        get() = _uiState.asStateFlow()

    /**
     * Validates on every keystroke. Zip code is checked with validUSZipCode and gets a fixed
     * English message. Every other address field is checked with validAddressFormat and gets a
     * localized message. Valid input sets the error to null, which clears any earlier message.
     */
    private fun onAddressChanged(value: String, type: AddressUiModel.AddressField) {
        val errorText = when (type) {
            AddressUiModel.AddressField.ZipCode -> if (!value.validUSZipCode) "Is not valid Zip Code" else null
            else -> {
                if (!value.validAddressFormat)
                    resourceProvider.getString(R.string.input_error_correct)
                else null
            }
        }

        _uiState.update {
            val current = it.addressUiModel
            // This when is the result of the update lambda, so it must cover every AddressField. A
            // new field needs a branch here and in showAddressError.
            when (type) {
                AddressUiModel.AddressField.StateProvince -> it.copy(
                    addressUiModel = current.copy(
                        stateProvinceRegion = value,
                        stateProvinceRegionError = errorText
                    )
                )

                AddressUiModel.AddressField.County -> it.copy(
                    addressUiModel = current.copy(
                        county = value,
                        countyError = errorText
                    )
                )

                AddressUiModel.AddressField.City -> it.copy(
                    addressUiModel = current.copy(
                        city = value,
                        cityError = errorText
                    )
                )

                AddressUiModel.AddressField.AddressLine1 -> it.copy(
                    addressUiModel = current.copy(
                        addressLine1 = value,
                        addressLine1Error = errorText
                    )
                )

                AddressUiModel.AddressField.AddressLine2 -> it.copy(
                    addressUiModel = current.copy(
                        addressLine2 = value,
                        addressLine2Error = errorText
                    )
                )

                AddressUiModel.AddressField.ZipCode -> it.copy(
                    addressUiModel = current.copy(
                        zipCode = value,
                        zipCodeError = errorText
                    )
                )
            }
        }
    }

    /**
     * Reads one snapshot of the state and checks every field without stopping at the first
     * failure, so all errors appear together. Only when every check passes does it build the
     * request and hand it to preCheckSignup.
     */
    private fun onRegisterClicked() {
        val emailUiModel = _uiState.value.emailUiModel
        val ssn = _uiState.value.ssnUiModel.ssn

        val birthUiModel = _uiState.value.birthUiModel
        val genderUiModel = _uiState.value.genderUiModel
        val addressUiModel = _uiState.value.addressUiModel
        val firstNameUiModel = _uiState.value.firstNameUiModel
        val lastNameUiModel = _uiState.value.lastNameUiModel
        // Copied to a list so the request holds a fixed set of codes even if the selection changes
        // later.
        val selectedLanguageCodes = _uiState.value.languageSelectUiModel.selectedCodes.toList()
        var inputValid = true

        // Errors here are copied from the snapshot model taken above, so the name value kept is
        // the one read when register was pressed.
        if (firstNameUiModel.name.isBlank()) {
            _uiState.update {
                it.copy(
                    firstNameUiModel = firstNameUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_empty,
                            resourceProvider.getString(R.string.first_name)
                        )
                    )
                )
            }
            inputValid = false
        }

        if (lastNameUiModel.name.isBlank()) {
            _uiState.update {
                it.copy(
                    lastNameUiModel = lastNameUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_empty,
                            resourceProvider.getString(R.string.last_name)
                        )
                    )
                )
            }
            inputValid = false
        }


        // A blank email gets the "empty" message. A non-blank but malformed email gets the
        // "format" message, so exactly one message is shown.
        if (emailUiModel.email.isBlank()) {
            _uiState.update {
                it.copy(
                    emailUiModel = emailUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_empty,
                            resourceProvider.getString(R.string.email)
                        )
                    )
                )
            }
            inputValid = false
        } else if (!emailUiModel.email.isValidEmail()) {
            _uiState.update {
                it.copy(
                    emailUiModel = emailUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_format,
                            resourceProvider.getString(R.string.email)
                        )
                    )
                )
            }
            inputValid = false
        }

        // Computed every time, but it blocks registration only while the SSN field is visible.
        val ssnError = ssn.validateSsn()
        if (_uiState.value.ssnUiModel.visible && ssnError != null) {
            _uiState.update {
                it.copy(
                    ssnUiModel = it.ssnUiModel.copy(
                        error = ssnError
                    )
                )
            }
            inputValid = false
        }

        if (birthUiModel.birth == null) {
            _uiState.update {
                it.copy(
                    birthUiModel = it.birthUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_empty,
                            resourceProvider.getString(R.string.birth_of_date)
                        )
                    )
                )
            }
            inputValid = false
        }

        // Each empty address field gets its own message, built from that field's label resource
        // and written by showAddressError.
        val emptyFields = addressUiModel.emptyFields
        if (emptyFields.isNotEmpty()) {
            emptyFields.forEach { field ->
                showAddressError(
                    field,
                    resourceProvider.getString(
                        R.string.input_error_empty,
                        resourceProvider.getString(
                            field.labelRes
                        )
                    )
                )
            }
            inputValid = false
        }

        // At least one language must be selected. The error is set on the language model the state
        // holds now, not on the snapshot.
        if (selectedLanguageCodes.isEmpty()) {
            _uiState.update {
                val languageSelectUiModel = it.languageSelectUiModel
                it.copy(
                    languageSelectUiModel = languageSelectUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_empty,
                            resourceProvider.getString(R.string.text_select_language)
                        )
                    )
                )
            }
            inputValid = false
        }

        if (genderUiModel.gender == null) {
            _uiState.update {
                it.copy(
                    genderUiModel = it.genderUiModel.copy(
                        error = resourceProvider.getString(
                            R.string.input_error_empty,
                            resourceProvider.getString(R.string.gender)
                        )
                    )
                )
            }
            inputValid = false
        }

        // Any failed check stops here, so no network call is made while errors are shown.
        if (!inputValid) {
            return
        }

        // Both values are null when there is no flow model, and are passed to the request as they
        // are.
        val driverType = signUpFlowModel?.driverType?.enum
        val taxiCompany = signUpFlowModel?.taxiCompany

        val signUpAddressParam = DriverSignUpAddressParam(
            state = addressUiModel.stateProvinceRegion,
            county = addressUiModel.county,
            city = addressUiModel.city,
            addressLine1 = addressUiModel.addressLine1,
            addressLine2 = addressUiModel.addressLine2,
            zipCode = addressUiModel.zipCode
        )

        // The request language comes from resources, not from the locale field.
        val langCode = resourceProvider.getLocale()
        // Names are trimmed only here, so stored values keep the user's spacing. Email is sent
        // only when its field is visible, and null otherwise. The SSN is sent with whitespace
        // removed and only when its field is visible. Phone falls back to an empty string.
        val signUpParam = DriverSignUpParam(
            firstName = firstNameUiModel.name.trim(),
            lastName = lastNameUiModel.name.trim(),
            languageCode = langCode,
            gender = genderUiModel.gender?.value,
            birth = birthUiModel.birth?.toLongFormatDate(),
            phone = signUpFlowModel?.identifier ?: "",
            email = emailUiModel.email.trim().takeIf { emailUiModel.visible },
            regionId = signUpFlowModel?.regionId,
            cityId = signUpFlowModel?.cityId,
            nric = ssn.replaceWhitespace().takeIf { _uiState.value.ssnUiModel.visible },
            driverType = driverType,
            driverTypeName = taxiCompany,
            taxiType = signUpFlowModel?.taxiType,
            availableLanguages = selectedLanguageCodes,
            address = signUpAddressParam,
        )

        // Defaults to PHONE without a flow model. A Google sign-up adds the provider, the account
        // id, the web client id and the ID token, and an empty string replaces a missing token.
        val loginType = signUpFlowModel?.loginType ?: IdentifierType.PHONE
        when (loginType) {
            IdentifierType.GOOGLE -> {
                signUpParam.provider = loginType.value
                signUpParam.identifier = signUpFlowModel?.googleToken?.id
                signUpParam.appId = resourceProvider.getString(R.string.web_client_id)
                signUpParam.idtoken = signUpFlowModel?.googleToken?.idToken ?: ""
            }
            IdentifierType.PHONE -> {
                // Phone sign-up needs no provider fields
            }
        }
        preCheckSignup(signUpParam)
    }

    /**
     * Keeps the stored SSN free of whitespace and within maxLength, or unlimited when maxLength is
     * null. For example, with maxLength 9, the input "123 45 67890" becomes "1234567890" and then
     * "123456789". Only a blank value produces an error.
     */
    private fun onSsnChanged(snn: String) {
        val withoutWhitespace = snn.filterNot { it.isWhitespace() }

        val maxLen = _uiState.value.ssnUiModel.maxLength
        val limited = withoutWhitespace.take(maxLen ?: Int.MAX_VALUE)

        val error = limited.validateSsn()

        _uiState.update {
            it.copy(
                ssnUiModel = _uiState.value.ssnUiModel.copy(
                    ssn = limited,
                    error = error
                )
            )
        }
    }


    /**
     * Maps the request's nullable fields to empty strings, and a null region id to 0, for the
     * pre-check. A successful result whose data is not PreCheckPassed is shown as the
     * sign-up-disabled message. Loading results are ignored.
     */
    private fun preCheckSignup(param: DriverSignUpParam) {
        viewModelScope.launch {
            when (val accountStatus = preCheckSignupUseCase(
                PreCheckSignupUseCase.Param(
                    firstName = param.firstName,
                    lastName = param.lastName,
                    gender = param.gender.orEmpty(),
                    phone = param.phone,
                    email = param.email.orEmpty(),
                    birth = param.birth.orEmpty(),
                    regionId = param.regionId?.toInt() ?: 0,
                    nric = param.nric.orEmpty(),
                )
            )) {
                is Resource.ResourceSuccess -> {
                    if (accountStatus.dataModel is PreCheckPassed) {
                        // The event carries the whole request, so the next step gets the full
                        // sign-up data without reading this state again.
                        emitValidationEvent(GenderUiState.GenderUiStateSubmitted(param))
                    } else {
                        emitValidationEvent(
                            GenderUiState.GenderUiStateError(resourceProvider.getString(R.string.phone_number_sign_up_disabled))
                        )
                    }
                }

                is Resource.ResourceError -> {
                    // An error without a message ends the coroutine silently, and no event reaches
                    // the screen.
                    val errMessage = accountStatus.errorModel?.message ?: return@launch
                    emitValidationEvent(GenderUiState.GenderUiStateError(errMessage))
                }

                is Resource.ResourceLoading -> {}
            }
        }
    }


    /**
     * Overwrites the first name, last name and email without running the field validators. Any
     * error already set on those fields stays in place.
     */
    private fun applyGoogleProfile(profile: PersonalInfo.ValidatedPersonalInfo) {
        _uiState.update { current ->
            current.copy(
                firstNameUiModel = _uiState.value.firstNameUiModel.copy(name = profile.firstName),
                lastNameUiModel = _uiState.value.lastNameUiModel.copy(name = profile.lastName),
                emailUiModel = _uiState.value.emailUiModel.copy(
                    email = profile.email
                )
            )
        }
    }

    /**
     * Changes only the error text of the given field and leaves the value the user typed
     * untouched.
     */
    private fun showAddressError(field: AddressUiModel.AddressField, msg: String) {
        _uiState.update {
            val current = it.addressUiModel
            when (field) {
                AddressUiModel.AddressField.StateProvince -> it.copy(
                    addressUiModel = current.copy(
                        stateProvinceRegionError = msg
                    )
                )

                AddressUiModel.AddressField.County -> it.copy(
                    addressUiModel = current.copy(
                        countyError = msg
                    )
                )

                AddressUiModel.AddressField.City -> it.copy(
                    addressUiModel = current.copy(
                        cityError = msg
                    )
                )

                AddressUiModel.AddressField.AddressLine1 -> it.copy(
                    addressUiModel = current.copy(
                        addressLine1Error = msg
                    )
                )

                AddressUiModel.AddressField.AddressLine2 -> it.copy(
                    addressUiModel = current.copy(
                        addressLine2Error = msg
                    )
                )

                AddressUiModel.AddressField.ZipCode -> it.copy(
                    addressUiModel = current.copy(
                        zipCodeError = msg
                    )
                )
            }
        }
    }


    /**
     * isInputEmpty decides between asking before leaving and finishing at once. The screen must
     * call onFinishScreenConsumed once it acts on finishScreen.
     */
    private fun onBackClicked() {
        if (!_uiState.value.isInputEmpty) {
            _uiState.update {
                it.copy(
                    showLeaveWarning = true
                )
            }
        } else {
            _uiState.update {
                it.copy(
                    finishScreen = true
                )
            }
        }
    }

    /**
     * withDate keeps the current time of day. Joda expects months numbered 1 to 12 and throws
     * IllegalFieldValueException for an invalid date, so the caller must pass values already in
     * that form. Picking a date clears the empty-birth error.
     */
    private fun onBirthSelected(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        _uiState.update {
            val birth = DateTime().withDate(year, monthOfYear, dayOfMonth)
            val current = it.birthUiModel
            it.copy(
                birthUiModel = current.copy(
                    birth = birth,
                    error = null
                )
            )
        }
    }

    /**
     * Each of the three consent toggles also clears isTermsCheckBoxError, so any tick or untick
     * hides that error.
     */
    private fun onCodeConductCheckChanged(isChecked: Boolean) {
        _uiState.update {
            val current = _uiState.value.termsGuideUiModel
            it.copy(
                termsGuideUiModel = current.copy(
                    isCodeOfConductChecked = isChecked,
                    isTermsCheckBoxError = false
                )
            )
        }
    }


    private fun onEmailChanged(email: String) {
        val error = if (!email.isValidEmail()) {
            resourceProvider.getString(
                R.string.input_error_format,
                resourceProvider.getString(R.string.email)
            )
        } else {
            null
        }

        _uiState.update {
            val current = _uiState.value.emailUiModel
            it.copy(
                emailUiModel = current.copy(
                    email = email.lowercase(),
                    error = error
                )
            )
        }
    }

    /**
     * Resets the one-shot error so the screen does not show it again after recomposition.
     */
    private fun onErrorMessageConsumed() {
        _uiState.update {
            it.copy(
                errorMessage = null
            )
        }
    }

    /**
     * Clears both flags so the finish request is not repeated.
     */
    private fun onFinishScreenConsumed() {
        _uiState.update {
            it.copy(
                showLeaveWarning = false,
                finishScreen = false
            )
        }
    }

    /**
     * Checked with nameValid on each change and stored untrimmed. Blank names pass through here
     * and are caught only by onRegisterClicked.
     */
    private fun onFirstNameChanged(name: String) {
        val error = if (!name.nameValid()) {
            resourceProvider.getString(R.string.input_error_correct)
        } else {
            null
        }

        _uiState.update {
            val current = _uiState.value.firstNameUiModel
            it.copy(
                firstNameUiModel = current.copy(
                    name = name,
                    error = error
                )
            )
        }
    }

    /**
     * Selecting any gender clears the empty-gender error.
     */
    private fun onGenderCheckChanged(gender: Gender) {
        _uiState.update {
            val current = it.genderUiModel
            it.copy(
                genderUiModel = current.copy(
                    gender = gender,
                    error = null
                )
            )
        }
    }


    private fun onLastNameChanged(name: String) {
        val error = if (!name.nameValid()) {
            resourceProvider.getString(R.string.input_error_correct)
        } else {
            null
        }

        _uiState.update {
            val current = it.lastNameUiModel
            it.copy(
                lastNameUiModel = current.copy(
                    name = name,
                    error = error
                )
            )
        }
    }

    /**
     * Hides the dialog and leaves every field value as it is.
     */
    private fun onLeaveWarningCanceled() {
        _uiState.update {
            it.copy(
                showLeaveWarning = false
            )
        }
    }

    /**
     * Hides the dialog and sets finishScreen in one update, so the screen never sees the dialog
     * and the finish flag together.
     */
    private fun onLeaveWarningConfirmed() {
        _uiState.update {
            it.copy(
                showLeaveWarning = false,
                finishScreen = true
            )
        }
    }

    /**
     * Clears the shared checkbox error, like the other consent toggles.
     */
    private fun onPrivacyCheckChanged(isChecked: Boolean) {
        _uiState.update {
            val current = _uiState.value.termsGuideUiModel
            it.copy(
                termsGuideUiModel = current.copy(
                    isPrivacyChecked = isChecked,
                    isTermsCheckBoxError = false
                )
            )
        }
    }

    /**
     * Clears the shared checkbox error, like the other consent toggles.
     */
    private fun onTermsCheckChanged(isChecked: Boolean) {
        _uiState.update {
            val current = _uiState.value.termsGuideUiModel
            it.copy(
                termsGuideUiModel = current.copy(
                    isTermsChecked = isChecked,
                    isTermsCheckBoxError = false
                )
            )
        }
    }

    /**
     * Passes the locale stored by updateLocale, which stays "en" until the screen calls it.
     */
    private fun onPolicyTypeClicked(type: SignUpPersonalInfoViewModel.PolicyType) {
        onPolicyItemClicked(type, locale)
    }

    /**
     * Runs only when the flow model holds a Google token. Missing name or email parts of the
     * account become empty strings before they are applied.
     */
    private fun prefillFromSignInAccount() {
        signUpFlowModel?.googleToken?.let { account ->
            val info = PersonalInfo.ValidatedPersonalInfo(
                email = account.email.orEmpty(),
                firstName = account.givenName.orEmpty(),
                lastName = account.familyName.orEmpty()
            )
            applyGoogleProfile(info)
        }
    }

    /**
     * emit suspends while subscribers receive the event, so it is launched in its own coroutine
     * and the caller is never held up.
     */
    private fun emitValidationEvent(event: GenderUiState) {
        viewModelScope.launch { personalInfoValidationFlow.emit(event) }
    }

    // Returns the "empty input" error for a blank SSN, otherwise null
    private fun String.validateSsn(): String? {
        // An extension on String so it can use resourceProvider. onSsnChanged and
        // onRegisterClicked share it, so both show the same message.
        return if (isBlank()) {
            resourceProvider.getString(
                R.string.input_error_empty,
                resourceProvider.getString(R.string.US_social_security_number)
            )
        } else {
            null
        }
    }

    /**
     * Built during initUiState, so it reads displayLanguages from the state as it stands before
     * that update. The sheet reports a chosen language, or null, through onDismiss.
     */
    private fun createLanguageSelectSheet() =
        LanguageBottomSheetUiModel.Default.copy(
            currentDisplayLanguages = _uiState.value.languageSelectUiModel.displayLanguages,
            onQueryChanged = { query -> updateLanguageQuery(query) },
            onDismiss = { addSelectedLanguage(it) }
        )

    /**
     * Stores only the query text, and nothing in this class filters the language list from it.
     */
    private fun updateLanguageQuery(query: String) {
        _uiState.update {
            it.copy(
                languageSelectBottomSheetUiModel = it.languageSelectBottomSheetUiModel.copy(
                    query = query
                )
            )
        }
    }

    /**
     * Both branches close the sheet and clear the query. A chosen language is added to the
     * selector, and the sheet's list is synced to the selector's new display list so the two stay
     * the same.
     */
    private fun addSelectedLanguage(language: LanguageInfo?) {
        _uiState.update {
            if (language == null) {
                it.copy(
                    languageSelectBottomSheetUiModel = it.languageSelectBottomSheetUiModel.copy(
                        show = false,
                        query = ""
                    )
                )
            } else {
                val languageSelectUiModel = it.languageSelectUiModel.addLanguage(language)
                it.copy(
                    languageSelectUiModel = languageSelectUiModel,
                    languageSelectBottomSheetUiModel = it.languageSelectBottomSheetUiModel.copy(
                        show = false,
                        query = "",
                        currentDisplayLanguages = languageSelectUiModel.displayLanguages
                    )
                )
            }
        }
    }

    /**
     * Wires the selector's callbacks back into this class so that changing the selection or
     * tapping "other" updates the shared state.
     */
    private fun createLanguageSelectUiModel() =
        LanguageSelectUiModel.default.copy(
            onSelectionChanged = { newModel -> updateLanguageSelectUiModel(newModel) },
            onClickOther = { openLanguageSelectSheet() }
        )

    /**
     * Replaces the whole model, so any error onRegisterClicked set is replaced by whatever error
     * the incoming model carries.
     */
    private fun updateLanguageSelectUiModel(model: LanguageSelectUiModel) {
        _uiState.update {
            it.copy(
                languageSelectUiModel = model,
            )
        }
    }


    /**
     * Runs inside launchWithLoading. The region code comes from the flow model's country, or is
     * empty without one. Only a Resource.Success result emits a URI, and any other result emits
     * nothing.
     */
    fun onPolicyItemClicked(type: SignUpPersonalInfoViewModel.PolicyType, locale: String) {
        launchWithLoading {
            val result = getPolicyUriUseCase(
                GetPolicyUriUseCase.Param(
                    locale = locale,
                    policyType = type.toPolicyType(),
                    regionType = RegionCode.RegionCodeValue(code = signUpFlowModel?.country?.code.orEmpty())
                )
            )
            if (result is Resource.Success) {
                policyUriFlow.emit(result.dataModel.uri)
            }
        }
    }

    /**
     * A null argument clears the stored data.
     */
    fun saveAdditionalData(
        additionalData: PersistenceAdditionalData?,
    ) {
        persistenceAdditionalData = additionalData
    }

    /**
     * Affects only policy links opened after this call.
     */
    fun updateLocale(locale: String) {
        this.locale = locale
    }

}
