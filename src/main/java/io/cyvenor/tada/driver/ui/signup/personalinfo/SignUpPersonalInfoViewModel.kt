/*
 * Runs the personal-information step of driver sign-up. It builds a region-specific form from the
 * sign-up flow model in the saved state, checks each field as it is typed, and checks the whole
 * form again on submit. All form data lives in one PersonalInfoUiState in _uiState, which every
 * handler replaces with copies through update. One-off results go out on two shared flows: policy
 * page URIs, and validation effects that carry either the accepted DriverSignUpParam or an error
 * text. An optional OblaVo retrieval takes two calls, onRetrieveClicked and then
 * onOblaVoAuthCodeReceived, and it fills the form and keeps the retrieved person for submission.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import app.bank.display.AppResources
import app.bank.display.calendarType
import app.bank.display.toLongFormatDate
import app.geo.RegionCode
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.ui.signup.additional.PersistenceAdditionalData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import app.policy.usecase.GetPolicyUriUseCase
import policy.model.PolicyUriDomainModel
import driver.usecase.PreCheckPassed
import driver.usecase.PreCheckSignupUseCase
import app.driver.repository.DriverRepositoryImpl
import app.driver.api.Resource
import signup.usecase.OblaVoAuthoriseUseCase
import signup.usecase.OblaVoPersonalInfoUseCase
import signup.usecase.ValidType
import app.domain.model.Gender as DomainGender
import app.domain.model.OblaVoAuthoriseDomainModel
import app.domain.model.OblaVoPersonalInfo
import app.domain.model.VehicleType
import app.ui.isValidEmail
import app.ui.nameValid
import app.ui.removeAllNotAlphabetAndNumber
import app.ui.replaceWhitespace
import app.ui.toValidateHKID
import app.ui.toValidateNric
import app.ui.toValidateTHID

/**
 * savedStateHandle is not stored as a property, so it is read only by the property initialisers
 * below, once, during construction.
 */
class SignUpPersonalInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val preCheckSignupUseCase: PreCheckSignupUseCase,
    private val getPolicyUriUseCase: GetPolicyUriUseCase,
    private val getOblaVoAuthoriseUseCase: OblaVoAuthoriseUseCase,
    private val getOblaVoPersonalInfoUseCase: OblaVoPersonalInfoUseCase,
    private val resourceProvider: AppResources
) : BaseViewModel() {

    /**
     * onPolicyItemClicked converts each entry with toPolicyType before it asks for a URI.
     */
    enum class PolicyType {
        Terms, Privacy, Conduct, StripeTerm
    }

    /**
     * The flow is created without replay, so a URI emitted while nothing collects is dropped and
     * is not delivered later.
     */
    private val policyUriFlow = MutableSharedFlow<String>()
    val policyUri: SharedFlow<String>
        get() = policyUriFlow.asSharedFlow()

    /**
     * Also created without replay: a SubmitDriverSignUp or ShowError effect emitted while the
     * screen is not collecting is lost.
     */
    private val personalInfoValidationFlow = MutableSharedFlow<SignUpPersonalInfoEffect>()
    val personalInfoValidationSharedFlow: SharedFlow<SignUpPersonalInfoEffect>
        get() = personalInfoValidationFlow.asSharedFlow()

    /**
     * saveAdditionalData is the only place that sets this. Nothing in this class reads it back, so
     * it only holds the data for callers of the public getter.
     */
    var persistenceAdditionalData: PersistenceAdditionalData? = null
        private set
    /**
     * The single source of form state. Handlers copy from it and the screen observes it through
     * uiState.
     */
    private val _uiState: MutableStateFlow<PersonalInfoUiState> = MutableStateFlow(PersonalInfoUiState())

    /**
     * Null when the extra is missing. Region then falls back to the repository country, the phone
     * sent on submit becomes an empty string, and the vehicle, taxi, region and city fields go out
     * as null.
     */
    private var signUpFlowModel: SignUpFlowModel? = savedStateHandle[EXTRA_SIGNUP_FLOW_MODEL]
    /**
     * When no status was passed in, the OblaVo card starts as Invisible.
     */
    private val oblaVoStatus: CardStatus = savedStateHandle[EXTRA_OBLAVO_STATUS] ?: CardStatus.Invisible
    /**
     * Only a successful onOblaVoAuthCodeReceived sets this. While it is null, every OblaVo-derived
     * submission field is null and oblaVoAutoFillApts is false.
     */
    private var oblaVoPerson: OblaVoPersonalInfo? = null

    private val countryCode: String?
        get() = driverRepository.countryCode

    /**
     * The getter runs again on each access, in this order: the flow model's country, then the
     * repository country code through fromCountryCode, then SINGAPORE if both are null.
     */
    val region: RegionConfiguration
        get() = signUpFlowModel?.country ?: RegionConfiguration.fromCountryCode(countryCode) ?: RegionConfiguration.SINGAPORE

    val uiState: StateFlow<PersonalInfoUiState>
        get() = _uiState.asStateFlow()

    /**
     * Both steps read the current state when they copy, so the Google prefill keeps the region
     * settings whether the launched update in initUiState runs before or after it.
     */
    init {
        initUiState()
        prefillFromGoogleToken()
    }

    /**
     * Returns without change when there is no flow model or no Google token. Missing names or
     * email become empty strings, and only email, first name and last name are touched.
     */
    private fun prefillFromGoogleToken() {
        val googleToken = signUpFlowModel?.googleToken ?: return
        applyProfile(
            PersonalContactInfo.PersonalContactInfoValue(
                email = googleToken.email.orEmpty(),
                firstName = googleToken.givenName.orEmpty(),
                lastName = googleToken.familyName.orEmpty()
            )
        )
    }

    /**
     * The emit runs in its own coroutine, so non-suspending code can call this, and so can code
     * already inside another launched block.
     */
    private fun emitValidationEvent(effect: SignUpPersonalInfoEffect) {
        viewModelScope.launch {
            personalInfoValidationFlow.emit(effect)
        }
    }

    /**
     * A blank value wins over a format error. The empty message names the field through
     * getNricLabelResId, while the format message uses the label already stored in nricUiModel.
     * The method returns null when the value passes isNricValid.
     */
    private fun nricErrorMessage(nric: String, region: RegionConfiguration): String? = when {
        nric.isBlank() -> resourceProvider.getString(
            R.string.message_some_are_empty,
            resourceProvider.getString(getNricLabelResId())
        )

        !isNricValid(nric, region) -> resourceProvider.getString(
            R.string.message_wrong_format,
            resourceProvider.getString(uiState.value.nricUiModel.label)
        )

        else -> null
    }

    /**
     * Thailand gets 2 and every other region gets 1. initUiState stores the value as nricInputType
     * for the screen.
     */
    private fun getNricVariant(): Int = when (region) {
        RegionConfiguration.THAILAND -> 2
        else -> 1
    }

    /**
     * Regions without their own entry fall back to the generic NRIC label.
     */
    private fun getNricLabelResId(): Int = when (region) {
        RegionConfiguration.SINGAPORE -> R.string.app_nric
        RegionConfiguration.HONGKONG -> R.string.sign_up_personal_hkid
        RegionConfiguration.THAILAND -> R.string.sign_up_personal_thid
        RegionConfiguration.CAMBODIA -> R.string.sign_up_personal_camid
        RegionConfiguration.VIETNAM -> R.string.sign_up_personal_vnid
        else -> R.string.app_nric
    }

    /**
     * Null means there is no length limit. isNricValid then accepts any length, and onNricChanged
     * cuts to Int.MAX_VALUE, which means it does not cut at all.
     */
    private fun getNricMaxLength(): Int? = when (region) {
        RegionConfiguration.SINGAPORE -> 9
        RegionConfiguration.HONGKONG -> 9
        RegionConfiguration.THAILAND -> 13
        else -> null
    }

    /**
     * isSpecialDriverType can be true only in Singapore or Hong Kong, and only for the four listed
     * types. For example, Hong Kong with Taxi gives true, Singapore with PrivatePartTime gives
     * false, and Thailand with Private gives false. A missing flow model gives a null driver type,
     * which is not in the list, so the result is false.
     */
    private fun initUiState() {
        val isSpecialDriverType = when (region) {
            RegionConfiguration.SINGAPORE, RegionConfiguration.HONGKONG -> {
                signUpFlowModel?.driverType in listOf(
                    DriverType.Private, DriverType.Taxi,
                    DriverType.HourlyRental, DriverType.Delivery
                )
            }
            else -> false
        }
        // All region-dependent form settings are written once here. Later handlers only change
        // values and errors.
        viewModelScope.launch {
            _uiState.update { state ->
                state.copy(
                    oblaVoStatus = oblaVoStatus,
                    isNricVisible = region.signUpNricRequire,
                    nricLabel = getNricLabelResId(),
                    nricMaxLength = getNricMaxLength(),
                    nricInputType = getNricVariant(),
                    emailUiModel = uiState.value.emailUiModel.copy(visible = region.emailRequire),
                    birthPastMaxYear = region.signUpAllowMaxDateYearsBeforeToday,
                    calendarType = region.calendarType(),
                    region = region,
                    isSpecialDriverType = isSpecialDriverType,
                    termsGuideUiModel = uiState.value.termsGuideUiModel.copy(
                        type = if (region == RegionConfiguration.THAILAND) {
                            // Only Thailand gets the checkbox consent. driverInfoValidation blocks
                            // on unchecked boxes only when the consent type reports
                            // checkBoxConsentSectionVisibility.
                            ConsentVisibilityState.CheckBoxVisibility()
                        } else {
                            ConsentVisibilityState.ParagraphVisibility()
                        }
                    ),
                    firstNameUiModel = uiState.value.firstNameUiModel.copy(
                        label = if (region in listOf(RegionConfiguration.THAILAND, RegionConfiguration.HONGKONG)) {
                            // In Thailand and Hong Kong the name labels are wrapped in the
                            // mandatory-field format, and other regions show the plain label.
                            resourceProvider.getString(
                                R.string.sign_up_personal_field_mandatory_label,
                                resourceProvider.getString(R.string.sign_up_personal_field_firstname_label)
                            )
                        } else {
                            resourceProvider.getString(R.string.sign_up_personal_field_firstname_label)
                        }
                    ),
                    lastNameUiModel = uiState.value.lastNameUiModel.copy(
                        label = if (region in listOf(RegionConfiguration.THAILAND, RegionConfiguration.HONGKONG)) {
                            resourceProvider.getString(
                                R.string.sign_up_personal_field_mandatory_label,
                                resourceProvider.getString(R.string.sign_up_personal_field_lastname_label)
                            )
                        } else {
                            resourceProvider.getString(R.string.sign_up_personal_field_lastname_label)
                        }
                    )
                )
            }
        }
    }

    /**
     * The length must match exactly, not just stay under the limit. For example, in Thailand with
     * a limit of 13, a 12-character value fails before toValidateTHID runs. Hong Kong skips the
     * length check and relies on toValidateHKID alone. Cambodia, Vietnam, Ethiopia and Indonesia
     * check length only, so with no limit any non-blank value passes. Colorado uses the same
     * checker as Singapore.
     */
    private fun isNricValid(nric: String, region: RegionConfiguration): Boolean {
        val maxLength = uiState.value.nricUiModel.maxLength
        val validLength = maxLength == null || nric.length == maxLength.toInt()

        return when (region) {
            RegionConfiguration.SINGAPORE -> validLength && nric.toValidateNric()
            RegionConfiguration.HONGKONG -> nric.toValidateHKID()
            RegionConfiguration.THAILAND -> validLength && nric.toValidateTHID()
            RegionConfiguration.CAMBODIA -> validLength
            RegionConfiguration.VIETNAM -> validLength
            RegionConfiguration.COLORADO -> validLength && nric.toValidateNric()
            RegionConfiguration.ETHIOPIA -> validLength
            RegionConfiguration.INDONESIA -> validLength
        }
    }

    /**
     * Null means unknown: there is no OblaVo person or no driver type. Taxi is always false. For
     * the private-hire types it is true only when the latest-expiring vocational licence is the
     * PDVL itself. If the latest is some other licence, or there are none, it is false.
     */
    private fun checkPdvlHolder(driverType: DriverType?, person: OblaVoPersonalInfo?) = when {
        person == null || driverType == null -> null
        else -> when (driverType) {
            DriverType.Taxi -> false
            DriverType.Private,
            DriverType.PrivatePartTime,
            DriverType.HourlyRental,
            DriverType.Delivery
            -> {
                val latestExpiryLicense = person.ltaVocationalLicences.latestExpiryLicense
                latestExpiryLicense != null && latestExpiryLicense == person.ltaVocationalLicences.pdvl
            }
            // TukTuk and Bike also give null, the same result as when nothing is known.
            DriverType.TukTuk,
            DriverType.Bike -> null
        }
    }

    /**
     * Converts the sign-up param into the pre-check parameters. Missing gender, email, birth and
     * NRIC become empty strings, and a missing regionId becomes 0. A success carrying
     * PreCheckPassed emits SubmitDriverSignUp with the unchanged param, including any Google
     * fields set after construction. Any other success data emits the generic pre-check failure
     * text. Resource states other than Success and Error are ignored.
     */
    private fun preCheckSignup(param: DriverSignUpParam) {
        viewModelScope.launch {
            val resource = preCheckSignupUseCase(
                PreCheckSignupUseCase.Param(
                    firstName = param.firstName,
                    lastName = param.lastName,
                    gender = param.gender.orEmpty(),
                    phone = param.phone,
                    email = param.email.orEmpty(),
                    birth = param.birth.orEmpty(),
                    regionId = param.regionId?.toInt() ?: 0,
                    nric = param.nric.orEmpty()
                )
            )

            when (resource) {
                is Resource.Success -> if (resource.dataModel is PreCheckPassed) {
                    emitValidationEvent(SignUpPersonalInfoEffect.SubmitDriverSignUp(param))
                } else {
                    emitValidationEvent(
                        SignUpPersonalInfoEffect.ShowError(
                            resourceProvider.getString(R.string.sign_up_personal_preCheckFailed)
                        )
                    )
                }

                is Resource.Error -> {
                    // An error with no message ends the coroutine without emitting an effect.
                    val msg = resource.errorModel?.message ?: return@launch
                    emitValidationEvent(SignUpPersonalInfoEffect.ShowError(msg))
                }

                else -> {
                }
            }
        }
    }

    /**
     * Sets values without the per-field handlers. A prefilled name is therefore not upper-cased or
     * checked the way onFirstNameChanged would do it, and existing error fields stay as they were.
     */
    private fun applyProfile(profile: PersonalContactInfo) {
        _uiState.update { state ->
            state.copy(
                emailUiModel = uiState.value.emailUiModel.copy(email = profile.email),
                firstNameUiModel = uiState.value.firstNameUiModel.copy(name = profile.firstName),
                lastNameUiModel = uiState.value.lastNameUiModel.copy(name = profile.lastName)
            )
        }
    }

    /**
     * Maps the domain gender to the screen's Gender, one case for each of the two values.
     */
    private fun toGender(gender: DomainGender) = when (gender) {
        DomainGender.Male -> Gender.Male
        DomainGender.Female -> Gender.Female
    }

    /**
     * Checks every field in one pass instead of stopping at the first failure, so all empty fields
     * get marked together. isAllValid starts from whether live format errors are absent, and each
     * failed check sets it to false. Only a fully valid form builds the request and starts the
     * pre-check. Submission itself happens later, when the SubmitDriverSignUp effect arrives.
     */
    fun driverInfoValidation() {
        val uiModel = uiState.value
        val isFormatValidationRequired = uiModel.isFormatValidationRequiredForDriver
        val emailUiModel = uiState.value.emailUiModel
        val nricUiModel = uiState.value.nricUiModel
        val nric = nricUiModel.nric
        val birth = uiState.value.birthUiModel.birth
        val gender = uiState.value.genderUiModel.gender
        val (firstNameUiModel, lastNameUiModel) = uiModel.firstNameUiModel to uiModel.lastNameUiModel

        val termsGuideUiModel = uiModel.termsGuideUiModel
        val isTermsAllChecked = termsGuideUiModel.isTermsChecked &&
                termsGuideUiModel.isPrivacyChecked &&
                termsGuideUiModel.isCodeOfConductChecked

        // && binds tighter than ||. The form passes either when format validation is not required,
        // or when all four live error fields are null. For example, if format validation is
        // required and the first name holds an error from typing, the result is false even though
        // the name is not blank.
        val isFormatValidationPass = isFormatValidationRequired.not()
                || firstNameUiModel.error == null && lastNameUiModel.error == null && emailUiModel.error == null && nricUiModel.error == null
        // Computed from the NRIC as it stands now, before any state is changed below.
        val nricMessage = nricErrorMessage(nric, region)
        var isAllValid = isFormatValidationPass

        // A blank or whitespace-only name gets the empty-field error. The copy starts from the
        // model read at entry, which no earlier step has changed.
        firstNameUiModel.name.takeUnless(String::isBlank) ?: run {
            _uiState.update {
                val errorMessage = resourceProvider
                    .getString(R.string.message_some_are_empty,
                        resourceProvider.getString(R.string.sign_up_personal_field_firstname_label))

                it.copy(
                    firstNameUiModel = firstNameUiModel.copy(error = errorMessage)
                )
            }
            isAllValid = false
        }

        lastNameUiModel.name.takeUnless(String::isBlank) ?: run {
            _uiState.update {
                val errorMessage = resourceProvider
                    .getString(R.string.message_some_are_empty,
                        resourceProvider.getString(R.string.sign_up_personal_field_lastname_label))

                it.copy(
                    lastNameUiModel = lastNameUiModel.copy(error = errorMessage)
                )
            }
            isAllValid = false
        }

        when {
            // A form shows at most one email error. The blank check comes first, and a hidden
            // email field skips both checks.
            emailUiModel.visible && emailUiModel.email.isBlank() -> {
                _uiState.update {
                    val errorMessage = resourceProvider
                        .getString(R.string.message_some_are_empty,
                            resourceProvider.getString(R.string.app_email_label))

                    it.copy(
                        emailUiModel = emailUiModel.copy(error = errorMessage)
                    )
                }
                isAllValid = false
            }

            emailUiModel.visible && !emailUiModel.email.isValidEmail() -> {
                _uiState.update {
                    val errorMessage = resourceProvider
                        .getString(R.string.message_wrong_format,
                            resourceProvider.getString(R.string.app_email_label))

                    it.copy(emailUiModel = emailUiModel.copy(error = errorMessage))
                }
                isAllValid = false
            }
        }

        // Visibility is read from the current state. A hidden NRIC field is never checked, and it
        // is sent as null below.
        if (uiState.value.nricUiModel.visible && nricMessage != null) {
            _uiState.update { it.copy(nricError = nricMessage) }
            isAllValid = false
        }

        if (birth == null) {
            _uiState.update {
                val errorMessage = resourceProvider
                    .getString(R.string.message_some_are_empty,
                        resourceProvider.getString(R.string.app_birth_label))

                it.copy(
                    birthError = errorMessage
                )
            }
            isAllValid = false
        }

        if (gender == null) {
            _uiState.update {
                val errorMessage = resourceProvider
                    .getString(R.string.message_some_are_empty,
                        resourceProvider.getString(R.string.app_gender_label))
                it.copy(
                    genderError = errorMessage
                )
            }
            isAllValid = false
        }

        // One error flag covers all three boxes, and any single unchecked box sets it. Each check
        // handler clears the flag again.
        if (termsGuideUiModel.type.checkBoxConsentSectionVisibility && isTermsAllChecked.not()) {
            _uiState.update {
                it.copy(
                    termsGuideUiModel = termsGuideUiModel.copy(
                        isTermsCheckBoxError = true
                    )
                )
            }
            isAllValid = false
        }

        if (isAllValid) {
            val vehicleType = signUpFlowModel?.driverType?.enum
            val taxiCompany = signUpFlowModel?.taxiCompany
            // This is the latest-expiring licence, whichever licence that is. pdvlHolder below
            // reports whether it is the PDVL itself.
            val pdvl = oblaVoPerson?.ltaVocationalLicences?.latestExpiryLicense
            val locale = resourceProvider.getLocale()
            // An empty string is sent when the flow model has no identifier.
            val phone = signUpFlowModel?.identifier ?: ""
            val regionId = signUpFlowModel?.regionId
            val cityId = signUpFlowModel?.cityId
            // True only after onOblaVoAuthCodeReceived has stored a retrieved person.
            val availableOblaVoSinglePoint = oblaVoPerson != null


            // Names are trimmed. Email is trimmed and sent only when the field is visible,
            // otherwise null. The NRIC has its whitespace replaced and is sent only when visible,
            // and birth is converted with toLongFormatDate.
            val requestBody = DriverSignUpParam(
                firstName = firstNameUiModel.name.trim(),
                lastName = lastNameUiModel.name.trim(),
                locale = locale,
                gender = gender?.value,
                birth = birth?.toLongFormatDate(),
                phone = phone,
                email = if (emailUiModel.visible) emailUiModel.email.trim() else null,
                regionId = regionId,
                cityId = cityId,
                nric = if (uiState.value.nricUiModel.visible) nric.replaceWhitespace() else null,
                typeOfVehicle = vehicleType,
                typeOfTaxiCompany = taxiCompany,
                oblaVoAutoFillApts = availableOblaVoSinglePoint,
                qdl = oblaVoPerson?.driverLicenseClass?.qdl?.validity,
                qdlClasses = oblaVoPerson?.driverLicenseClass?.qdl?.classes,
                pdvl = pdvl?.licenseNumber,
                pdvlExpiry = pdvl?.expiryDate,
                pdvlStatus = pdvl?.status,
                pdvlHolder = checkPdvlHolder(signUpFlowModel?.driverType, oblaVoPerson),
                nationality = oblaVoPerson?.nationality?.code,
                driverAddress = oblaVoPerson?.residentialAddress?.format(),
                taxiTypeOfVehicle = signUpFlowModel?.taxiType
            )

            // A missing login type counts as PHONE, which adds nothing. A Google sign-in sets the
            // provider, identifier, app id and id token on the already built param, and the id
            // token falls back to an empty string.
            when (val loginType = signUpFlowModel?.loginType ?: IdentifierType.PHONE) {
                IdentifierType.PHONE -> Unit
                IdentifierType.GOOGLE -> {
                    requestBody.provider = loginType.value
                    requestBody.identifier = signUpFlowModel?.googleToken?.id
                    requestBody.appId = resourceProvider.getString(R.string.development_app_id)
                    requestBody.idtoken = signUpFlowModel?.googleToken?.idToken ?: ""
                }
            }
            preCheckSignup(requestBody)
        }
    }

    fun saveAdditionalData(data: PersistenceAdditionalData?) {
        persistenceAdditionalData = data
    }

    /**
     * Shows the leave warning when any input is present. Otherwise it asks the screen to finish
     * straight away.
     */
    fun onBackClicked() {
        if (uiState.value.isInputEmpty.not()) {
            _uiState.update { it.copy(showLeaveWarning = true) }
        } else {
            _uiState.update { it.copy(finishScreen = true) }
        }
    }

    /**
     * Joda's withDate expects a month from 1 to 12 and keeps the current time of day in the
     * default zone. An out-of-range day or month makes it throw.
     */
    fun onBirthSelected(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        _uiState.update {
            it.copy(
                birth = DateTime().withDate(year, monthOfYear, dayOfMonth),
                birthError = null
            )
        }
    }

    /**
     * Any change, including unchecking, clears the shared consent error flag. The next submit sets
     * it again if a box is still unchecked.
     */
    fun onCodeConductCheckChanged(checked: Boolean) {
        _uiState.update {
            it.copy(
                termsGuideUiModel = uiState.value.termsGuideUiModel.copy(
                    isCodeOfConductChecked = checked,
                    isTermsCheckBoxError = false
                )
            )
        }
    }

    fun onEmailChanged(email: String) {
        val isFormatValidationRequired = uiState.value.isFormatValidationRequiredForDriver
        val emailValidation = if (isFormatValidationRequired.not()) null else when {
            email.isValidEmail() -> null
            else -> resourceProvider.getString(R.string.message_wrong_format, resourceProvider.getString(R.string.app_email_label))
        }
        _uiState.update {
            it.copy(
                emailUiModel = uiState.value.emailUiModel.copy(
                    email = if (isFormatValidationRequired) email.lowercase() else email,
                    error = emailValidation
                )
            )
        }
    }

    /**
     * Resets the one-shot error so that the screen shows it only once.
     */
    fun onErrorMessageConsumed() {
        _uiState.update { it.copy(errorMessage = null) }
    }

    /**
     * Clears both flags, so a later back press starts again from onBackClicked's check.
     */
    fun onFinishScreenConsumed() {
        _uiState.update { it.copy(finishScreen = false, showLeaveWarning = false) }
    }

    /**
     * When format validation is required, the name is upper-cased with the current locale before
     * nameValid checks it. For example, "ann" is stored as "ANN". Without that requirement the
     * name is stored as typed with no error.
     */
    fun onFirstNameChanged(name: String) {
        val formatValidationRequired = uiState.value.isFormatValidationRequiredForDriver
        val changedName = if (formatValidationRequired) name.toUpperCase(Locale.current) else name
        val firstNameValidation =
            if (formatValidationRequired.not()) null
            else when {
                changedName.nameValid() -> null
                else -> resourceProvider.getString(R.string.sign_up_error_not_all_english_name_required)
            }
        _uiState.update {
            it.copy(
                firstNameUiModel = uiState.value.firstNameUiModel.copy(
                    name = changedName,
                    error = firstNameValidation
                )
            )
        }
    }

    /**
     * Choosing a gender also clears any error left from the last submit.
     */
    fun onGenderCheckChanged(gender: Gender) {
        _uiState.update { it.copy(gender = gender, genderError = null) }
    }

    /**
     * Same steps as onFirstNameChanged, applied to the last name.
     */
    fun onLastNameChanged(name: String) {
        val formatValidationRequired = uiState.value.isFormatValidationRequiredForDriver
        val changedName = if (formatValidationRequired) name.toUpperCase(Locale.current) else name
        val lastNameValidation =
            if (formatValidationRequired.not()) null
            else when {
                changedName.nameValid() -> null
                else -> resourceProvider.getString(R.string.sign_up_error_not_all_english_name_required)
            }
        _uiState.update {
            it.copy(
                lastNameUiModel = uiState.value.lastNameUiModel.copy(
                    name = changedName,
                    error = lastNameValidation
                )
            )
        }
    }

    fun onLeaveWarningCanceled() {
        _uiState.update { it.copy(showLeaveWarning = false) }
    }

    fun onLeaveWarningConfirmed() {
        _uiState.update { it.copy(finishScreen = true, showLeaveWarning = false) }
    }

    /**
     * Whitespace is removed first and the value is cut to the max length second. Only after that,
     * and only when format validation is required, are symbols stripped and the result
     * upper-cased. So symbols still count toward the length. For example, in Singapore with a
     * limit of 9, "s 1234 567d!" becomes "s1234567d!", is cut to "s1234567d", and is stored as
     * "S1234567D".
     */
    fun onNricChanged(nric: String) {
        val formatValidationRequired = uiState.value.isFormatValidationRequiredForDriver
        val changedNric = nric
            .filterNot { it.isWhitespace() }
            .take(uiState.value.nricUiModel.maxLength?.toInt() ?: Int.MAX_VALUE)
            .run { if (formatValidationRequired) removeAllNotAlphabetAndNumber().uppercase() else this }

        // Either branch applies the same two checks, blank first and format second, so NRIC errors
        // appear while typing whether or not format validation is required.
        val nricError =
            if (formatValidationRequired.not()) {
                nricErrorMessage(changedNric, region)
            } else when {
                changedNric.isBlank() -> resourceProvider.getString(R.string.message_some_are_empty,
                    resourceProvider.getString(getNricLabelResId()))

                isNricValid(changedNric, region).not() -> resourceProvider.getString(R.string.message_wrong_format,
                    resourceProvider.getString(uiState.value.nricUiModel.label))

                else -> null
            }
        _uiState.update { it.copy(nric = changedNric, nricError = nricError) }
    }

    fun onPolicyItemClicked(
        type: PolicyType,
        locale: String,
    ) {
        // Uses only the flow model's country and not the region fallback, so without a flow model
        // the region code sent is an empty string. A failed lookup emits nothing.
        launchOnLoading(viewModelScope) {
            val policyType = type.toPolicyType()
            val regionCode = signUpFlowModel?.country?.code ?: ""
            val param = GetPolicyUriUseCase.Param(locale, policyType, RegionCode.RegionCodeValue(regionCode))
            val domainResource = getPolicyUriUseCase(param)
            if (domainResource is Resource.Success) {
                val policyUriDomainModel: PolicyUriDomainModel = domainResource.dataModel
                policyUriFlow.emit(policyUriDomainModel.uri)
            }
        }
    }

    fun onPrivacyCheckChanged(checked: Boolean) {
        _uiState.update {
            it.copy(
                termsGuideUiModel = uiState.value.termsGuideUiModel.copy(
                    isPrivacyChecked = checked,
                    isTermsCheckBoxError = false
                )
            )
        }
    }

    /**
     * The verifier is kept for onOblaVoAuthCodeReceived. The URL stays in state until
     * onOblaVoAuthoriseUrlConsumed clears it.
     */
    fun onRetrieveClicked() {
        // A failed call or a null model leaves the state untouched, and no error is shown.
        viewModelScope.launch {
            val resource = getOblaVoAuthoriseUseCase(Unit)
            if (resource is Resource.Success) {
                val authModel: OblaVoAuthoriseDomainModel? = resource.dataModel
                if (authModel != null) {
                    _uiState.update { it.copy(oblaVoAuthoriseUrl = authModel.url, oblaVoVerifier = authModel.verifier) }
                }
            }
        }
    }

    /**
     * Needs the verifier stored by onRetrieveClicked. The method returns silently when that
     * verifier is missing or when the driver type cannot be mapped to a VehicleType.
     */
    fun onOblaVoAuthCodeReceived(authCode: String) {
        val verifier = uiState.value.oblaVoVerifier ?: return
        val vehicleType = VehicleType.fromEnum(signUpFlowModel?.driverType?.enum) ?: return
        launchOnLoading(viewModelScope) {
            val resource = getOblaVoPersonalInfoUseCase(
                OblaVoPersonalInfoUseCase.Param(
                    verifier,
                    authCode,
                    ValidType.SignUp(vehicleType)
                )
            )

            when (resource) {
                is Resource.Success -> {
                    val personal = resource.dataModel as OblaVoPersonalInfo
                    // Kept so that submission can add licence, nationality, address and PDVL data
                    // from OblaVo.
                    oblaVoPerson = personal

                    // Marks the card as Retrieved and overwrites gender, NRIC, email and birth
                    // with the retrieved values, without clearing any field errors from an earlier
                    // submit. A null gender stays null, so submit flags it. The birthday must
                    // match yyyy-MM-dd; for example, "1990-04-23" parses, and a string in another
                    // shape makes parse throw.
                    _uiState.update {
                        it.copy(
                            oblaVoStatus = CardStatus.Retrieved,
                            principalName = personal.name,
                            nationality = personal.nationality.description,
                            address = personal.residentialAddress.format(),
                            gender = personal.gender?.let(::toGender),
                            nric = personal.nric,
                            emailUiModel = uiState.value.emailUiModel.copy(email = personal.email),
                            birth = DateTime.parse(personal.birthday, DateTimeFormat.forPattern("yyyy-MM-dd"))
                        )
                    }
                }

                is Resource.ResourceError -> _uiState.update {
                    // This error stays in state until onErrorMessageConsumed clears it.
                    it.copy(
                        errorMessage = MyInfoRetrieveStatus.UnavailableRetrieveMyInfo
                    )
                }

                else -> {
                }
            }
        }
    }

    /**
     * Called after the screen opens the URL, so the same URL is not opened again.
     */
    fun onOblaVoAuthoriseUrlConsumed() {
        _uiState.update { it.copy(oblaVoAuthoriseUrl = null) }
    }

    /**
     * Like the other check handlers, this also clears the shared consent error flag.
     */
    fun onTermsCheckChanged(checked: Boolean) {
        _uiState.update {
            it.copy(
                termsGuideUiModel = uiState.value.termsGuideUiModel.copy(
                    isTermsChecked = checked,
                    isTermsCheckBoxError = false
                )
            )
        }
    }

    /**
     * These keys are read from SavedStateHandle only in the property initialisers above.
     */
    companion object {
        const val EXTRA_SIGNUP_FLOW_MODEL = "EXTRA_SIGNUP_FLOW_MODEL"
        const val EXTRA_OBLAVO_STATUS = "EXTRA_OBLAVO_STATUS"
    }
}
