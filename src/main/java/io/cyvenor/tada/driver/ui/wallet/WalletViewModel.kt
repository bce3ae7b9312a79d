/*
 * Drives the driver wallet screen: it loads wallet info, picks a region-specific processor for it,
 * and publishes the processor's layouts and events to the UI through LiveData and StateFlows. Most
 * button handlers forward to that processor and wrap what it returns in an Event set on uiEvent. A
 * successful fetchWalletInfo must come first, because walletProcessor is a lateinit that
 * applyWalletData assigns. Balance history has its own path: the filter state supplies a date
 * range and sub-type, the repository query runs on RxJava, and results are posted to
 * _balanceHistory. IRAS dialogs, top-up deeplinks and cash-out confirmation each keep separate
 * state that the screen collects and then clears through the matching consume or dismiss method.
 */
package io.cyvenor.tada.driver.ui.wallet

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import balance.usecase.CheckCashOutMaintenanceUseCase
import balance.usecase.CheckTopUpMaintenanceUseCase
import balance.usecase.GetIrasDescriptionUseCase
import balance.usecase.GetWalletInfoUseCase
import balance.usecase.OptInIrasUseCase
import balance.usecase.OptOutIrasUseCase
import balance.usecase.TopUpWalletUseCase
import balance.usecase.UploadDriverDocument
import app.models2.BaseViewModel
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import driver.usecase.DriverFetchUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.WalletTransferUseCase
import event.Event
import date.filter.DateFilterState
import app.compose.util.PriceFormatter
import io.reactivex.rxkotlin.addTo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.response.BalanceItemResponse
import io.cyvenor.tada.driver.model.response.GetAbaPayTopUpDeeplinkResponse
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location3.LocationClient
import app.models.Currency
import app.models.DeliveryType
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import dc.RequestOtpUseCase
import dc.WalletSecretUseCase
import pay.AbaPayTopUpDeeplinkUseCase
import pay.GetAbaPayTopUpDeeplinkParam
import pay.WingTopUpDeeplinkUseCase
import app.recaptcha.RecaptchaVerifier
import app.driver.repository.BalanceRepositoryImpl
import app.telemetry.DriverEventLogger
import usecase.VerifyBankAccountInfoUseCase
import app.bank.display.AppResources
import app.bank.display.PhoneNumberParser
import app.bank.display.PreferenceStore
import app.bank.display.calendarType
import app.bank.display.getFirstDateOfDay
import app.wallet.CashOutViewModel
import app.wallet.CommonWalletActor
import app.wallet.HkWalletProcessor
import app.wallet.PinOtpRequester
import app.wallet.ThaiWalletProcessor
import app.wallet.VerifiedWalletProcessor
import app.wallet.WalletFacade
import app.wallet.WalletStateFacade
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class WalletViewModel(
    private val balanceRepository: BalanceRepositoryImpl,
    private val getWalletInfoUseCase: GetWalletInfoUseCase,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val resourceProvider: AppResources,
    private val phoneNumberUtilProvider: PhoneNumberParser,
    private val getWalletSecretUseCase: WalletSecretUseCase,
    private val updateBankAccountInfoUseCase: UploadDriverDocument,
    private val verifyBankAccountInfoUseCase: VerifyBankAccountInfoUseCase,
    private val getAbaPayTopUpDeeplinkUseCase: AbaPayTopUpDeeplinkUseCase,
    private val getWingTopUpDeeplinkUseCase: WingTopUpDeeplinkUseCase,
    private val checkCashOutMaintenanceUseCase: CheckCashOutMaintenanceUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val getIrasDescriptionUseCase: GetIrasDescriptionUseCase,
    private val optInIrasUseCase: OptInIrasUseCase,
    private val optOutIrasUseCase: OptOutIrasUseCase,
    private val getTopUpWalletUseCase: TopUpWalletUseCase,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val checkTopUpMaintenanceUseCase: CheckTopUpMaintenanceUseCase,
    private val preference: PreferenceStore,
    internal val eventLogger: DriverEventLogger,
    private val fusedLocationProviderClient: LocationClient,
    private val priceFormatter: PriceFormatter,
) : BaseViewModel() {

    companion object {
        /**
         * A Play Store market URI rather than a bare package name; getWingTopUpDeeplink passes it
         * to WingTopUpUiModel as the second value next to the deeplink.
         */
        const val WING_APP_PACKAGE = "market://details?id=com.wingmoney.wingpay"
        /**
         * Per-currency top-up ceilings held in a mutable HashMap; looking up a currency that has
         * no entry returns null, not a limit.
         */
        val TOP_UP_MAX_AMOUNT = hashMapOf(
            Currency.KHR to 400000.0,
            Currency.USD to 50.0
        )
    }

    /**
     * Undoes three layers in a fixed order: Base64 to bytes, bytes to UTF-8 text,
     * percent-decoding, then HTML entity unescaping. The order matters: for example "%26amp%3B"
     * URL-decodes to "&amp;" and only then unescapes to "&". Malformed Base64 or a bad percent
     * sequence throws, and nothing here catches it.
     */
    private fun decodeContent(content: String): String {
        val base64Encoded = Base64.decode(content, Base64.DEFAULT)
        return org.apache.commons.text.StringEscapeUtils.unescapeHtml4(
            URLDecoder.decode(String(base64Encoded, Charsets.UTF_8), StandardCharsets.UTF_8.name())
        )
    }

    /**
     * Set only by onPanelStateChanged.
     */
    private val _panelExpandedState = MutableStateFlow(false)
    val isPanelExpanded: StateFlow<Boolean> = _panelExpandedState.asStateFlow()

    private val _pinInfoLayout = MutableLiveData<PinInfoLayout>()
    val pinInfoLayout: LiveData<PinInfoLayout> = _pinInfoLayout

    private val _liabilityLayout = MutableLiveData<LiabilityLayout>()
    val liabilityLayout: LiveData<LiabilityLayout> = _liabilityLayout

    private val _cashOutLayout = MutableLiveData<CashOutLayout>()
    val cashOutLayout: LiveData<CashOutLayout> = _cashOutLayout

    private val _loanLayout = MutableLiveData<LoanLayout>()
    val loanLayoutLayout: LiveData<LoanLayout> = _loanLayout

    /**
     * Every screen action ends with a fresh Event wrapper assigned here. setValue must run on the
     * main thread, which holds for viewModelScope's Main dispatcher and for the main-thread UI
     * callbacks that call these methods.
     */
    internal val _uiEvent = MutableLiveData<Event<WalletEvent>>()
    val uiEvent: LiveData<Event<WalletEvent>> = _uiEvent

    private val _blockedWalletLayoutState: MutableStateFlow<BlockedWalletLayout?> =
        MutableStateFlow(null)
    val blockedWalletLayout: StateFlow<BlockedWalletLayout?> =
        _blockedWalletLayoutState.asStateFlow()

    /**
     * Written with postValue by fetchBalanceHistories and read through getBalanceHistoryResponse;
     * it holds the whole Resource, so failures arrive here as well.
     */
    private val _balanceHistory = MutableLiveData<Resource<BalanceItemResponse>>()

    private val _getAbaPayTopUpDeeplinkResponse =
        MutableLiveData<Resource<GetAbaPayTopUpDeeplinkResponse>>()
    val getAbaPayTopUpDeeplinkResponse: LiveData<Resource<GetAbaPayTopUpDeeplinkResponse>> =
        _getAbaPayTopUpDeeplinkResponse

    /**
     * Non-null only after a successful Wing deeplink fetch; wingTopUpConsumed sets it back to
     * null.
     */
    private val _wingTopUpUiModelState = MutableStateFlow<WingTopUpUiModel?>(null)
    val wingTopUpUiModel: StateFlow<WingTopUpUiModel?> = _wingTopUpUiModelState.asStateFlow()

    /**
     * Starts at PinNavigation.Start; nothing in this class reassigns it.
     */
    internal val _topUpAmountState = MutableStateFlow<PinNavigation>(PinNavigation.Start)
    val topUpAmountState: StateFlow<PinNavigation> = _topUpAmountState.asStateFlow()

    private val _irasState = MutableStateFlow(IrasState())
    val irasState: StateFlow<IrasState> = _irasState.asStateFlow()

    private val _topUpTadaBalanceUiState: MutableStateFlow<TopUpTadaBalanceUiState> =
        MutableStateFlow(TopUpTadaBalanceUiState())
    val topUpTadaBalanceUiState: StateFlow<TopUpTadaBalanceUiState> = _topUpTadaBalanceUiState.asStateFlow()

    /**
     * Created without replay, so an emission made while no collector is active is dropped rather
     * than buffered.
     */
    internal val _errorRecaptchaEvent = MutableSharedFlow<PhoneNumberData>()
    val errorRecaptchaEvent: SharedFlow<PhoneNumberData>
        get() = _errorRecaptchaEvent.asSharedFlow()

    /**
     * Set true by cashOutConfirm only when the processor answers ShowCashOutConfirmDialog;
     * onDismissCashOutConfirmDialog resets it, and onCashOutConfirm also does so before
     * confirming.
     */
    private val _cashOutConfirmDialogVisibleState = MutableStateFlow(false)
    val cashOutConfirmDialogVisibleState: StateFlow<Boolean> = _cashOutConfirmDialogVisibleState.asStateFlow()

    /** Whether the liability help, breakdown and pay buttons show: while the wallet has a liability. */
    private val _cashOutShouldVisible = MutableStateFlow(false)
    val isCashOutShouldVisible: StateFlow<Boolean> = _cashOutShouldVisible.asStateFlow()

    /** Snackbar messages for the screen; nothing emits them yet. */
    val errorMessages: SharedFlow<List<WalletErrorMessage>> = MutableSharedFlow()

    // Start region for Filter Balance History Table
    val WALLET_DATE_TYPE_ONE_WEEK_ID = "WALLET_DATE_TYPE_ONE_WEEK_ID"
    val WALLET_DATE_TYPE_ONE_MONTH_ID = "WALLET_DATE_TYPE_ONE_MONTH_ID"
    val WALLET_DATE_TYPE_THREE_MONTHS_ID = "WALLET_DATE_TYPE_THREE_MONTHS_ID"
    val WALLET_DATE_TYPE_CUSTOM_ID = "WALLET_DATE_TYPE_CUSTOM_ID"

    /**
     * fetchBalanceHistories maps these to numeric sub-type codes: earned 10, received 20, sent 30;
     * ALL sends no sub-type at all.
     */
    val WALLET_SUB_TYPE_ALL_ID = "WALLET_SUB_TYPE_ALL_ID"
    val WALLET_SUB_TYPE_RECEIVED_ID = "WALLET_SUB_TYPE_RECEIVED_ID"
    val WALLET_SUB_TYPE_SENT_ID = "WALLET_SUB_TYPE_SENT_ID"
    val WALLET_SUB_TYPE_EARNED_ID = "WALLET_SUB_TYPE_EARNED_ID"

    /**
     * Captured once, in UTC, when the ViewModel is built. The preset ranges below are fixed to
     * this instant and are never recomputed while the ViewModel lives.
     */
    private val now: DateTime = DateTime.now().withZone(DateTimeZone.UTC)

    /**
     * Presets run from the start of the day one week, one month or three months before now up to
     * now; the custom entry's own dates are not read for querying, since fetchBalanceHistories
     * uses customStartDate and customEndDate for it. Both the default and the selected entry start
     * at one month, and the calendar type comes from the stored region.
     */
    private val _filterState = MutableStateFlow(
        DateFilterState(
            isVisible = false,
            calendarType = RegionConfiguration.fromCode(preference.region).calendarType(),
            dateTypeList = listOf(
                DateFilterState.DateTypeData(
                    id = WALLET_DATE_TYPE_ONE_WEEK_ID,
                    startDate = now.minusWeeks(1).getFirstDateOfDay(),
                    endDate = now,
                ),
                DateFilterState.DateTypeData(
                    id = WALLET_DATE_TYPE_ONE_MONTH_ID,
                    startDate = now.minusMonths(1).getFirstDateOfDay(),
                    endDate = now,
                ),
                DateFilterState.DateTypeData(
                    id = WALLET_DATE_TYPE_THREE_MONTHS_ID,
                    startDate = now.minusMonths(3).getFirstDateOfDay(),
                    endDate = now,
                ),
                DateFilterState.DateTypeData(
                    id = WALLET_DATE_TYPE_CUSTOM_ID,
                    startDate = DateFilterState.DEFAULT_CUSTOM_START_DATE.minusMonths(1),
                    endDate = DateFilterState.DEFAULT_CUSTOM_END_DATE,
                    isCustom = true
                )
            ),
            defaultDateTypeId = WALLET_DATE_TYPE_ONE_MONTH_ID,
            selectedDateTypeId = WALLET_DATE_TYPE_ONE_MONTH_ID,
            customStartDate = DateFilterState.DEFAULT_CUSTOM_START_DATE.minusMonths(1),
            customEndDate = DateFilterState.DEFAULT_CUSTOM_END_DATE,
            subTypeList = listOf(
                DateFilterState.SubTypeData(id = WALLET_SUB_TYPE_ALL_ID),
                DateFilterState.SubTypeData(id = WALLET_SUB_TYPE_RECEIVED_ID),
                DateFilterState.SubTypeData(id = WALLET_SUB_TYPE_SENT_ID),
                DateFilterState.SubTypeData(id = WALLET_SUB_TYPE_EARNED_ID)
            ),
            defaultSubTypeId = WALLET_SUB_TYPE_ALL_ID,
            selectedSubTypeId = WALLET_SUB_TYPE_ALL_ID

        )
    )
    val filterState: StateFlow<DateFilterState> = _filterState.asStateFlow()
    // End region for Filter Balance History Table

    internal lateinit var walletProcessor: CashOutViewModel
    /**
     * Remembered by cashOutConfirm so that updateDriverBankInfo can repeat the same confirmation
     * after the bank details are saved.
     */
    private var pendingCashOutAmount: Double = 0.0
    private var pendingCashOutOption: DeliveryType? = null

    /**
     * Chooses the cash-out processor from the wallet's region; a null regionModel or region falls
     * through to CommonWalletActor, as does Colorado. Only the Cambodia branch gets OTP, wallet
     * secret, bank verification and location dependencies, only Thailand gets the top-up use
     * cases, and only Singapore and Hong Kong get the driver fetch use case.
     */
    private fun createWalletProcessor(data: GetWalletInfoUseCase.ResultModel): CashOutViewModel =
        when (data.regionModel?.region) {
            RegionConfiguration.SINGAPORE ->
                WalletStateFacade(
                    walletInfo = data,
                    requestTransferUseCase = requestTransferUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    getDriverUseCase = getDriverUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
                )
            RegionConfiguration.CAMBODIA ->
                VerifiedWalletProcessor(
                    walletInfo = data,
                    requestOtpUseCase = requestOtpUseCase,
                    getWalletSecretUseCase = getWalletSecretUseCase,
                    verifyBankAccountInfoUseCase = verifyBankAccountInfoUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    preference = preference,
                    phoneNumberUtilProvider = phoneNumberUtilProvider,
                    priceFormatter = priceFormatter,
                    resourceProvider = resourceProvider,
                    fusedLocationProviderClient = fusedLocationProviderClient,
                    requestTransferUseCase = requestTransferUseCase
                )
            RegionConfiguration.VIETNAM ->
                WalletFacade(
                    walletInfo = data,
                    requestTransferUseCase = requestTransferUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
                )
            RegionConfiguration.THAILAND ->
                ThaiWalletProcessor(
                    walletInfo = data,
                    requestTransferUseCase = requestTransferUseCase,
                    getTopUpWalletUseCase = getTopUpWalletUseCase,
                    checkTopUpMaintenanceUseCase = checkTopUpMaintenanceUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
                )
            RegionConfiguration.HONGKONG ->
                HkWalletProcessor(
                    walletInfo = data,
                    requestTransferUseCase = requestTransferUseCase,
                    getDriverUseCase = getDriverUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
                )
            RegionConfiguration.COLORADO -> {
                CommonWalletActor(
                    walletInfo = data,
                    requestTransferUseCase = requestTransferUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
                )
            }
            else ->
                CommonWalletActor(
                    walletInfo = data,
                    requestTransferUseCase = requestTransferUseCase,
                    checkCashOutMaintenanceUseCase = checkCashOutMaintenanceUseCase,
                    resourceProvider = resourceProvider,
                    preference = preference,
                    priceFormatter = priceFormatter
                )
        }

    /**
     * Runs on every successful fetch and replaces the processor, so layouts always reflect the
     * newest wallet info. Any method that touches walletProcessor before the first success throws
     * UninitializedPropertyAccessException.
     */
    private fun applyWalletData(data: GetWalletInfoUseCase.ResultModel) {
        walletProcessor = createWalletProcessor(data)

        _pinInfoLayout.value = walletProcessor.getPinInfoLayout()
        _liabilityLayout.value = walletProcessor.getLiabilityLayout()
        // Must follow the liability assignment: setValue is synchronous, so it reads the layout
        // just stored, and a null liability hides the liability help, breakdown and pay buttons.
        _cashOutShouldVisible.value = _liabilityLayout.value != null
        _cashOutLayout.value = walletProcessor.getCashOutLayout()
        _loanLayout.value = walletProcessor.getLoanLayout()
        _blockedWalletLayoutState.value = walletProcessor.getBlockedWalletLayout()

        // Launches its own coroutine, so IRAS state may update after this method returns.
        updateIrasInfo()

        // The flag is cleared before the call so the redirect to top-up happens once per request,
        // even though later fetches also pass through here.
        if (checkTopupRedirectAndGo) {
            checkTopupRedirectAndGo = false
            onTopUpButtonClicked()
        }
    }

    private fun updateIrasInfo() {
        // StateFlow.emit never suspends; the coroutine is there because getIrasState is called
        // from a coroutine.
        viewModelScope.launch { _irasState.emit(walletProcessor.getIrasState()) }
    }

    /**
     * Only a success changes anything; on failure the previous processor and layouts stay as they
     * are.
     */
    fun fetchWalletInfo() {
        viewModelScope.launch {
            val result = getWalletInfoUseCase(GetWalletInfoUseCase.Param())
            if (result is Resource.ResourceSuccess) applyWalletData(result.dataModel)
        }
    }

    /**
     * A null or missing account number is sent to the processor as an empty string. If the
     * processor returns null, the launch stops there, with no upload, refetch or confirmation.
     * fetchWalletInfo only launches another coroutine, so the cash-out confirmation below starts
     * without waiting for the refresh and uses whichever processor is current at that moment.
     */
    fun updateDriverBankInfo(accountNumber: String? = null) {
        viewModelScope.launch {
            updateBankAccountInfoUseCase(walletProcessor.updateDriverBankInfo(accountNumber.orEmpty()) ?: return@launch)
            fetchWalletInfo()
            cashOutConfirm(pendingCashOutAmount, pendingCashOutOption)
        }
    }

    /**
     * Stores the amount and option before asking the processor, so a later bank-info update
     * replays exactly this request. The processor's result is always sent as an event; a
     * confirm-dialog result additionally raises the dialog flag.
     */
    fun cashOutConfirm(amount: Double, deliveryTypeOption: DeliveryType?) {
        pendingCashOutAmount = amount
        pendingCashOutOption = deliveryTypeOption

        viewModelScope.launch {
            val result = walletProcessor.confirmCashOut(amount, deliveryTypeOption)
            if (result is WalletEvent.ShowCashOutConfirmDialog) {
                _cashOutConfirmDialogVisibleState.value = true
            }
            _uiEvent.value = Event(result)
        }
    }

    /**
     * Builds one page of history from the current filter. If the selected id is not in
     * dateTypeList, the first entry is used, and an empty list would throw from first(). The
     * request is fixed at 20 items per page.
     */
    fun fetchBalanceHistories(page: Int = 0) {
        val filterState = _filterState.value
        val selectedId = filterState.dateTypeList
            .firstOrNull { it.id == filterState.selectedDateTypeId } ?: filterState.dateTypeList.first()
        // extract timeline from selected date type
        val startDate: DateTime
        val endDate: DateTime
        // Any id other than the three named sub-types, ALL included, yields null, and the query
        // then has no sub-type filter.
        val subType: Int? = if (filterState.selectedSubTypeId != WALLET_SUB_TYPE_ALL_ID) {
            when (filterState.selectedSubTypeId) {
                WALLET_SUB_TYPE_EARNED_ID -> {
                    10
                }
                WALLET_SUB_TYPE_RECEIVED_ID -> {
                    20
                }
                WALLET_SUB_TYPE_SENT_ID -> {
                    30
                }
                else -> {
                    null
                }
            }
        } else null

        // Custom ranges take the dates stored by the custom pickers; presets take the range fixed
        // at construction.
        if (selectedId.isCustom) {
            startDate = filterState.customStartDate
            endDate = filterState.customEndDate
        } else {
            startDate = selectedId.startDate
            endDate = selectedId.endDate
        }

        // With no stored region, the Cambodia code is sent.
        val country = preference.region ?: RegionConfiguration.CAMBODIA.code

        // The end bound is converted to UTC first and only then moved to 23:59:59.999. For
        // example, a custom end at 00:30 in a UTC+7 zone is 17:30 UTC on the day before, so the
        // query ends at 23:59:59.999 UTC of that earlier day.
        balanceRepository.fetchBalanceHistories(
            TransactionUserModel.DRIVER.str,
            country,
            subType,
            startDate.getFirstDateOfDay().toString(),
            endDate.withZone(DateTimeZone.UTC).withTime(23, 59, 59, 999).toString(),
            page,
            20
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { _balanceHistory.postValue(it) }
            .addTo(disposables)
    }

    fun getBalanceHistoryResponse(): LiveData<Resource<BalanceItemResponse>> =
        _balanceHistory

    /**
     * Set by the caller before wallet data arrives; applyWalletData reads it and clears it after
     * the first successful fetch.
     */
    private var checkTopupRedirectAndGo = false
    fun setCheckTopupRedirectAndGo(value: Boolean) {
        checkTopupRedirectAndGo = value
    }

    fun getCheckTopupRedirectAndGo() = checkTopupRedirectAndGo

    /**
     * Reads the current blocked layout; with no layout or no click event, nothing is dispatched.
     */
    fun onBlockedWalletClicked() {
        blockedWalletLayout.value?.onClickedUiEvent?.let { _uiEvent.value = Event(it) }
    }

    /**
     * Synchronous call to the processor; this throws if the wallet has not loaded yet.
     */
    fun onLiabilityBreakDownClicked() {
        _uiEvent.value = Event(walletProcessor.onLiabilityBreakDownClicked())
    }

    fun navigateToLiabilityChannelActivity() {
        _uiEvent.value = Event(walletProcessor.onLiabilityCashOutPopupConfirmed())
    }

    fun onCashOutClicked() {
        viewModelScope.launch { _uiEvent.value = Event(walletProcessor.onCashOutButtonClicked()) }
    }

    /**
     * Does nothing until pinInfoLayout holds a button state. A failed document fetch is turned
     * into a null document, which is still passed to the processor rather than aborting.
     */
    fun onSideMenuClicked() {
        viewModelScope.launch {
            val buttonState = pinInfoLayout.value?.buttonState ?: return@launch

            val driverDocumentModel = (getDocumentUseCase(GetDriverDocumentUseCase.Param(true)) as?
                Resource.ResourceSuccess)?.dataModel

            _uiEvent.value = Event(
                walletProcessor.onSideMenuClicked(buttonState.state, driverDocumentModel)
            )
        }
    }

    /**
     * Missing first name and phone become empty strings, while last name and email pass through as
     * they are. The whole Resource, failures included, is published for the screen to handle.
     */
    fun getAbaPayTopUpDeeplink(amountStr: String, currencyStr: String) {
        viewModelScope.launch {
            val getAbaPayTopUpDeeplinkParam = GetAbaPayTopUpDeeplinkParam(
                amount = amountStr,
                currency = currencyStr,
                firstName = preference.firstName ?: "",
                lastName = preference.lastName,
                phone = preference.phone ?: "",
                email = preference.email
            )

            val responseAbaPay = getAbaPayTopUpDeeplinkUseCase(getAbaPayTopUpDeeplinkParam)
            _getAbaPayTopUpDeeplinkResponse.value = responseAbaPay
        }
    }

    /**
     * Failures and a null deeplink leave the state unchanged, so the screen sees nothing for them.
     */
    fun getWingTopUpDeeplink(amountStr: String, currencyStr: String) {
        viewModelScope.launch {
            val wingTopUpParam = WingTopUpDeeplinkUseCase.Param(
                amount = amountStr,
                currency = currencyStr,
                userModel = TransactionUserModel.DRIVER.str
            )
            val result = getWingTopUpDeeplinkUseCase(wingTopUpParam)
            if (result !is Resource.ResourceSuccess) {
                return@launch
            }
            val deepLink = result.dataModel as String? ?: return@launch
            _wingTopUpUiModelState.value = WingTopUpUiModel(deepLink, WING_APP_PACKAGE)
        }
    }

    /**
     * Clearing matters because a StateFlow does not re-emit an equal value; without it, a second
     * identical deeplink would not reach collectors.
     */
    fun wingTopUpConsumed() {
        _wingTopUpUiModelState.value = null
    }

    /**
     * Only processors that implement PinOtpRequester take part; with any other processor, or when
     * the request returns null, no event is sent.
     */
    fun getWalletSecret(topUpAmount: Double?) {
        viewModelScope.launch {
            (walletProcessor as? PinOtpRequester)?.let { processor ->
                processor.getWalletSecret(topUpAmount, null)?.let { result ->
                    _uiEvent.value = Event(result)
                }
            }
        }
    }

    fun checkTopUpAmount(amountText: CharSequence?, currency: Currency) {
        viewModelScope.launch { checkTopUpAmountLimit(amountText, currency) }
    }

    fun requestOtp(
        phone: String,
        tadaRecaptcha: RecaptchaVerifier,
        deviceUuid: String?,
    ) {
        viewModelScope.launch { requestOtpThroughProcessor(phone, tadaRecaptcha, deviceUuid) }
    }

    /**
     * Only EXPANDED counts as expanded; every other panel state, such as collapsed, anchored,
     * hidden or dragging, sets false.
     */
    fun onPanelStateChanged(state: SlidingUpPanelLayout.PanelState) {
        _panelExpandedState.value = state == SlidingUpPanelLayout.PanelState.EXPANDED
    }

    /**
     * Fetches the scheme description and shows it decoded; if the fetch fails, no dialog opens.
     * The current opt-in state travels with the dialog, and the language falls back to the
     * Singapore locale when the IRAS state has no region.
     */
    fun onIrasTooltipClicked() {
        viewModelScope.launch {
            getIrasDescriptionUseCase(
                GetIrasDescriptionUseCase.GetIrasDescriptionParam(
                    irasDescriptionKey = GetIrasDescriptionUseCase.IrasDescriptionKey.SchemeDescription
                )
            ).let { result ->
                if (result !is Resource.ResourceSuccess) {
                    return@launch
                }
                _uiEvent.value = Event(
                    WalletEvent.ShowIrasTooltipDialog(
                        isShowing = true,
                        title = resourceProvider.getString(R.string.what_is_iras),
                        desc = decodeContent(result.dataModel.content),
                        irasOptInState = _irasState.value.irasOptInState,
                        language = _irasState.value.region?.locale?.language
                            ?: RegionConfiguration.SINGAPORE.locale.language,
                    )
                )
            }
        }
    }

    /**
     * The close event carries only visibility and language; the dialog's other fields keep
     * whatever defaults WalletEvent gives them.
     */
    fun onIrasTooltipCloseButtonClicked() {
        _uiEvent.value =
            Event(
                WalletEvent.ShowIrasTooltipDialog(
                    isShowing = false,
                    language = _irasState.value.region?.locale?.language
                        ?: RegionConfiguration.SINGAPORE.locale.language,
                )
            )
    }

    /**
     * Uses the opt-in agreement text; a failed fetch opens no dialog.
     */
    fun onIrasStartFillingButtonClicked() {
        viewModelScope.launch {
            getIrasDescriptionUseCase(
                GetIrasDescriptionUseCase.GetIrasDescriptionParam(
                    irasDescriptionKey = GetIrasDescriptionUseCase.IrasDescriptionKey.OptInAgreement
                )
            ).let { result ->
                if (result !is Resource.ResourceSuccess) {
                    return@launch
                }
                _uiEvent.value = Event(
                    WalletEvent.ShowIrasStartPrefillingDialog(
                        isShowing = true,
                        desc = decodeContent(result.dataModel.content),
                        language = _irasState.value.region?.locale?.language
                            ?: RegionConfiguration.SINGAPORE.locale.language
                    )
                )
            }
        }
    }

    /**
     * The dialog is dismissed before the network call, so it closes even if the opt-in fails. The
     * state moves to OptIn only when the call succeeds and the server also reports optInSuccess;
     * otherwise it stays as it was.
     */
    fun onIrasOptInAgreed() {
        viewModelScope.launch {
            dismissStartFillingDialog()
            val optInResult = optInIrasUseCase(Unit)
            if (optInResult is Resource.ResourceSuccess && optInResult.dataModel.optInSuccess) {
                _irasState.update { prev ->
                    prev.copy(
                        irasOptInState = IrasOptInState.OptIn,
                    )
                }
            }
        }
    }

    fun dismissStartFillingDialog() {
        _uiEvent.value = Event(
            WalletEvent.ShowIrasStartPrefillingDialog(
                isShowing = false,
                language = _irasState.value.region?.locale?.language
                    ?: RegionConfiguration.SINGAPORE.locale.language
            )
        )
    }

    /**
     * Uses the opt-out agreement text and the opt-out title; a failed fetch opens no dialog.
     */
    fun onIrasOptOutButtonClicked() {
        viewModelScope.launch {
            getIrasDescriptionUseCase(
                GetIrasDescriptionUseCase.GetIrasDescriptionParam(
                    irasDescriptionKey = GetIrasDescriptionUseCase.IrasDescriptionKey.OptOutAgreement
                )
            ).let { result ->
                if (result !is Resource.ResourceSuccess) {
                    return@launch
                }
                _uiEvent.value =
                    Event(
                        WalletEvent.ShowIrasDisclaimerDialog(
                            isShowing = true,
                            title = resourceProvider.getString(R.string.opt_out_iras),
                            desc = decodeContent(result.dataModel.content),
                            language = _irasState.value.region?.locale?.language
                                ?: RegionConfiguration.SINGAPORE.locale.language,
                        )
                    )
            }
        }
    }

    /**
     * On confirmed success the state becomes YearSelected with the current year from the device
     * clock as text; any failure leaves the state unchanged, although the disclaimer has already
     * been dismissed.
     */
    fun onIrasOptOutAgreed() {
        viewModelScope.launch {
            dismissDisclaimerDialog()
            val optOutResult = optOutIrasUseCase(Unit)
            if (optOutResult is Resource.ResourceSuccess && optOutResult.dataModel.optOutSuccess) {
                _irasState.update { prev ->
                    prev.copy(
                        irasOptInState = IrasOptInState.YearSelected(
                            DateTime.now().year().asString
                        )
                    )
                }
            }
        }
    }

    fun dismissDisclaimerDialog() {
        _uiEvent.value = Event(
            WalletEvent.ShowIrasDisclaimerDialog(
                isShowing = false,
                language = _irasState.value.region?.locale?.language
                    ?: RegionConfiguration.SINGAPORE.locale.language
            )
        )
    }

    /**
     * Static help text, with an empty sub-content list, so no fetch is needed.
     */
    fun showWhatIsWithdrawalLimits() {
        val dispatchResult = WalletEvent.ShowBottomConfirmDialog(
            title = resourceProvider.getString(R.string.what_is_withdrawal_limit),
            content = resourceProvider.getString(R.string.how_to_increase_your_withdrawal_limit),
            subContent = listOf()
        )
        _uiEvent.value = Event(dispatchResult)
    }

    /**
     * Persists the choice, so the tooltip stays hidden across sessions as far as the preference
     * store keeps it.
     */
    fun closeCashOutLimitTooltip() { preference.cashOutLimitTooltipVisibility = false }

    /**
     * Turns the processor's top-up state into UI: Empty does nothing, Loading sends NavigateBack,
     * TadaBalance opens the in-app balance sheet, Maintenance and Unavailable open dialogs with
     * the server message, and Error shows a toast. This is also the target of the one-time
     * redirect in applyWalletData.
     */
    fun onTopUpButtonClicked() {
        viewModelScope.launch {
            val topUpState = walletProcessor.getTopUpNavigationType()

            when (topUpState) {
                TadaBalanceState.Empty -> Unit
                TadaBalanceState.Loading -> _uiEvent.value = Event(WalletEvent.NavigateBack)
                is TadaBalanceState.TadaBalance -> _topUpTadaBalanceUiState.value = topUpState.uiState
                is TadaBalanceState.Maintenance -> WalletEvent.ShowMaintenanceDialog(
                    isShowing = true,
                    desc = topUpState.message
                ).let { _uiEvent.value = Event(it) }
                is TadaBalanceState.Unavailable -> WalletEvent.ShowTopupUnavailableDialog(
                    isShowing = true,
                    desc = topUpState.message
                ).let { _uiEvent.value = Event(it) }
                is TadaBalanceState.Error -> {
                    _uiEvent.value = Event(WalletEvent.ShowErrorMessageToast(topUpState.message))
                }
            }
        }
    }

    /**
     * Hides the sheet but keeps its other fields, including any pending toast message.
     */
    fun onTopUpTadaBalanceCloseButtonClicked() {
        _topUpTadaBalanceUiState.update { state ->
            state.copy(
                isVisible = false
            )
        }
    }

    /**
     * Clears the toast message once it has been shown.
     */
    fun onToastMessageConsumed() {
        _topUpTadaBalanceUiState.update { state ->
            state.copy(
                toastMessage = null
            )
        }
    }

    /**
     * Only sets the toast text; the copying itself is not done here.
     */
    fun onCopyButtonClicked() {
        _topUpTadaBalanceUiState.update { state ->
            state.copy(
                toastMessage = resourceProvider.getString(R.string.copied)
            )
        }
    }

    /**
     * Hides the confirm dialog before the processor call returns, so it closes whatever the
     * outcome is.
     */
    fun onCashOutConfirm(amount: Double, deliveryTypeOption: DeliveryType?) {
        viewModelScope.launch {
            onDismissCashOutConfirmDialog()
            _uiEvent.value =
                Event(walletProcessor.onCashOutConfirmed(amount, deliveryTypeOption))
        }
    }

    fun onDismissCashOutConfirmDialog() {
        _cashOutConfirmDialogVisibleState.value = false
    }

    // Start region for Filter Balance History Table
    fun onFilterClicked() {
        // Opening and closing only flip visibility; the selected filters survive both.
        _filterState.update { prev ->
            prev.copy(
                isVisible = true
            )
        }
    }

    fun onFilterDismissClicked() {
        _filterState.update { prev ->
            prev.copy(
                isVisible = false
            )
        }
    }

    /**
     * Replaces the whole filter state with the one edited by the filter UI; the next
     * fetchBalanceHistories call reads it.
     */
    fun onUpdateState(state: DateFilterState) {
        _filterState.value = state
    }

    /**
     * The start is stored converted to the device zone. If it is later than the current end, the
     * end moves to the same instant. For example, with the end on the 10th and a new start picked
     * on the 12th, the end becomes the 12th. isAfter compares instants, so zone differences do not
     * change the outcome.
     */
    fun onCustomStartDateSelected(dateTime: DateTime) {
        val zonedDateTime = dateTime.withZone(DateTimeZone.getDefault())
        _filterState.update { prev ->
            prev.copy(
                customStartDate = zonedDateTime,
                customEndDate = if (dateTime.isAfter(filterState.value.customEndDate)) {
                    dateTime
                } else {
                    filterState.value.customEndDate
                }
            )
        }
    }

    /**
     * The end is stored in the device zone without checking against the start, so an end earlier
     * than the start is kept as picked.
     */
    fun onCustomEndDateSelected(dateTime: DateTime) {
        val zonedDateTime = dateTime.withZone(DateTimeZone.getDefault())
        _filterState.update { prev ->
            prev.copy(
                customEndDate = zonedDateTime
            )
        }
    }
    // End region for Filter Balance History Table
}
