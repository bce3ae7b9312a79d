/*
 * Loads driver-related data for a side drawer screen through a set of use cases and repository
 * values, and exposes the results to the UI as LiveData, StateFlow and SharedFlow streams. Fetch
 * methods such as getInboxInfo, fetchWalletInfo and fetchBanner each start their own coroutine and
 * write only their own stream, so they can be called in any order. The checkDriverStatusFor
 * methods ask for the driver's approval status first. An allowed status leads to a navigation
 * effect on uiEvent, and any other status goes through showDriverUnApprovedPopup, which picks a
 * warning dialog effect. The SharedFlows are created with no replay, so a value emitted while no
 * collector is active is dropped.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.drawer.InviteeType
import app.drawer.ReferralBoxItem
import app.compose.util.SingleEvent
import app.models.AppLocale
import app.models.PartyRole
import app.models.Region
import app.models2.BaseViewModel
import app.rating.MyRateUseCase
import app.rating.MyRateUseCase.Param as MyRateParam
import app.inbox.GetBannerUseCase
import app.inbox.GetBannerUseCase.Param as GetBannerParam
import app.inbox.GetInboxInfoUseCase
import app.mission.GetUnreadMissionUseCase
import app.ui.getBrandType
import app.ui.toRegion
import app.util2.isNotNullNorEmpty
import balance.usecase.GetBalanceInfoUseCase
import balance.usecase.GetBalanceInfoUseCase.GetBalanceInfoParam
import balance.usecase.GetBalanceInfoUseCase.GetBalanceInfoResult
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import driver.referral.DriverQuestion
import driver.referral.FaqUriUseCase
import driver.referral.FaqUriUseCase.FaqParams
import driver.referral.ReferralCodeInfoUseCase
import driver.usecase.CheckDriverStatusUnapprovedUseCase
import driver.usecase.issuereport.CheckIssueTicketAccessibilityUseCase
import io.cyvenor.tada.driver.model.DriverApprovedStatus
import io.cyvenor.tada.driver.model.InboxDetailModel
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.response.BannerModel
import io.cyvenor.tada.driver.model.response.BannerTag
import io.cyvenor.tada.driver.model.response.InboxInfoResponse
import io.cyvenor.tada.driver.model.response.RateResponse
import io.cyvenor.tada.driver.model.response.ReferralCodeInfoResponse
import io.cyvenor.tada.driver.model.type.DriverPenaltyType
import io.cyvenor.tada.driver.ui.referral.ReferralDialogFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.joda.time.DateTime
import referral.usecase.GetReferralInfoUseCase

class DrawerViewModel(
    private val preference: PreferenceStore,
    private val getReferralNoticeInfoUseCase: GetReferralInfoUseCase,
    private val checkDriverStatusUnapprovedUseCase: CheckDriverStatusUnapprovedUseCase,
    private val getFaqUriUseCase: FaqUriUseCase,
    private val checkIssueTicketAccessibilityUseCase: CheckIssueTicketAccessibilityUseCase,
    private val getInboxInfoUseCase: GetInboxInfoUseCase,
    private val getBalanceInfoUseCase: GetBalanceInfoUseCase,
    private val unreadMissionUseCase: GetUnreadMissionUseCase,
    private val getMyRateUseCase: MyRateUseCase,
    private val getReferralCodeInfoUseCase: ReferralCodeInfoUseCase,
    private val getBannerUseCase: GetBannerUseCase,
    private val driverRepository: DriverRepositoryImpl
) : BaseViewModel() {

    /**
     * Holds whatever Resource the rate use case returned, errors included; only getMyRateInfo
     * writes it, and only when a uuid is stored.
     */
    private val _getMyRateInfo = MutableLiveData<Resource<RateResponse>>()
    val getMyRateInfo: LiveData<Resource<RateResponse>> = _getMyRateInfo

    /**
     * Receives the raw balance Resource from fetchWalletInfo, so observers must handle both the
     * success and the error case themselves.
     */
    private val _balanceMeResponse = MutableLiveData<Resource<GetBalanceInfoResult>>()
    val balanceMeResponse: LiveData<Resource<GetBalanceInfoResult>> = _balanceMeResponse

    /**
     * One-shot navigation and dialog effects; with the default replay of 0, an effect emitted
     * before the screen starts collecting is lost.
     */
    private val _uiEvent = MutableSharedFlow<DriverUiEffect>()

    /**
     * Each successful getFaqUri call posts a new SingleEvent, even when the link is the same as
     * last time.
     */
    private val _faqUri = MutableLiveData<SingleEvent<String>>()
    val faqUri: LiveData<SingleEvent<String>> = _faqUri

    /**
     * Written on every successful checkReportList, with no check for an unchanged value.
     */
    private val _unreadTicketExist = MutableLiveData<Boolean>()
    val unreadTicketExist: LiveData<Boolean> = _unreadTicketExist

    /**
     * Starts false and becomes true once a successful inbox fetch reports an unread inbox item or
     * an unread news item.
     */
    private val _hasUnread = MutableStateFlow(false)
    val hasUnread: StateFlow<Boolean> = _hasUnread.asStateFlow()

    /**
     * Copies the repository's unread personal document flag each time getUnreadSetting runs.
     */
    private val _hasUnreadSetting = MutableStateFlow(false)
    val hasUnreadSetting: StateFlow<Boolean> = _hasUnreadSetting.asStateFlow()

    /**
     * Replaced as a whole list on each successful inbox fetch and empty until the first one.
     */
    private val _incompleteInboxItems = MutableStateFlow<List<InboxDetailModel>>(emptyList())
    val incompleteInboxItems: StateFlow<List<InboxDetailModel>> = _incompleteInboxItems

    /**
     * Stays unset until a successful unread mission fetch.
     */
    private val _hasUnreadMission = MutableLiveData<Boolean>()
    val hasUnreadMission: LiveData<Boolean> = _hasUnreadMission

    /**
     * Carries the result of a rider referral request; nothing is replayed to late collectors.
     */
    private val _referralInfoResponse = MutableSharedFlow<ReferralInfoEvent>()
    val referralInfoResponse: SharedFlow<ReferralInfoEvent>
        get() = _referralInfoResponse.asSharedFlow()

    /**
     * Null is a real value here and means the banner request succeeded but returned no banners.
     */
    private val _banner = MutableSharedFlow<BannerModel?>()
    val banner = _banner.asSharedFlow()

    /**
     * Holds at most one box per invitee type and stays empty until getReferralNoticeInfo finishes.
     */
    private val private_referralBoxUiState = MutableStateFlow<List<ReferralBoxItem>>(emptyList())
    val referralBoxUiState: StateFlow<List<ReferralBoxItem>>
        get() = private_referralBoxUiState.asStateFlow()

    ////////////////Referral Box
    private val _navigateToQrDialog =
        MutableSharedFlow<ReferralDialogFragment.ReferralDestination>()
    /**
     * Emits the share destination built from the cached driver when a driver-invitee referral box
     * is chosen.
     */
    val navigateToQrDialog = _navigateToQrDialog.asSharedFlow()

    ////////////////Check Item list
    private val _reportListVisibility = MutableLiveData<Boolean>()
    /**
     * Only checkReportList writes this, and only when the value changes.
     */
    val reportListVisibility: LiveData<Boolean> = _reportListVisibility

    /**
     * Read-only view of the effect flow that showDriverUnApprovedPopup and the status checks emit
     * into.
     */
    val uiEvent: SharedFlow<DriverUiEffect> = _uiEvent

    /**
     * Outcomes of getReferralCodeInfo: a navigation event carrying the code info on success, or an
     * error event that may have a null model.
     */
    interface ReferralInfoEvent {
        data class NavigateToShareReferralNoticeActivity(val referralCodeInfo: ReferralCodeInfoResponse) :
            ReferralInfoEvent

        data class Error(val error: ErrorResponseModel?) : ReferralInfoEvent

    }

    /**
     * Called from navigateToReferral for the rider invitee. A success emits a navigation event
     * with the data model and an error emits an Error event.
     */
    private fun getReferralCodeInfo() {
        launchWithLoading {
            when (val result = getReferralCodeInfoUseCase(Unit)) {
                is Resource.ResourceSuccess -> _referralInfoResponse.emit(
                    ReferralInfoEvent.NavigateToShareReferralNoticeActivity(
                        result.dataModel
                    )
                )
                is Resource.ResourceError -> _referralInfoResponse.emit(
                    ReferralInfoEvent.Error(
                        result.errorModel
                    )
                )
                // A loading result emits nothing, so collectors see only final outcomes.
                Resource.ResourceLoading -> Unit
            }
        }
    }

    /**
     * Builds a share-only destination from the cached driver's brand, name and picture. A missing
     * profile picture becomes an empty string.
     */
    private fun navigateToQrDialog() {
        launchWithLoading {
            // If no driver model is cached, nothing is emitted and the request ends without
            // feedback.
            driverRepository.cachedDriverModel?.let { driver ->
                with(driver) {
                    _navigateToQrDialog.emit(
                        ReferralDialogFragment.ReferralDestination.ShareOnlyAppUrl(
                            getBrandType(),
                            PartyRole.Driver,
                            name,
                            profilePicture ?: ""
                        )
                    )
                }
            }
        }
    }

    /**
     * Maps an approval status to a warning effect, and starts a separate coroutine to do so, so
     * the emit happens after the calling check returns. InProgress and NotYetRegistered share the
     * idle dialog with no email. Most other blocking statuses pass their support email to their
     * dialog.
     */
    private fun showDriverUnApprovedPopup(checkDriverStatus: DriverApprovedStatus) {
        launchWithCatching {
            when (checkDriverStatus) {
                is DriverApprovedStatus.InProgress,
                is DriverApprovedStatus.NotYetRegistered,
                -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenIdle()
                )

                is DriverApprovedStatus.UnderReview -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenInReview(
                        emailText = checkDriverStatus.csEmail
                    )
                )

                is DriverApprovedStatus.UnderReviewFromChange -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenCarChangeInReview(
                        emailText = checkDriverStatus.csEmail
                    )
                )

                is DriverApprovedStatus.Rejected -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenRejected(
                        emailText = checkDriverStatus.csEmail
                    )
                )

                is DriverApprovedStatus.RejectedFromChange -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenCarChangeRejected(
                        emailText = checkDriverStatus.csEmail
                    )
                )

                is DriverApprovedStatus.Banned -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenBanned(
                        emailText = checkDriverStatus.csEmail
                    )
                )

                is DriverApprovedStatus.Expired -> _uiEvent.emit(
                    DriverUiEffect.ShowDriverUnApprovedWarningDialogWhenExpired(
                        emailText = checkDriverStatus.csEmail
                    )
                )

                is DriverApprovedStatus.AccountOnHold -> {
                    // Account on hold passes only the penalty reason content to its dialog.
                    _uiEvent.emit(
                        DriverUiEffect.ShowDriverImposedAccountOnHoldPenalty(
                            penaltyReasonContent = checkDriverStatus.penaltyReasonContent
                        )
                    )
                }

                is DriverApprovedStatus.DriverStatusUpdate -> {
                    // A status update penalty passes both its title and its content.
                    _uiEvent.emit(
                        DriverUiEffect.ShowDriverUpdateStatusPenalty(
                            penaltyReasonTitle = checkDriverStatus.title,
                            penaltyReasonContent = checkDriverStatus.content
                        )
                    )
                }

                is DriverApprovedStatus.NeedCarUpdate,
                DriverApprovedStatus.Passed,
                is DriverApprovedStatus.PassedHourlyRental,
                is DriverApprovedStatus.ScheduledMaintenance,
                -> Unit
            }
        }
    }

    /**
     * Only Passed opens this screen; every other status, Expired included, goes to the popup. A
     * non-success status result emits nothing.
     */
    fun checkDriverStatusForPelleTor() {
        launchOnLoading(viewModelScope) {
            when (val result = checkDriverStatusUnapprovedUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    when (result.dataModel) {
                        is DriverApprovedStatus.Passed -> {
                            _uiEvent.emit(DriverUiEffect.NavigateToPelleTorActivity)
                        }
                        else -> {
                            // Statuses that the popup maps to Unit, such as PassedHourlyRental,
                            // end here with no effect at all.
                            showDriverUnApprovedPopup(result.dataModel)
                        }
                    }
                }

                else -> Unit
            }

        }
    }

    /**
     * Five statuses may open the wallet; every other status shows a warning. Allowed drivers
     * trigger a second, balance request to choose between the two wallet screens.
     */
    fun checkDriverStatusForBalance() {
        launchOnLoading(viewModelScope) {
            when (val result = checkDriverStatusUnapprovedUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    when (result.dataModel) {
                        is DriverApprovedStatus.Passed,
                        is DriverApprovedStatus.Expired,
                        is DriverApprovedStatus.UnderReviewFromChange,
                        is DriverApprovedStatus.RejectedFromChange,
                        is DriverApprovedStatus.DriverStatusUpdate,
                        -> {
                            val balanceResult = getBalanceInfoUseCase(
                                GetBalanceInfoParam(
                                    transactionUserModel = TransactionUserModel.DRIVER.str
                                )
                            )
                            // A failed balance request gives null, so hasShb is false. For
                            // example, a success with shbActive true opens the ClWallet screen,
                            // while an error or shbActive false opens the balance screen.
                            val hasShb =
                                (if (balanceResult is Resource.ResourceSuccess) balanceResult.dataModel else null)
                                    ?.balanceMe?.shbActive == true

                            _uiEvent.emit(
                                if (hasShb) {
                                    DriverUiEffect.NavigateToClWalletActivity
                                } else {
                                    DriverUiEffect.NavigateToBalanceActivity
                                }
                            )
                        }
                        else -> {
                            showDriverUnApprovedPopup(result.dataModel)
                        }
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Uses the same five allowed statuses as the balance check, but navigates without any further
     * request.
     */
    fun checkDriverStatusForRalvaVo() {
        launchOnLoading(viewModelScope) {
            when (val result = checkDriverStatusUnapprovedUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    when (result.dataModel) {
                        is DriverApprovedStatus.Passed,
                        is DriverApprovedStatus.Expired,
                        is DriverApprovedStatus.UnderReviewFromChange,
                        is DriverApprovedStatus.RejectedFromChange,
                        is DriverApprovedStatus.DriverStatusUpdate,
                        -> {
                            _uiEvent.emit(DriverUiEffect.NavigateToRalvaVoActivity)
                        }
                        else -> {
                            showDriverUnApprovedPopup(result.dataModel)
                        }
                    }
                }

                else -> Unit
            }

        }
    }

    /**
     * Allows the same five statuses as the balance check, and also allows account on hold when the
     * penalty type is ACCIDENT.
     */
    fun checkDriverStatusForJobHistory() {
        launchOnLoading(viewModelScope) {

            when (val result = checkDriverStatusUnapprovedUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    when (result.dataModel) {
                        is DriverApprovedStatus.Passed,
                        is DriverApprovedStatus.Expired,
                        is DriverApprovedStatus.UnderReviewFromChange,
                        is DriverApprovedStatus.RejectedFromChange,
                        is DriverApprovedStatus.DriverStatusUpdate,
                        -> {
                            _uiEvent.emit(DriverUiEffect.NavigateToJobHistoryActivity)
                        }
                        is DriverApprovedStatus.AccountOnHold -> {
                            // result is a val, so dataModel is smart-cast to AccountOnHold here,
                            // which makes its penalty type readable.
                            when (result.dataModel.type) {
                                DriverPenaltyType.ACCIDENT -> {
                                    _uiEvent.emit(DriverUiEffect.NavigateToJobHistoryActivity)
                                }
                                else -> showDriverUnApprovedPopup(result.dataModel)
                            }
                        }
                        else -> showDriverUnApprovedPopup(result.dataModel)
                    }
                }

                else -> Unit
            }

        }
    }

    /**
     * Refreshes both report list flags from one accessibility request; a failed request leaves
     * both unchanged.
     */
    fun checkReportList() {
        launchWithCatching {
            val result = checkIssueTicketAccessibilityUseCase(Unit)
            if (result is Resource.ResourceSuccess) {

                // LiveData notifies observers on every assignment, even for an equal value, so the
                // compare step stops repeated visibility updates.
                if (_reportListVisibility.value != result.dataModel.listAvailable) {
                    _reportListVisibility.value = result.dataModel.listAvailable
                }

                _unreadTicketExist.value = result.dataModel.unreadTicketExist
            }
        }
    }

    /**
     * Stores the result whether it succeeded or failed, unlike checkDriverStatusForBalance, which
     * uses it only to pick a screen.
     */
    fun fetchWalletInfo() {
        launchWithCatching {
            _balanceMeResponse.value = getBalanceInfoUseCase(
                GetBalanceInfoParam(
                    transactionUserModel = TransactionUserModel.DRIVER.str
                )
            )
        }
    }

    /**
     * A failed request leaves the previous unread flag and incomplete items in place.
     */
    fun getInboxInfo() {
        launchWithCatching {
            val resultInbox: Resource<InboxInfoResponse> = getInboxInfoUseCase(Unit)
            if (resultInbox is Resource.ResourceSuccess) {
                // StateFlow ignores a value equal to the current one, so an unchanged unread state
                // does not wake collectors.
                _hasUnread.emit(
                    resultInbox.dataModel.hasUnreadInboxItem
                        || resultInbox.dataModel.hasUnreadNewsItem
                )
                _incompleteInboxItems.emit(resultInbox.dataModel.incompleteInboxItems)
            }
        }
    }

    fun getMyRateInfo() {
        // Without a stored uuid no request is made, and any earlier rate result stays in place.
        if (preference.uuid.isNullOrBlank())
            return
        launchWithCatching {
            _getMyRateInfo.value = getMyRateUseCase(MyRateParam(null))
        }
    }

    /**
     * Requests the referral notice for rider invitees and for driver invitees at the same time,
     * falling back to CAMBODIA when no region is stored or it cannot be converted. Results come
     * back in list order, so the rider box comes before the driver box. A failed request drops its
     * box; if the rider request fails, the list holds only the driver box.
     */
    fun getReferralNoticeInfo(locale: AppLocale) {
        launchWithLoading {
            val codeBlock = preference.referralCodeBlock

            val region = preference.region?.toRegion() ?: Region.CAMBODIA
            val parameterLocale = locale.parameterLocale

            listOf(
                GetReferralInfoUseCase.Param(
                    region,
                    parameterLocale,
                    PartyRole.Driver,
                    PartyRole.Rider
                ),
                GetReferralInfoUseCase.Param(
                    region,
                    parameterLocale,
                    PartyRole.Driver,
                    PartyRole.Driver
                )
            ).map { param: GetReferralInfoUseCase.Param ->
                async {
                    val result = getReferralNoticeInfoUseCase(param)
                    // Any result other than success is paired with null, and mapNotNull removes
                    // that pair below.
                    param to if (result is Resource.Success) result.dataModel else null
                }
            }.awaitAll()
                .mapNotNull { (param, referralNoticeInfoModel) ->
                    val targetInvitee = when (param.inviteeType) {
                        PartyRole.Rider -> InviteeType.Rider
                        PartyRole.Driver -> InviteeType.Driver
                    }
                    // The third ReferralBoxItem argument is true only for the rider box, and both
                    // boxes share the stored referral code block.
                    referralNoticeInfoModel?.let {
                        ReferralBoxItem(
                            targetInvitee,
                            it.enabled,
                            targetInvitee == InviteeType.Rider,
                            codeBlock,
                        )
                    }
                }
                .let { private_referralBoxUiState.value = it }

        }
    }

    /**
     * The exist flag is updated only on success; on failure it keeps its last value.
     */
    fun getUnreadMissionInfo() {
        launchWithCatching {
            val result = unreadMissionUseCase(Unit)
            if (result is Resource.ResourceSuccess) {
                _hasUnreadMission.value = result.dataModel.exist
            }
        }
    }

    /**
     * Reads the repository flag inside a coroutine and emits it, which the StateFlow ignores if
     * the value is unchanged.
     */
    fun getUnreadSetting() {
        launchWithCatching {
            _hasUnreadSetting.emit(driverRepository.hasUnreadPersonalDocument)
        }
    }

    /**
     * Rider boxes need a network request for code info, while driver boxes use only the cached
     * driver model.
     */
    fun navigateToReferral(referralBoxItem: ReferralBoxItem) {
        when (referralBoxItem.targetInvitee) {
            InviteeType.Rider -> getReferralCodeInfo()
            InviteeType.Driver -> navigateToQrDialog()
        }
    }

    /**
     * Requests banners for one fixed side banner tag. A failed request emits nothing, so the last
     * emitted banner stays current for collectors.
     */
    fun fetchBanner() {
        launchWithCatching {
            val result = getBannerUseCase(GetBannerParam(bannerTag = BannerTag.DRIVER_APP_SIDE_295_80))
            if (result is Resource.ResourceSuccess) {
                // Emits the most recently created banner, or null when there is none
                _banner.emit(
                    result
                        .dataModel
                        .banners
                        .takeIf { it.isNotNullNorEmpty() }
                        ?.maxByOrNull { banner ->
                            DateTime.parse(banner.createdAt).millis
                        }
                )
            }
        }
    }

    /**
     * Always asks for the payment question FAQ in the given locale, and on failure posts nothing.
     */
    fun getFaqUri(locale: AppLocale) {
        launchWithCatching {
            val result = getFaqUriUseCase(
                FaqParams(
                    locale = locale,
                    questionType = DriverQuestion.PaymentQuestion
                )
            )
            if (result is Resource.ResourceSuccess) {
                _faqUri.value = SingleEvent(result.dataModel)
            }
        }
    }
}
