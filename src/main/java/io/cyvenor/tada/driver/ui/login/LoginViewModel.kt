/*
 * Backs the driver login screen. It runs token, driver-fetch, country and FAQ lookups through
 * injected repositories and use cases, and exposes the results as LiveData, StateFlow and
 * SharedFlow streams for the screen to observe. Getting and deleting the long refresh token run as
 * RxJava chains on the io scheduler and deliver to LiveData on the main thread. The biometric
 * fetch, token login, country and FAQ work run in coroutines through launch helpers from
 * BaseViewModel. Country info is seeded from getServiceCountries at construction and may later be
 * replaced by loadAvailableCountryInfo.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import app.bank.display.PreferenceStore
import app.bank.display.AppResources
import login.usecase.GetAvailableCountryUseCase
import app.compose.util.SingleEvent
import driver.referral.FaqUriUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import location.LocationRepository
import app.models.AppLocale
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.LoginRepository
import app.driver.api.Resource
import driver.usecase.DriverFetchUseCase
import driver.usecase.LoginUseCase
import app.ui.isTada
import app.ui.getServiceCountries

class LoginViewModel(
    private val driverRepository: DriverRemoteDataSource,
    private val loginRepository: LoginRepository,
    private val tadaPreference: PreferenceStore,
    private val getDriverUseCase: DriverFetchUseCase,
    private val loginUseCase: LoginUseCase,
    private val getAvailableCountryUseCase: GetAvailableCountryUseCase,
    private val locationRepository: LocationRepository,
    private val resourceProvider: AppResources,
    private val getFaqUriUseCase: FaqUriUseCase
) : BaseViewModel() {

    var cryptoObject: BiometricPrompt.CryptoObject? = null

    /**
     * Nothing is cached here: each read calls the repository again with the argument true.
     */
    val checkEnabledBiometricSetting: Boolean
        get() = driverRepository.checkEnabledBiometricSetting(true)

    private val getLongRefreshTokenState = MutableLiveData<SingleEvent<Resource<TokenModel>>>()
    val getLongRefreshTokenResponse: LiveData<SingleEvent<Resource<TokenModel>>>
        get() = getLongRefreshTokenState

    /**
     * Unlike the get result, delete and use results are stored without a SingleEvent wrapper.
     * LiveData therefore hands the last one again to any observer that subscribes later, for
     * example after a configuration change.
     */
    private val deleteLongRefreshTokenState = MutableLiveData<Resource<Unit>>()
    val deleteLongRefreshTokenResponse: LiveData<Resource<Unit>>
        get() = deleteLongRefreshTokenState

    private val useLongRefreshTokenState = MutableLiveData<Resource<TokenModel>>()
    val useLongRefreshTokenResponse: LiveData<Resource<TokenModel>>
        get() = useLongRefreshTokenState

    /**
     * Carries no data and only signals that the fetch in biometricFetchMe has finished. Like the
     * other MutableSharedFlow fields here, it has no replay or buffer. Emit waits for the current
     * collectors, and an emission made while nothing collects is lost.
     */
    private val biometricFetchMeFlow = MutableSharedFlow<Unit>()
    val biometricFetchMeResponse: SharedFlow<Unit>
        get() = biometricFetchMeFlow

    private val errorRecaptchaFlow = MutableSharedFlow<PhoneNumberData>()
    val errorRecaptchaEvent: SharedFlow<PhoneNumberData>
        get() = errorRecaptchaFlow.asSharedFlow()

    private val toastMessageFlow = MutableSharedFlow<String>()
    val toastMessage: SharedFlow<String> = toastMessageFlow.asSharedFlow()

    /**
     * Starts from default AvailableCountryUiModel values and is first filled by init through
     * updateServiceCountries.
     */
    private val availableCountryInfoState =
        MutableStateFlow(AvailableCountryUiModel())
    val availableCountryInfo: StateFlow<AvailableCountryUiModel>
        get() = availableCountryInfoState.asStateFlow()

    /**
     * Starts hidden with no region or city. Hiding changes only isVisible, so region and city stay
     * set until the next showBannedBottomSheet call.
     */
    private val bannedBottomSheetMutableState =
        MutableStateFlow(BannedBottomSheetState(isVisible = false, region = null, city = null))
    val bannedBottomSheetState: StateFlow<BannedBottomSheetState> =
        bannedBottomSheetMutableState.asStateFlow()

    private val navigateToFaqFlow = MutableSharedFlow<String>()
    val navigateToFaqEvent: SharedFlow<String> = navigateToFaqFlow.asSharedFlow()

    /**
     * A sign-out the server refused, with its code and detail; the form offers a restart.
     */
    data class SignOutException(val errorCode: String?, val errorInfo: String?)

    private val signOutExceptionFlow = MutableSharedFlow<SignOutException>()
    val signOutException: SharedFlow<SignOutException> = signOutExceptionFlow.asSharedFlow()

    /**
     * Where the form goes next. CheckMvlSpecificExp shows an account error the server gave for the
     * phone number.
     */
    sealed class NavigationState {
        data class CheckMvlSpecificExp(
            val mvlSpecificException: ErrorResponseModel,
            val phoneNumberState: PhoneNumberState,
        ) : NavigationState()
    }

    private val navigationStateFlow = MutableSharedFlow<NavigationState>()
    val navigationState: SharedFlow<NavigationState> = navigationStateFlow.asSharedFlow()

    /**
     * Runs on the main thread because of observeOn in deleteLongRefreshToken, which the LiveData
     * value setter requires.
     */
    private fun handleDeleteLongRefreshTokenResult(result: Resource<Unit>) {
        deleteLongRefreshTokenState.value = result
    }

    private fun updateServiceCountries() {
        // Replaces only availableCountryNameList with the code of each service country and keeps
        // defaultCountryName from the current state.
        availableCountryInfoState.update {
            it.copy(
                availableCountryNameList = getServiceCountries().map { it.code }
            )
        }
    }

    private fun handleGetLongRefreshTokenResult(result: Resource<TokenModel>) {
        // Each result gets a new SingleEvent, so two identical results still reach observers
        // as separate events.
        getLongRefreshTokenState.value = SingleEvent(result)
    }

    fun biometricFetchMe() {
        viewModelScope.launchOnLoading {
            getDriverUseCase.invoke(
                DriverFetchUseCase.Param(
                    shouldFetch = true
                )
            )
            // The fetch result is not inspected here. Once invoke returns, the empty signal is
            // sent for the screen to continue.
            biometricFetchMeFlow.emit(Unit)
        }
    }

    /**
     * The request runs on the io scheduler and its Resource is delivered on the main thread. The
     * subscription's Disposable is added to the inherited disposables container.
     */
    fun deleteLongRefreshToken(imei: String) {
        loginRepository.deleteLongRefreshToken(
            imei
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleDeleteLongRefreshTokenResult)
            .addTo(disposables)
    }

    /**
     * Same threading as deleteLongRefreshToken. Each emitted Resource is wrapped anew by
     * handleGetLongRefreshTokenResult.
     */
    fun getLongRefreshToken(imei: String) {
        loginRepository.getLongRefreshToken(imei)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::handleGetLongRefreshTokenResult)
            .addTo(disposables)
    }

    fun hideBannedBottomSheet() {
        bannedBottomSheetMutableState.update {
            it.copy(isVisible = false)
        }
    }

    fun onClickBannedBottomSheetFaqUrl(locale: AppLocale) {
        launchWithCatching {
            hideBannedBottomSheet()
            // Reading after hiding still works because hideBannedBottomSheet leaves region
            // untouched. The region may be null if the sheet was shown without one.
            val region = bannedBottomSheetState.value.region
            val params = FaqUriUseCase.FaqParams(
                locale,
                region,
                aliasKeyType = FaqUriUseCase.AliasKeyType.SUSPENSION_APPEAL
            )
            val result = getFaqUriUseCase(params)
            // Only a success navigates, emitting the string in dataModel to navigateToFaqEvent.
            // Any other Resource ends the click with no event.
            when (result) {
                is Resource.ResourceSuccess -> {
                    navigateToFaqFlow.emit(result.dataModel)
                }
                else -> {
                }
            }
        }
    }

    fun setRestartToChangeLanguage(language: String) {
        tadaPreference.restartToChangeLanguage = language
    }

    /**
     * Both region and city are overwritten, so passing null clears a value left from an earlier
     * showing.
     */
    fun showBannedBottomSheet(region: String?, city: String?) {
        bannedBottomSheetMutableState.update {
            it.copy(isVisible = true, region = region, city = city)
        }
    }

    fun useLongRefreshToken(refreshToken: String, imei: String) {
        viewModelScope.launchOnLoading {
            // Builds an OAuthParam from imei, the refresh-token grant type value and the token.
            // Whatever Resource the use case returns, success or error, is published to
            // useLongRefreshTokenResponse.
            loginUseCase.invoke(OAuthParam(imei, GrantType.REFRESH_TOKEN.value, refreshToken))
                .also {
                    useLongRefreshTokenState.value = it
                }
        }
    }

    private val navigateToSupportPageFlow = MutableSharedFlow<NavigateSupportParameter>()
    val navigateToSupportPageEvent: SharedFlow<NavigateSupportParameter> =
        navigateToSupportPageFlow.asSharedFlow()

    /**
     * Hides first, then sends the region and city still held from the last showBannedBottomSheet
     * call, either of which may be null.
     */
    fun onClickBannedBottomSheetSupportUrl() {
        launchWithCatching {
            hideBannedBottomSheet()
            navigateToSupportPageFlow.emit(
                NavigateSupportParameter(
                    region = bannedBottomSheetState.value.region,
                    city = bannedBottomSheetState.value.city
                )
            )
        }
    }

    fun loadAvailableCountryInfo() {
        // Builds where isTada() is false keep the list from getServiceCountries that init
        // set.
        if (!isTada()) return

        launchWithLoading {
            // On success the whole state is replaced, list and default together, so the codes set
            // by init are dropped. On error the earlier state stays and the default error text
            // goes to toastMessage. Loading needs no action.
            when (val result = getAvailableCountryUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    with(result.dataModel) {
                        availableCountryInfoState.value = AvailableCountryUiModel(
                            availableCountryNameList = availableCountryNameList,
                            defaultCountryName = defaultCountryName
                        )
                    }
                }

                is Resource.ResourceError -> {
                    toastMessageFlow.emit(resourceProvider.getString(R.string.error_default))
                }

                is Resource.Loading -> Unit
            }
        }
    }

    /**
     * Runs at construction, so availableCountryInfo already holds the service-country codes before
     * the screen calls loadAvailableCountryInfo.
     */
    init {
        updateServiceCountries()
    }
}
