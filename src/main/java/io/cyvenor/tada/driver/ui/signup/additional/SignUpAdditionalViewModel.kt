/*
 * Runs the extra sign-up step, where a driver enters an email, an emergency contact and a referral
 * code and then submits the sign-up. The form starts from the sign-up parameters and any saved
 * form data in SavedStateHandle, and a country-code list is fetched as soon as the view model is
 * built. The screen passes each edit through the update methods into one StateFlow of
 * AdditionalInfoUiState. driverInfoValidation checks that state and the phone widget, writes error
 * messages into it, and, if every check passes, merges the inputs into the sign-up parameter for
 * SignUpUseCase. The result goes out as an error on a SharedFlow or as a SignUpSuccess on a
 * StateFlow.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import androidx.lifecycle.SavedStateHandle
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import io.reactivex.rxkotlin.addTo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import location.LocationRepository
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.LoginRepository
import driver.usecase.DriverFetchUseCase
import driver.usecase.SignUpUseCase
import app.bank.display.AppResources
import app.bank.display.convertKHNumberToArabic
import app.ui.isNotOnlyEngChar
import app.ui.nameValid

class SignUpAdditionalViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val loginRepository: LoginRepository,
    private val signUpUseCase: SignUpUseCase,
    private val resourceProvider: AppResources,
    private val getDriverUseCase: DriverFetchUseCase,
    private val locationRepository: LocationRepository
) : BaseViewModel() {


    /**
     * Both saved values are nullable. A null signUpParam makes submission do nothing, and a null
     * additionalData leaves every input empty. They must stay declared above uiState, because
     * createInitialUiState reads them while uiState is initialized.
     */
    private val signUpParam = savedStateHandle.get<DriverSignUpParam>(EXTRA_DRIVER_SIGNUP_PARAM)
    private val additionalData = savedStateHandle.get<PersistenceAdditionalData>(EXTRA_PERSISTENCE_ADDITIONAL_DATA)

    /**
     * This is the single source of form state. Every method changes it with copy inside update, so
     * each change replaces one nested model and keeps the rest.
     */
    private val uiState = MutableStateFlow<AdditionalInfoUiState>(createInitialUiState())

    /**
     * With no replay and no buffer, an error emitted while nothing is collecting is dropped.
     */
    private val signUpErrorFlow = MutableSharedFlow<ErrorResponseModel>()
    /**
     * Starts as null and holds the last result. Because SignUpSuccess is a data class, emitting an
     * equal value a second time does not notify collectors again.
     */
    private val signUpSuccessFlow = MutableStateFlow<SignUpSuccess?>(null)

    init {
        fetchAvailableCountryCodes()
    }

    private fun getCountryCode(): String? {
        return driverRepository.countryCode
    }

    /**
     * On success the driver is fetched again to decide the success flag. On an error, the error
     * model is forwarded when it is present. A loading result is ignored.
     */
    private fun driverSignUp(driverSignupParam: DriverSignUpParam) {
        launchWithLoading {
            when (val resource = signUpUseCase.invoke(driverSignupParam)) {
                is Resource.ResourceSuccess -> {
                    // True only when the fetched driver has identifiers and none of them maps to
                    // GOOGLE. An empty identifier list also gives true, and a failed fetch or null
                    // identifiers gives false.
                    val manualSignUp = fetchDriver()?.identifiers?.none {
                        IdentifierType.fromValue(it.type) == IdentifierType.GOOGLE
                    } ?: false
                    signUpSuccessFlow.emit(SignUpSuccess(manualSignUp))
                }
                is Resource.ResourceError -> {
                    // An error without a model ends the coroutine silently, so the screen gets no
                    // error event.
                    val errorModel = resource.errorModel ?: return@launchWithLoading
                    signUpErrorFlow.emit(errorModel)
                }
                Resource.ResourceLoading -> {
                }
            }
        }
    }

    @Suppress("ComplexCondition")
    private fun fetchAvailableCountryCodes() {
        launchWithLoading {
            loginRepository
                .fetchAvailableCountryCodes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    if (it is Resource.ResourceSuccess) {
                        it.dataModel?.let {
                            var countries = it.map { country -> country.country }
                            val currentCountryCode = getRegion().code
                            // The region's code is matched against the list's entries by equality,
                            // so a code missing from the list leaves the order unchanged.
                            val currentCountry = countries.firstOrNull { country -> country == currentCountryCode }
                            // If current country exists and current country is not the first one
                            if (currentCountry != null && currentCountry != countries.firstOrNull()) {
                                // Moves the current region's code to the front. For example, [HK,
                                // SG, MY] with current SG becomes [SG, HK, MY]. The indexOf call
                                // reads the original list, which is the same list being copied
                                // here.
                                countries = countries.toMutableList().apply {
                                    removeAt(countries.indexOf(currentCountry))
                                    add(0, currentCountry)
                                }
                            }
                            // The default code is set to the region code even when that code was
                            // not in the fetched list.
                            uiState.update {
                                it.copy(
                                    regionModel = AdditionalInfoUiState.RegionUiModel(
                                        availableRegionCodes = countries,
                                        defaultCountryCode = currentCountryCode
                                    )
                                )
                            }
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    /**
     * Passes shouldFetch = true, and any result other than success, including loading, becomes
     * null.
     */
    private suspend fun fetchDriver(): DriverModel? {
        val resource = getDriverUseCase(DriverFetchUseCase.Param(shouldFetch = true))
        return when (resource) {
            is Resource.ResourceSuccess -> {
                return resource.dataModel
            }
            else -> {
                null
            }
        }
    }

    /**
     * When the region requires additional info, the referral label is wrapped in the
     * optional-parameters format. Otherwise the plain label is used.
     */
    private fun getReferralHint(): String {
        return if (getRegion().signUpAdditionalInfoRequired) resourceProvider.getString(
            R.string.optional_parameters,
            resourceProvider.getString(R.string.tv_signup_referral_code)
        ) else resourceProvider.getString(R.string.tv_signup_referral_code)
    }

    /**
     * This is the reverse of getReferralHint: the emergency title is plain when the region
     * requires additional info and wrapped as optional otherwise.
     */
    private fun getHeaderText(): String {
        return if (getRegion().signUpAdditionalInfoRequired) resourceProvider.getString(R.string.tv_emergency) else resourceProvider.getString(
            R.string.optional_parameters,
            resourceProvider.getString(R.string.tv_emergency)
        )
    }

    /**
     * Restores any saved inputs and starts every error message as empty. The email field is
     * visible only when the region's emailRequire is false.
     */
    private fun createInitialUiState(): AdditionalInfoUiState {
        return AdditionalInfoUiState(
            regionModel = AdditionalInfoUiState.RegionUiModel(
                availableRegionCodes = emptyList(),
                defaultCountryCode = getRegion().code,
            ),
            titleText = getHeaderText(),
            emailEditUiModel = AdditionalInfoUiState.EmailEditUiModel(
                visible = !getRegion().emailRequire,
                inputText = additionalData?.email ?: "",
                errorMessage = ""
            ),
            emergencyNameEditUiModel = AdditionalInfoUiState.EmergencyNameEditUiModel(
                inputText = additionalData?.emergencyName ?: "",
                errorMessage = ""
            ),
            emergencyRelationshipUiModel = AdditionalInfoUiState.EmergencyRelationshipUiModel(
                inputText = additionalData?.emergencyRelationShip ?: "",
                errorMessage = ""
            ),
            emergencyPhoneEditUiModel = AdditionalInfoUiState.EmergencyPhoneEditUiModel(
                inputText = additionalData?.emergencyPhoneNumberData ?: "",
                label = resourceProvider.getString(R.string.enter_driver_id),
                errorMessage = ""
            ),
            referralEditUiModel = AdditionalInfoUiState.ReferralEditUiModel(
                inputText = additionalData?.referral ?: "",
                label = getReferralHint()
            ),
            isFormatValidationRequiredForDriver = DriverType.fromEnum(signUpParam?.driverType)?.let {
                // Format validation applies only to SINGAPORE or HONGKONG, and only for the four
                // driver types listed below. An unknown or null driver type makes the whole flag
                // false through the elvis fallback.
                val requireFormationValidationRegion = listOf(
                    RegionConfiguration.SINGAPORE,
                    RegionConfiguration.HONGKONG
                ).contains(getRegion())

                val validationRequiredDriverType = listOf(
                    DriverType.Private,
                    DriverType.Taxi,
                    DriverType.HourlyRental,
                    DriverType.Delivery
                ).contains(it)
                requireFormationValidationRegion && validationRequiredDriverType
            } ?: false
        )
    }

    @Suppress("ComplexMethod")
    fun driverInfoValidation(emergencyPhoneEdit: MvlPhoneEditText) {
        val state = uiState.value
        var isValid = true

        if (state.emailInvalid) {
            uiState.update {
                it.copy(
                    emailEditUiModel = it.emailEditUiModel.copy(
                        errorMessage = resourceProvider.getString(
                            R.string.invalid,
                            resourceProvider.getString(R.string.tv_email_address)
                        )
                    )
                )
            }
            isValid = false
        }

        // An emergency phone number is checked for possibility only when digits were entered. A
        // blank number fails only in regions that require additional info.
        if (emergencyPhoneEdit.originalPhoneNumberWithOutCountryCode.isNotBlank()) {
            if (!emergencyPhoneEdit.isPossible()) {
                uiState.update {
                    it.copy(
                        emergencyPhoneEditUiModel = it.emergencyPhoneEditUiModel.copy(
                            errorMessage = resourceProvider.getString(
                                R.string.invalid,
                                resourceProvider.getString(R.string.enter_driver_id)
                            )
                        )
                    )
                }
                isValid = false
            }
        }

        // In regions that require additional info, the emergency name, phone and relationship are
        // all mandatory, and each blank one gets its own "missing" message.
        if (getRegion().signUpAdditionalInfoRequired) {

            if (state.emergencyNameEditUiModel.inputText.isBlank()) {
                uiState.update {
                    it.copy(
                        emergencyNameEditUiModel = it.emergencyNameEditUiModel.copy(
                            errorMessage = resourceProvider.getString(
                                R.string.missing,
                                resourceProvider.getString(R.string.tv_emergency_name)
                            )
                        )
                    )
                }
                isValid = false
            }

            if (emergencyPhoneEdit.originalPhoneNumberWithOutCountryCode.isBlank()) {
                uiState.update {
                    it.copy(
                        emergencyPhoneEditUiModel = it.emergencyPhoneEditUiModel.copy(
                            errorMessage = resourceProvider.getString(
                                R.string.missing,
                                resourceProvider.getString(R.string.enter_driver_id)
                            )
                        )
                    )
                }
                isValid = false
            }

            if (state.emergencyRelationshipUiModel.inputText.isBlank()) {
                uiState.update {
                    it.copy(
                        emergencyRelationshipUiModel = it.emergencyRelationshipUiModel.copy(
                            errorMessage = resourceProvider.getString(
                                R.string.missing,
                                resourceProvider.getString(R.string.tv_emergency_relationship)
                            )
                        )
                    )
                }
                isValid = false
            }
        }

        // Errors left by the live checks in updateEmergencyNameEdit and
        // updateEmergencyRelationShipEdit also block submission here.
        if (state.isFormatValidationRequiredForDriver) {
            isValid = isValid && state.emergencyNameEditUiModel.errorMessage.isEmpty() &&
                state.emergencyRelationshipUiModel.errorMessage.isEmpty()
        }

        // When format validation applies, a blank name, phone or relationship stops the submit
        // without setting any message. This phone check reads the stored inputText, not the
        // widget.
        if (state.isFormatValidationRequiredForDriver) {
            if (listOf(
                    state.emergencyNameEditUiModel.inputText,
                    state.emergencyPhoneEditUiModel.inputText,
                    state.emergencyRelationshipUiModel.inputText
                ).any { it.isBlank() }
            ) return
        }

        if (isValid) {
            signUpParam?.let {

                var finalEmail: String? = it.email
                if (finalEmail == null) {
                    finalEmail = state.emailEditUiModel.inputText.trim()
                    if (!state.emailEditUiModel.visible || finalEmail.isBlank()) {
                        finalEmail = null
                    }
                }

                var finalName: String? = state.emergencyNameEditUiModel.inputText.trim()
                if (state.emergencyNameEditUiModel.inputText.isBlank()) {
                    finalName = null
                }

                // The submitted number is the widget's full trimmed text, passed through
                // convertKHNumberToArabic. It becomes null when no digits were entered or when the
                // number is not possible, so an optional empty phone is sent as absent.
                var finalMobile: String? = convertKHNumberToArabic(emergencyPhoneEdit.text.trim().toString())
                if (emergencyPhoneEdit.originalPhoneNumberWithOutCountryCode.isBlank() || !emergencyPhoneEdit.isPossible()) {
                    finalMobile = null
                }

                var finalRelationship: String? = state.emergencyRelationshipUiModel.inputText.trim()
                if (state.emergencyRelationshipUiModel.inputText.isBlank()) {
                    finalRelationship = null
                }

                var finalReferral: String? = state.referralEditUiModel.inputText.trim()
                if (state.referralEditUiModel.inputText.isBlank()) {
                    finalReferral = null
                }

                driverSignUp(
                    it.copy(
                        referral = finalReferral,
                        email = finalEmail,
                        emergencyName = finalName,
                        emergencyPhoneNumber = finalMobile,
                        emergencyRelationShip = finalRelationship,
                        driverType = it.driverType,
                        company = it.company
                    )
                )
            }
        }
    }

    /**
     * Never returns null. It tries the parameter's region id first, then the repository's country
     * code, and finally falls back to SINGAPORE. It is worked out again on every call, so a change
     * in the repository's country code shows up in later calls.
     */
    fun getRegion(): RegionConfiguration {
        var region: RegionConfiguration? = RegionConfiguration.fromRegionId(signUpParam?.regionId)
        if (region == null) {
            region = RegionConfiguration.fromCountryCode(getCountryCode())
            if (region == null) region = RegionConfiguration.SINGAPORE
        }
        return region
    }

    /**
     * Each accessor returns a read-only view, so only this class can emit.
     */
    fun getSignUpError(): SharedFlow<ErrorResponseModel> = signUpErrorFlow.asSharedFlow()
    fun getSignUpSuccess(): StateFlow<SignUpSuccess?> = signUpSuccessFlow.asStateFlow()
    fun getUiState(): StateFlow<AdditionalInfoUiState> = uiState.asStateFlow()

    fun updateEmailEdit(email: String) {
        // The email is stored as typed. Its format is judged only through state.emailInvalid at
        // submit time.
        uiState.update {
            val emailEditUiModel = it.emailEditUiModel.copy(
                inputText = email
            )
            it.copy(emailEditUiModel = emailEditUiModel)
        }
    }

    fun updateEmergencyNameEdit(name: String) {
        // The format flag is fixed at creation, so reading it from this snapshot is enough. Each
        // edit recomputes the error, so a valid name clears a previous message.
        val state = uiState.value
        var errorMessage = ""
        if (state.isFormatValidationRequiredForDriver) {
            if (!name.nameValid()) {
                errorMessage = resourceProvider.getString(R.string.invalid_name_warning)
            }
        }

        uiState.update {
            val emergencyNameEditUiModel = it.emergencyNameEditUiModel.copy(
                inputText = name,
                errorMessage = errorMessage
            )
            it.copy(emergencyNameEditUiModel = emergencyNameEditUiModel)
        }
    }

    fun updateEmergencyPhoneEdit(phone: String) {
        uiState.update {
            val emergencyPhoneEditUiModel = it.emergencyPhoneEditUiModel.copy(
                inputText = phone
            )
            it.copy(emergencyPhoneEditUiModel = emergencyPhoneEditUiModel)
        }
    }

    fun updateEmergencyRelationShipEdit(relationShip: String) {
        val state = uiState.value
        var errorMessage = ""
        if (state.isFormatValidationRequiredForDriver) {
            // When format validation applies, any character outside what isNotOnlyEngChar accepts
            // sets the same warning used for names. A valid entry clears it.
            if (relationShip.isNotOnlyEngChar()) {
                errorMessage = resourceProvider.getString(R.string.invalid_name_warning)
            }
        }

        uiState.update {
            val emergencyRelationshipUiModel = it.emergencyRelationshipUiModel.copy(
                inputText = relationShip,
                errorMessage = errorMessage
            )
            it.copy(emergencyRelationshipUiModel = emergencyRelationshipUiModel)
        }
    }

    fun updateReferralEdit(referral: String) {
        // The referral is stored as typed. It is trimmed and turned into null when blank only at
        // submit time.
        uiState.update {
            val referralEditUiModel = it.referralEditUiModel.copy(
                inputText = referral
            )
            it.copy(referralEditUiModel = referralEditUiModel)
        }
    }

    /**
     * These are the SavedStateHandle keys read at construction for the sign-up parameter and the
     * saved form data.
     */
    companion object {
        const val EXTRA_DRIVER_SIGNUP_PARAM = "EXTRA_DRIVER_SIGNUP_PARAM"
        const val EXTRA_PERSISTENCE_ADDITIONAL_DATA = "EXTRA_PERSISTENCE_ADDITIONAL_DATA"
    }

    /**
     * Carries the value computed in driverSignUp: true when the re-fetched driver has no GOOGLE
     * identifier.
     */
    data class SignUpSuccess(val isManualSignUp: Boolean)
}

/**
 * The accessors above under the property names the screen reads; the referral field's model is
 * part of the form state.
 */
val SignUpAdditionalViewModel.signUpError: SharedFlow<ErrorResponseModel> get() = getSignUpError()
val SignUpAdditionalViewModel.signUpSuccess: StateFlow<SignUpAdditionalViewModel.SignUpSuccess?> get() = getSignUpSuccess()
/**
 * Despite its name, this exposes the whole AdditionalInfoUiState, the same flow as getUiState.
 */
val SignUpAdditionalViewModel.referralProhibitUiState: StateFlow<AdditionalInfoUiState> get() = getUiState()
