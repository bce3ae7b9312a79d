/*
 * Drives a settings screen: on creation it loads the driver's document and the stored metric-unit
 * preference into a UI state flow, and it turns button clicks into one-shot navigation or dialog
 * events on shared flows. The region is taken from the loaded document first and from the
 * repository's payment region otherwise, so the document fetched at start shapes both which
 * buttons are visible and the personal-documents event. Fetching and deleting the long refresh
 * token run as Rx streams on the IO scheduler. Their results are delivered on the main thread into
 * LiveData, and each subscription is added to the inherited disposables container.
 */
package io.cyvenor.tada.driver.ui.setting

import io.reactivex.rxkotlin.addTo
import androidx.biometric.BiometricPrompt
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.LoginRepository
import app.models.Region
import app.models2.BaseViewModel
import app.ui.fromCode
import biometric.AuthInfoManager
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import driver.usecase.GetDriverDocumentUseCase
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.type.DocumentStatus
import app.compose.util.SingleEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SettingViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val loginRepository: LoginRepository,
    private val preference: PreferenceStore,
    private val getDocumentUseCase: GetDriverDocumentUseCase
) : BaseViewModel() {
    var cryptoObject: BiometricPrompt.CryptoObject? = null
    /**
     * Not cached: every read calls the repository again with true, so the value can change between
     * a check and the action that depends on it.
     */
    val checkEnabledBiometricSetting: Boolean
        get() = driverRepository.checkEnabledBiometricSetting(true)

    private val mutableUiState = MutableStateFlow(SettingUiState())
    val uiState = mutableUiState.asStateFlow()
    private val mutableDocument = MutableStateFlow<DriverDocumentModel?>(null)
    val document = mutableDocument.asStateFlow()
    /**
     * No replay, so an event emitted while nothing is collecting is lost rather than kept for a
     * later collector.
     */
    private val mutableChangeCarNavigationEvent = MutableSharedFlow<Unit>()
    val changeCarNavigationEvent = mutableChangeCarNavigationEvent.asSharedFlow()
    private val mutablePersonalDocumentsNavigationEvent = MutableSharedFlow<Region>()
    val personalDocumentsNavigationEvent = mutablePersonalDocumentsNavigationEvent.asSharedFlow()

    private val mutableShowRecommendBiometricDialog = MutableSharedFlow<Unit>()
    val showRecommendBiometricDialog = mutableShowRecommendBiometricDialog.asSharedFlow()

    private val mutableDeleteLongRefreshTokenResponse = MutableLiveData<Resource<Unit>>()
    val deleteLongRefreshTokenResponse: LiveData<Resource<Unit>>
        get() = mutableDeleteLongRefreshTokenResponse
    /**
     * Wrapped in SingleEvent so observers can treat each token result as a one-time delivery.
     */
    private val mutableGetLongRefreshTokenResponse = MutableLiveData<SingleEvent<Resource<TokenModel>>>()
    val getLongRefreshTokenResponse: LiveData<SingleEvent<Resource<TokenModel>>>
        get() = mutableGetLongRefreshTokenResponse
    private val mutablePersonalDocumentUnread = MutableStateFlow(false)
    val personalDocumentUnread: StateFlow<Boolean>
        get() = mutablePersonalDocumentUnread.asStateFlow()
    private val mutableMetricSystemToggleState = MutableStateFlow(
        false
    )
    val metricSystemToggleState = mutableMetricSystemToggleState.asStateFlow()

    /**
     * The document load starts first; the metric toggle does not wait for it and only reads the
     * stored preference.
     */
    init {
        getDocument()
        initMetricSystemToggle()
    }

    /**
     * Until the document load in init succeeds, mutableDocument is null and the repository's
     * payment region code is used instead. For example, a loaded document with regions VIETNAM
     * returns VIETNAM without reading the repository.
     */
    fun getRegion(): Region? {
        val documentRegion = mutableDocument.value?.regions
        if (documentRegion != null) return documentRegion

        val paymentRegion = driverRepository.region?.code
        return Region.fromCode(paymentRegion)
    }

    private fun deleteLongRefreshToken(imei: String) {
        loginRepository.deleteLongRefreshToken(imei)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::handleDeleteLongRefreshTokenResult)
            .addTo(disposables)
    }

    // Loading states are ignored; any finished result clears the stored auth info.
    private fun handleDeleteLongRefreshTokenResult(resource: Resource<Unit>) {
        when (resource) {
            is Resource.ResourceLoading -> return
            else -> {
                AuthInfoManager.clearAuthInfo(preference)
                mutableDeleteLongRefreshTokenResponse.value = resource
            }
        }
    }

    private fun handleLongRefreshTokenResult(resource: Resource<TokenModel>) {
        // Each result is wrapped in a new SingleEvent, so even identical results are delivered
        // as separate events.
        mutableGetLongRefreshTokenResponse.value = SingleEvent(resource)
    }

    private fun initMetricSystemToggle() {
        launchWithCatching {
            mutableUiState.update {
                it.copy(isMetricSystem = preference.isMetricSystem)
            }
        }
    }

    /**
     * With the biometric setting enabled, a click deletes the long refresh token and, through the
     * result handler, clears the stored auth info. With it disabled, the click only asks the
     * screen to show the recommendation dialog.
     */
    fun biometricSettingButtonClicked(imei: String) {
        launchWithCatching {
            if (checkEnabledBiometricSetting) {
                deleteLongRefreshToken(imei)
            } else {
                mutableShowRecommendBiometricDialog.emit(Unit)
            }
        }
    }

    fun changeCarButtonClicked() {
        launchWithCatching {
            mutableChangeCarNavigationEvent.emit(Unit)
        }
    }


    fun getLongRefreshToken(imei: String) {
        loginRepository.getLongRefreshToken(imei)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::handleLongRefreshTokenResult)
            .addTo(disposables)
    }

    fun personalDocumentsButtonClicked() {
        launchWithCatching {
            // If neither the document nor the repository yields a region, the click emits nothing
            // and no navigation happens.
            val region = getRegion() ?: return@launchWithCatching
            mutablePersonalDocumentsNavigationEvent.emit(region)
        }
    }

    fun setRestartToChangeLanguage(language: String) {
        preference.restartToChangeLanguage = language
    }

    fun updateMetricSystem(isMetricSystem: Boolean) {
        launchWithCatching {
            // The preference is written before the UI state changes, so the shown state matches
            // the stored value.
            preference.isMetricSystem = isMetricSystem

            mutableUiState.update {
                it.copy(
                    isMetricSystem = isMetricSystem
                )
            }
        }
    }

    fun updatePersonalDocumentUnread() {
        launchWithCatching {
            // A StateFlow ignores a value equal to its current one, so collectors are notified
            // only when the unread flag actually changes.
            mutablePersonalDocumentUnread.emit(driverRepository.hasUnreadPersonalDocument)
        }
    }

    private fun getDocument() {
        launchWithLoading {
            val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(false))
            // A success result gives (status is PASSED or EXPIRED, personal documents supported).
            // For example, status PASSED in THAILAND gives (true, true). Any other result gives
            // (false, false), which hides both buttons.
            val isPassedOrExpiredAndPersonalDocument = when (result) {
                is Resource.ResourceSuccess -> {
                    // Stored before the support check because getRegion reads mutableDocument;
                    // otherwise the region would come only from the repository.
                    mutableDocument.value = result.dataModel
                    isPassedOrExpired(result.dataModel) to isPersonalDocumentSupported(result.dataModel)
                }

                else -> false to false
            }

            mutableUiState.update {
                it.copy(
                    changeCarButtonVisible = isPassedOrExpiredAndPersonalDocument.first,
                    personalDocumentsButtonVisible = isPassedOrExpiredAndPersonalDocument.second
                )
            }
        }
    }

    private fun isPassedOrExpired(document: DriverDocumentModel) =
        listOf(DocumentStatus.PASSED, DocumentStatus.EXPIRED).contains(document.status)

    /**
     * && binds tighter than ||, so THAILAND qualifies for any driver type, while VIETNAM qualifies
     * only when the driver type is Bike.
     */
    private fun isPersonalDocumentSupported(document: DriverDocumentModel) =
        getRegion() == Region.THAILAND ||
            getRegion() == Region.VIETNAM && document.driverType == DriverType.Bike
}
