/*
 * Splash-screen view model that gathers the startup work and decides when to leave the splash. A
 * language check starts at construction. Init data is requested with requestVersionAndFetchMe, and
 * the observed init state is mapped into UiState. An auth check picks the navigation target. The
 * target is released only after the screen has set both public flags and checkAndGo runs once all
 * three conditions hold. Token refresh and biometric driver fetches report one-off results through
 * shared flows that keep no replay.
 */
package io.cyvenor.tada.driver.ui

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.ui.login.DrivingState
import io.cyvenor.tada.driver.ui.receiving.MaintenanceUiModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.language.update.UpdateLanguageUseCase
import app.mapper.ReceivingPresentationMapper
import app.bank.display.PreferenceStore
import app.driver.repository.DriverRepositoryImpl
import app.driver.api.Resource
import app.driver.splash.CompleteSplashInitUseCase
import app.driver.splash.GetSplashInitDataStateUseCase
import app.driver.splash.InitSplashAuthUseCase
import app.driver.splash.InitSplashDataUseCase
import app.driver.splash.NextEvent
import app.driver.splash.SplashInitState
import driver.usecase.DriverFetchUseCase
import driver.usecase.LoginUseCase
import driver.usecase.UpdatePopupIgnoreTimeUseCase

class SplashViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val preference: PreferenceStore,
    private val getDriverUseCase: DriverFetchUseCase,
    private val setOptionalUpdatePopupIgnoreTimeUseCase: UpdatePopupIgnoreTimeUseCase,
    private val initSplashDataUseCase: InitSplashDataUseCase,
    private val initSplashAuthUseCase: InitSplashAuthUseCase,
    private val loginUseCase: LoginUseCase,
    private val checkLanguageUpdateUseCase: UpdateLanguageUseCase,
    private val getSplashInitDataStateUseCase: GetSplashInitDataStateUseCase,
    private val completeSplashInitDataStateUseCase: CompleteSplashInitUseCase,
    private val maintenanceDomainToPresentationMapper: ReceivingPresentationMapper,
) : BaseViewModel() {

    /**
     * 로딩 페이지 에니매이션이 끝난 상태
     * */
    var finishedSplashAnimation = false

    /**
     * 로딩 페이지에서 언어 팝업을 보여준 후에 넘어가도록 세팅
     * 해당 값을 토글해서 다음 화면으로 넘어감
     * */
    var finishedLanguageToast = false

    /**
     * Destination chosen by checkAuth. It stays null until auth answers, so checkAndGo emits
     * nothing before then. It is never cleared after being emitted.
     */
    private var pendingNavigation: LocationScreenState? = null

    /**
     * Null means no maintenance notice is shown. showMaintenance sets the model and
     * onMaintenanceConfirmed clears it.
     */
    private val maintenanceUiModelState = MutableStateFlow<MaintenanceUiModel?>(null)
    val maintenanceUiModel: StateFlow<MaintenanceUiModel?> = maintenanceUiModelState.asStateFlow()

    fun showMaintenance(uiModel: MaintenanceUiModel) { maintenanceUiModelState.value = uiModel }
    fun onMaintenanceConfirmed() { maintenanceUiModelState.value = null }

    private val splashInitDataState = MutableStateFlow<UiState>(UiState.Ready)
    /**
     * A StateFlow skips a value equal to the current one, so emitting the same destination twice
     * notifies collectors only once.
     */
    private val navigationAuthState = MutableStateFlow<LocationScreenState?>(null)
    val navigationAuthUiEvent = navigationAuthState.asStateFlow()

    /**
     * A MutableSharedFlow with default settings has no replay. A result emitted while nothing
     * collects is lost, so the screen must be collecting before it calls useLongRefreshToken or
     * biometricFetchMe.
     */
    private val useLongRefreshTokenState = MutableSharedFlow<Resource<TokenModel>>()
    val useLongRefreshTokenResponse = useLongRefreshTokenState.asSharedFlow()

    private val biometricFetchMeState = MutableSharedFlow<Resource<DriverModel>>()
    val biometricFetchMeResponse = biometricFetchMeState.asSharedFlow()

    private val changedLanguageState = MutableStateFlow<String?>(null)
    val changedLanguage = changedLanguageState.asStateFlow()

    init {
        checkChangeLanguage()
    }

    private fun checkChangeLanguage() {
        viewModelScope.launch {
            when (val result = checkLanguageUpdateUseCase(Unit)) {
                is Resource.Success -> {
                    // Publishes the updated language from the use case. The error branch publishes
                    // null, which is also the initial value.
                    changedLanguageState.emit(result.dataModel.updatedLanguage)
                }

                is Resource.Error -> {
                    changedLanguageState.emit(null)
                }

                Resource.ResourceLoading -> {}
            }
        }
    }

    fun biometricFetchMe() {
        viewModelScope.launchOnLoading {
            val response = getDriverUseCase(DriverFetchUseCase.Param(shouldFetch = true))
            biometricFetchMeState.emit(response)
        }
    }

    fun getSplashInitDataState(): StateFlow<UiState> = splashInitDataState.asStateFlow()

    fun subscribeSplashInitDataState() {
        viewModelScope.launch {
            val result = getSplashInitDataStateUseCase(Unit)
            when (result) {
                is Resource.ResourceSuccess -> {
                    // collectLatest cancels the work for an older state when a newer one arrives.
                    // Null states are skipped, so the UI keeps its last mapped state.
                    result.dataModel.collectLatest {
                        if (it == null) return@collectLatest
                        splashInitDataState.emit(it.toSplashInitUi(maintenanceDomainToPresentationMapper))
                    }
                }

                else -> {}
            }
        }
    }

    fun checkAuth() {
        viewModelScope.launch {
            when (val res = initSplashAuthUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    // On success the use case's nextEvent becomes the target. checkAndGo is then
                    // tried, and it only navigates if both flags are already set.
                    pendingNavigation = res.dataModel.nextEvent
                    checkAndGo()
                }

                is Resource.ResourceError -> {
                    // On error the target falls back to LocationScreenState.Loading, so the splash
                    // still leaves instead of waiting forever.
                    pendingNavigation = LocationScreenState.Loading
                    checkAndGo()
                }

                Resource.ResourceLoading -> Unit
            }
        }
    }

    // Navigates only once the animation, the language toast and the auth check have all finished.
    fun checkAndGo() {
        // Example: auth finishes first, with the animation flag still false, so nothing is
        // emitted. When the screen later sets the flags, it must call checkAndGo again for the
        // navigation to happen.
        if (finishedSplashAnimation && finishedLanguageToast && pendingNavigation != null) {
            viewModelScope.launch {
                // pendingNavigation is read when the coroutine runs, not when the check passed.
                navigationAuthState.emit(pendingNavigation)
            }
        }
    }

    private fun NextEvent.toNextEventUi(
        maintenanceDomainToPresentationMapper: ReceivingPresentationMapper
    ): DrivingState {
        // Driving copies its ad and nearby-ride fields. Maintenance passes its model through the
        // presentation mapper. Idle and Empty map one-to-one.
        return when (this) {
            is NextEvent.Driving -> {
                DrivingState.Driving(
                    shouldReadAD,
                    nearbyRide,
                )
            }

            NextEvent.Idle -> DrivingState.Idle
            is NextEvent.Maintenance -> DrivingState.Maintenance(
                maintenanceDomainToPresentationMapper
                    .toPresentation(model)
            )
            NextEvent.Empty -> DrivingState.Empty
        }
    }

    private fun SplashInitState.toSplashInitUi(
        maintenanceDomainToPresentationMapper: ReceivingPresentationMapper
    ): UiState {
        // UpdateRequired keeps the popup type and also maps its next event. Completed becomes
        // Ready, and Pending becomes Idle.
        return when (this) {
            is SplashInitState.UpdateRequired -> UiState.UpdateRequired(
                updatePopupType = updatePopupType,
                nextEvent = this.nextEvent.toNextEventUi(maintenanceDomainToPresentationMapper)
            )

            SplashInitState.Completed -> UiState.Ready
            SplashInitState.Pending -> UiState.Idle
        }
    }

    /**
     * Read from the preference store on every access, so it reflects the latest stored value.
     */
    val restartToChangeLanguage: String?
        get() = preference.restartToChangeLanguage

    fun setOptionalUpdatePopupIgnoreTime() {
        viewModelScope.launch {
            setOptionalUpdatePopupIgnoreTimeUseCase(Unit)
        }
    }

    fun useLongRefreshToken(refreshToken: String, imei: String) {
        viewModelScope.launchOnLoading {
            val grantTypes = GrantType.REFRESH_TOKEN.value
            // Builds an OAuth request with the refresh-token grant, then passes the given token
            // and imei to the login use case.
            val param = OAuthParam(imei = imei, grant_type = grantTypes, refresh_token = refreshToken)
            val response = loginUseCase(param)
            useLongRefreshTokenState.emit(response)
        }
    }

    /**
     * Delegated property: reads and writes go straight to the repository's property, so the value
     * is shared with the repository's other users.
     */
    var splashDeepLinkSealedIntent by driverRepository::splashDeepLinkSealedIntent

    fun requestVersionAndFetchMe(imei: String, locale: String) {
        viewModelScope.launch {
            // The use case's return value is not used here.
            initSplashDataUseCase(InitSplashDataUseCase.Param(imei, locale))
        }
    }

    fun completeSplashInitDataState() {
        viewModelScope.launch {
            // The result of the call is not observed here.
            completeSplashInitDataStateUseCase(Unit)
        }
    }
}
