/*
 * Backs the detail screen for one reservation ride: it loads the ride, turns it into screen state,
 * and runs the accept, confirm and start actions. initRideData starts both fetchRide and a
 * Firebase status listener; fetchRide hands the result to onRideLoaded, which stores the ride,
 * applies its state and only then starts watching push messages. The mutable ride property is
 * shared state that the push handler, the chat observer and confirm all read, so those paths do
 * nothing useful until a fetch has succeeded. Results reach the screen through LiveData, StateFlow
 * and SharedFlow fields. A ride that has reached ASSIGNED, or that a notification reports as
 * cancelled, sends the screen to history detail.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import android.os.Build
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import chat.ChatManager
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import app.compose.util.SingleEvent
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import driver.ui.receipt.OngoingDetailUiState
import app.db.dao.RideEventFlowRegistry.RideCategory
import app.models.Currency
import app.models2.BaseViewModel
import app.push.usecase.ValidLastChatPushMessageDuplicateUseCase
import app.push2.SaveLastChatPushMessageUseCase
import app.receipt.DetailType
import app.receipt.getReceiptDetailList
import app.telemetry.DriverEventLogger
import app.ui.getCarTypeString
import app.ui.toCurrency
import app.ui.toString
import app.util2.isNotNullNorBlank
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import app.channel.GroupChannel
import com.sendbird.android.exception.SendbirdException
import driver.usecase.HealthDeclarationUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ChatDialogModel
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.RideStatus.ASSIGNED
import io.cyvenor.tada.driver.model.RideStatus.CONFIRMED
import io.cyvenor.tada.driver.model.RideStatus.DRIVER_CANCELED
import io.cyvenor.tada.driver.model.RideStatus.MATCHED
import io.cyvenor.tada.driver.model.RideStatus.NOT_MATCHED
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.ScheduleConflictType
import io.cyvenor.tada.driver.ui.dialog.ReservationDialogModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ride.usecase.GetProxyPhoneUseCase
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.ReservationAcceptUseCase
import ride.usecase.ReservationConfirmUseCase
import ride.usecase.ReservationPreflightUseCase
import ride.usecase.UpdateRideUseCase
import ride.usecase.UpdateUpcomingRideCheckTimeUseCase
import usecase.UpdateOnlineStateUseCase
import java.util.concurrent.TimeUnit

/**
 * Takes every collaborator through its constructor and keeps its own UI state in the fields below.
 * Many actions run inside BaseViewModel helpers (launchWithLoading, launchOnLoading,
 * launchWithCatching, startLoading/endLoading), and Rx subscriptions are added to its disposables.
 */
class PelleTorDetailViewModel(
    private val chatManager: ChatManager,
    private val orderRepository: OrderRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val getRideUseCase: GetRideUseCase,
    private val reservationAcceptPreflightUseCase: ReservationPreflightUseCase,
    private val reservationAcceptUseCase: ReservationAcceptUseCase,
    private val reservationConfirmUseCase: ReservationConfirmUseCase,
    private val updateRideUseCase: UpdateRideUseCase,
    private val updateUpcomingRideCheckTimeUseCase: UpdateUpcomingRideCheckTimeUseCase,
    private val getProxyPhoneUseCase: GetProxyPhoneUseCase,
    private val saveLastChatPushMessageUseCase: SaveLastChatPushMessageUseCase,
    private val priceFormatter: PriceFormatter,
    private val validLastChatPushMessageDuplicateUseCase: ValidLastChatPushMessageDuplicateUseCase,
    private val getDailyHealthDeclarationStateUseCase: HealthDeclarationUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val eventLogger: DriverEventLogger,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseViewModel() {

    /**
     * True only while the ride is MATCHED or CONFIRMED, as set in applyRideState.
     */
    private val _isMenuVisible = MutableStateFlow(false)
    val isMenuVisible = _isMenuVisible.asStateFlow()

    /**
     * Mirrors ride.isCallAvailable; onCallButtonClicked checks the ride it is given rather than
     * this flow.
     */
    private val _isCallEnabled = MutableStateFlow(false)
    val isCallEnabled = _isCallEnabled.asStateFlow()

    /**
     * One-shot signal with no payload, emitted when the call button is pressed on a ride that does
     * not allow calls.
     */
    private val _showUnavailableCallToast = MutableSharedFlow<Unit>()
    val showUnavailableCallToast = _showUnavailableCallToast.asSharedFlow()

    /**
     * The first two values come from the status's statusIconInfo and the third is a background
     * drawable chosen by setupStatusIcon; it becomes null when the status has no icon info.
     */
    val statusIconInfo = MutableLiveData<Triple<Int, Int, Int>>()

    /**
     * Label/value rows for the ride summary, rebuilt in full by setupRideInfos on each state
     * change.
     */
    val rideInfos = MutableLiveData<List<Pair<String, String>>>()

    /**
     * Receipt state; buildReceiptUiState fills it either from the server breakdown or from locally
     * computed fare lines.
     */
    private val _receiptUiState = MutableStateFlow(OngoingDetailUiState())
    val receiptUiState: StateFlow<OngoingDetailUiState> = _receiptUiState.asStateFlow()

    /**
     * True while the CONFIRMED ride is still more than 30 minutes away, during which the start
     * button is held disabled.
     */
    val showAlert = MutableLiveData<Boolean>()

    /**
     * Null for any status other than NOT_MATCHED, MATCHED or CONFIRMED, which hides the action
     * button.
     */
    val nextButtonStatus = MutableLiveData<RideActionButton>()

    val cancelButtonVisible = MutableLiveData<Boolean>()

    /**
     * Starts enabled; only the CONFIRMED branch of setupNextButtonStatus turns it off, and its
     * delayed action turns it back on.
     */
    val buttonEnabled = MutableLiveData(true)

    private val _sendBirdChatDialog = MutableLiveData<ChatDialogModel>()
    val sendBirdChatDialog: LiveData<ChatDialogModel>
        get() = _sendBirdChatDialog

    /**
     * Carries the chat URL and sender name of a chat message that belongs to a different ride than
     * the one shown.
     */
    private val _receivedOtherRideChat = MutableLiveData<Pair<String, String>>()
    val receivedOtherRideChat: LiveData<Pair<String, String>>
        get() = _receivedOtherRideChat

    private val _fetchChatUrlResponse = MutableLiveData<RideModel>()
    val fetchChatUrlResponse: LiveData<RideModel>
        get() = _fetchChatUrlResponse

    private val _proxyPhoneResponse = MutableSharedFlow<GetProxyPhoneUseCase.Result>()
    val proxyPhoneResponse = _proxyPhoneResponse.asSharedFlow()

    private val _showProxyPhoneLoadingIndicator = MutableStateFlow(false)
    val showProxyPhoneLoadingIndicator = _showProxyPhoneLoadingIndicator.asStateFlow()

    private val _proxyPhoneErrorPopup = MutableSharedFlow<RideModel>()
    val proxyPhoneErrorPopup = _proxyPhoneErrorPopup.asSharedFlow()

    private val _reservationPreflightResponse = MutableLiveData<ScheduleConflictType>()
    val reservationPreflightResponse: LiveData<ScheduleConflictType>
        get() = _reservationPreflightResponse

    /**
     * Receives the raw result of the ASSIGNED update from startRide, whether it succeeded or
     * failed.
     */
    private val _reservationStartResponse = MutableLiveData<Resource<RideModel>>()
    val reservationStartResponse: LiveData<Resource<RideModel>>
        get() = _reservationStartResponse

    /**
     * Wrapped in SingleEvent so that a dialog is handed out once and not shown again when the
     * observer re-subscribes.
     */
    private val _reservationDialog = MutableLiveData<SingleEvent<ReservationDialogModel>>()
    val reservationDialog: LiveData<SingleEvent<ReservationDialogModel>>
        get() = _reservationDialog

    /**
     * Stays null until the ride has to move to history detail; once a ride is set here, the screen
     * is expected to navigate.
     */
    private val _goToHistoryDetail = MutableStateFlow<RideModel?>(null)
    val goToHistoryDetail: StateFlow<RideModel?>
        get() = _goToHistoryDetail.asStateFlow()

    /**
     * Emits the action that starts the ride, so the screen can run it after the driver finishes
     * the daily health declaration.
     */
    private val _showDailyHealthDeclaration = MutableSharedFlow<() -> Unit>()
    val showDailyHealthDeclaration = _showDailyHealthDeclaration.asSharedFlow()

    /**
     * Read once per use in handleRideAcceptedOnline to decide whether the driver must be switched
     * online before starting.
     */
    private val onlineState: StateFlow<Boolean> = driverRepository.onlineState

    private val _fakeLocationDetected = MutableSharedFlow<Unit>()
    val fakeLocationDetected = _fakeLocationDetected.asSharedFlow()

    /**
     * The last ride applied to the screen; null until the first successful fetch.
     */
    var ride: RideModel? = null

    /**
     * Set only through initImei and passed along when the driver is switched online; it stays null
     * if initImei was never called.
     */
    private var imei: String? = null

    private val _reservationAcceptEvent = MutableSharedFlow<ReservationAcceptEvent>()
    val reservationAcceptEvent = _reservationAcceptEvent.asSharedFlow()

    /**
     * Chat collection starts at construction, but it ignores every message until ride is set.
     */
    init {
        observeSendBirdMessage()
    }

    /**
     * Any non-Success result is dropped silently, so the screen keeps its previous state. A ride
     * whose numeric status is at or past ASSIGNED has already moved beyond the reservation stage,
     * so the loaded ride is also published to goToHistoryDetail.
     */
    internal fun fetchRide(id: String) {
        viewModelScope.launch {
            val result = getRideUseCase(GetRideParameters(id))
            if (result !is Resource.Success) return@launch
            onRideLoaded(result.dataModel)
            updateUpcomingRideCheckTime(result.dataModel)
            if (result.dataModel.rideStatus >= ASSIGNED.value) {
                // Reads the property that onRideLoaded has just set, so this is the freshly loaded
                // ride.
                _goToHistoryDetail.value = this@PelleTorDetailViewModel.ride
            }
        }
    }

    /**
     * Reports the fetched ride together with the current time converted to UTC.
     */
    private suspend fun updateUpcomingRideCheckTime(ride: RideModel) {
        updateUpcomingRideCheckTimeUseCase(
            UpdateUpcomingRideCheckTimeUseCase.Param(ride, DateTime.now().withZone(DateTimeZone.UTC)),
        )
    }

    /**
     * Push observation starts here, after ride is set, because its filter compares each message's
     * ride id with ride?.id.
     */
    private fun onRideLoaded(ride: RideModel) {
        this.ride = ride
        applyRideState(ride)
        observePushMessage()
    }

    /**
     * The single place that maps a ride onto every screen field. It assigns ride again because
     * confirm calls it directly with the server's updated ride. Running it again re-emits all the
     * derived values.
     */
    private fun applyRideState(ride: RideModel) {
        this.ride = ride
        _isMenuVisible.value = ride.isMatchedOrConfirmed()
        _isCallEnabled.value = ride.isCallAvailable
        setupStatusIcon(ride.rideStatusEnum)
        setupRideInfos(ride)
        buildReceiptUiState(ride)
        setupNextButtonStatus(ride.rideStatusEnum, ride.reservationRideStartTime)
        cancelButtonVisible.value = ride.rideStatusEnum.isConfirmableStatus()
    }

    /**
     * A NOT_MATCHED ride gets the online background and every other status gets the progress
     * background; both icon values pass through unchanged.
     */
    private fun setupStatusIcon(status: RideStatus) {
        val info = status.statusIconInfo
        statusIconInfo.value = info?.let {
            Triple(
                it.first,
                it.second,
                if (status == NOT_MATCHED) {
                    R.drawable.bg_driver_online
                } else {
                    R.drawable.bg_driver_progress_color
                },
            )
        }
    }

    /**
     * Picks the action button from the status. For CONFIRMED it also gates the start button on the
     * time left. Subtracting now's epoch millis from the reservation time gives a DateTime whose
     * millis equal the remaining time, which is compared with 1,800,000 ms. Example: a ride 45
     * minutes out leaves 2,700,000 ms, so the alert shows, the button is disabled, and a timer
     * fires after 900,000 ms to re-enable it exactly 30 minutes before pickup.
     */
    private fun setupNextButtonStatus(status: RideStatus, reservationTime: DateTime) {
        val buttonStatus: RideActionButton? = when (status) {
            NOT_MATCHED -> RideActionButton.Accept
            MATCHED -> RideActionButton.Confirm
            CONFIRMED -> {
                val diffMillis = reservationTime.minus(DateTime.now().millis)
                // Less than 30 minutes left until the reservation time
                if (diffMillis.isBefore((60 * 1000 * 30).toLong())) {
                    showAlert.value = false
                } else {
                    showAlert.value = true
                    buttonEnabled.value = false
                    val afterTime = diffMillis.minus((60 * 1000 * 30).toLong()).millis
                    scheduleDelayedAction(afterTime) {
                        showAlert.value = false
                        buttonEnabled.value = true
                    }
                }
                RideActionButton.Start
            }
            else -> {
                showAlert.value = false
                null
            }
        }
        nextButtonStatus.value = buttonStatus
    }

    /**
     * Controls whether cancel is visible: only MATCHED and CONFIRMED rides show it.
     */
    private fun RideStatus.isConfirmableStatus() = this in listOf(MATCHED, CONFIRMED)

    /**
     * When the server sent a receipt breakdown, the existing title, fare items, total and checkbox
     * flag are kept by position. The detail list is rebuilt with only estimated driver earnings,
     * and the last field is set to null, and the method returns early. Otherwise the fare lines
     * are computed locally.
     */
    private fun buildReceiptUiState(ride: RideModel) {
        val receipt = ride.receiptBreakdown
        if (!receipt.isNullOrEmpty()) {
            _receiptUiState.update {
                it.copy(
                    it.title,
                    it.fareItems,
                    it.receiptTotal,
                    it.checkBoxVisible,
                    getReceiptDetailList(
                        ride,
                        listOf(DetailType.EstimatedDriverEarnings),
                    ),
                    null,
                )
            }
            return
        }

        // Converts the ride's currency field, passing Currency.SGD as the fallback argument.
        val currency = ride._currency.toCurrency(Currency.SGD)
        val fareItems = buildList {
            add(resourceProvider.getString(R.string.total_rider_fare_hint) to ride.orderPrice - ride.reservationFee)
            // The system fee line is added only when the fee is positive; a fee of zero or less
            // produces no row.
            ride.imposedRiderSystemFee.takeIf { it > 0 }?.let { fee ->
                add(resourceProvider.getString(R.string.price_point_system_fee) to fee)
            }
            add(resourceProvider.getString(R.string.ride_reservation_fee) to ride.reservationFee)
        }
        val totalAmount = priceFormatter.applyPriceFormat(
            fareItems.sumOf { it.second },
            currency,
        ).toString()
        // The total is shown as formatted text with a normal-weight span laid over the currency
        // code inside it.
        val summary = buildAnnotatedString {
            append(totalAmount)
            addStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.W400,
                ),
                start = totalAmount.indexOf(currency.code),
                end = totalAmount.indexOf(currency.code) + currency.code.length,
            )
        }

        // The item amounts are formatted with applyCurrencyFormat, while the total above uses
        // applyPriceFormat on the raw sum.
        _receiptUiState.update {
            it.copy(
                title = resourceProvider.getString(R.string.ride_reservation_fee_title),
                fareItems = fareItems.map { (label, amount) ->
                    label to priceFormatter.applyCurrencyFormat(amount, currency)
                },
                receiptTotal = summary,
            )
        }
    }

    /**
     * Builds the rows in a fixed order: pickup date, car type and payment always appear. The rider
     * note and the seat options are added only when they apply.
     */
    private fun setupRideInfos(ride: RideModel) {
        val infos = ArrayList<Pair<String, String>>()

        // The app locale, not the system locale, is used for the pickup date. The date pattern
        // first passes through localizePattern.
        val appLocale = resourceProvider.getAppLocale()
        infos.add(
            Pair(
                resourceProvider.getString(R.string.reservation_driver_list_view_pick_up_date),
                ride.reservationRideStartTime.toString(
                    dateTimeLocalizeFormatter.localizePattern(
                        resourceProvider.getString(R.string.reservation_ride_detail_date_format),
                    ),
                    appLocale,
                ),
            ),
        )

        infos.add(
            Pair(
                resourceProvider.getString(R.string.reservation_driver_list_view_car_type),
                ride.getCarTypeString(resourceProvider),
            ),
        )

        infos.add(
            Pair(
                resourceProvider.getString(R.string.ride_detail_payment_title),
                ride.payment.toString(resourceProvider),
            ),
        )

        // Blank or null notes are skipped, so the fallback to an empty string only guards the
        // type.
        if (ride.riderNote.isNotNullNorBlank()) {
            infos.add(
                Pair(
                    resourceProvider.getString(R.string.ride_detail_rider_note_title),
                    ride.riderNote ?: "",
                ),
            )
        }

        (ride.babySeat?.price ?: 0.0).let {
            if (it > 0) {
                val value = resourceProvider.getString(R.string.ride_option_baby_seat_value)
                val name = resourceProvider.getString(R.string.ride_detail_car_option_title)
                infos.add(
                    Pair(
                        name,
                        value,
                    ),
                )
            }
        }

        (ride.boosterSeat?.price ?: 0.0).let {
            if (it > 0) {
                val value = resourceProvider.getString(R.string.ride_option_booster_seat_value)
                val name = resourceProvider.getString(R.string.ride_detail_car_option_title)
                infos.add(
                    Pair(
                        name,
                        value,
                    ),
                )
            }
        }

        rideInfos.value = infos
    }

    /**
     * Has to be called before a ride start can switch the driver online with a device id.
     */
    fun initImei(imei: String) {
        this.imei = imei
    }

    /**
     * A driver who is offline is switched online first. That call is launched separately, so
     * startRide does not wait for it to finish.
     */
    private fun handleRideAcceptedOnline(ride: RideModel) {
        if (!onlineState.value) {
            updateOnlineState(true, imei)
        }

        startRide(ride)
    }

    /**
     * The public entry point for starting a ride. The start is wrapped as a callback so it can be
     * postponed behind the health declaration.
     */
    fun checkDailyHealthDeclarationAndStartRide(ride: RideModel) {
        checkNeedDailyHealthDeclaration {
            handleRideAcceptedOnline(ride)
        }
    }

    /**
     * If the declaration state cannot be fetched, the callback runs anyway, so a failed check
     * never blocks the start. Only a successful result that says a declaration is needed sends the
     * callback to the screen instead of running it.
     */
    private fun checkNeedDailyHealthDeclaration(callBack: () -> Unit) {
        launchWithLoading {
            val result = getDailyHealthDeclarationStateUseCase(Unit)
            if (result !is Resource.Success) {
                callBack.invoke()
                return@launchWithLoading
            }
            if (result.dataModel.needDailyHealthDeclaration) {
                openDailyHealthDeclaration(rideStartCallBack = callBack)
            } else {
                callBack.invoke()
            }
        }
    }

    private fun openDailyHealthDeclaration(rideStartCallBack: () -> Unit) {
        launchWithCatching {
            _showDailyHealthDeclaration.emit(rideStartCallBack)
        }
    }

    /**
     * Only a Success result is used: it logs the online event and records the online user property
     * from the server's answer. Loading and Error results are ignored.
     */
    private fun updateOnlineState(isOnline: Boolean, imei: String?) {
        launchWithCatching {
            when (val result = updateOnlineStateUseCase(UpdateOnlineStateUseCase.Param(isOnline, imei))) {
                is Resource.Success -> {
                    val response = result.dataModel
                    eventLogger.logOnlineEvent(response.online)
                    eventLogger.updateUserProperty("online", response.online.toString())
                }
                is Resource.Loading, is Resource.Error -> {
                }
            }
        }
    }

    /**
     * Callable rides go to the phone lookup; all others only raise the unavailable-call toast.
     */
    fun onCallButtonClicked(ride: RideModel) {
        if (ride.isCallAvailable) {
            getRiderPhone(ride)
        } else {
            showUnavailableCallToast()
        }
    }

    private fun showUnavailableCallToast() {
        viewModelScope.launch {
            _showUnavailableCallToast.emit(Unit)
        }
    }

    /**
     * Starting means asking the server to move the ride to ASSIGNED under its ride type. The
     * loading indicator is ended before the result is published.
     */
    private fun startRide(d: RideModel) {
        val updateRideParam = UpdateRideParam(d.id, ASSIGNED.value)

        viewModelScope.launch {
            startLoading()
            updateRideUseCase(
                UpdateRideUseCase.Param(updateRideParam, d.rideType),
            ).also { result ->
                endLoading()
                _reservationStartResponse.value = result
            }
        }
    }

    /**
     * A phone lookup happens only in regions flagged for proxy calls; in other regions nothing is
     * emitted. A Success emits the proxy phone result, and an Error emits the ride for the error
     * popup.
     */
    fun getRiderPhone(ride: RideModel) {
        val isSupportProxyCallRegion = ride.regionModel?.supportProxyCallRegion == true
        viewModelScope.launch {
            if (isSupportProxyCallRegion) {
                getProxyPhoneUseCase(GetProxyPhoneUseCase.Param(ride)).let {
                    if (it is Resource.Success) _proxyPhoneResponse.emit(it.dataModel)
                    if (it is Resource.Error) _proxyPhoneErrorPopup.emit(ride)
                }
            }
        }
    }

    /**
     * The timer counts on the computation scheduler and runs the callback on the main thread,
     * because the callbacks write LiveData with .value. Adding it to disposables ties its lifetime
     * to the view model's disposable set.
     */
    private fun scheduleDelayedAction(time: Long, callBack: () -> Unit) {
        Observable.timer(time, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callBack.invoke()
            }
            .addTo(disposables)
    }

    private fun RideModel.isMatchedOrConfirmed(): Boolean {
        val status = rideStatusEnum
        return listOf(MATCHED, CONFIRMED).contains(status)
    }

    /**
     * A null region falls back to the stored preference region, or an empty string if that is also
     * null. Repeated identical values are dropped by distinctUntilChanged before the collector
     * built with this view model and ride id receives them.
     */
    private fun listenFirebaseStatus(
        rideId: String,
        region: String?,
    ) {
        launchWithCatching {
            FirebaseStatusFlow(
                orderRepository.getFirebaseRide(
                    rideId,
                    region ?: preference.region.orEmpty(),
                    RideCategory.Reservation,
                ),
            ).distinctUntilChanged().collect(RideStatusCollector(this@PelleTorDetailViewModel, rideId))
        }
    }

    /**
     * Fetches the ride again only for its chat data. It publishes the ride only when the result
     * carries data, so a failure just ends loading.
     */
    fun fetchChatUrl(rideId: String) {
        viewModelScope.launch {
            startLoading()
            getRideUseCase(GetRideParameters(rideId)).also { result ->
                endLoading()
                result.data?.let { ride ->
                    _fetchChatUrlResponse.value = ride
                }
            }
        }
    }

    /**
     * Pending push messages are replayed first and then merged with live ones. Only messages whose
     * "ri" entry matches the current ride id pass. Their "type" is mapped to a Notification,
     * consecutive repeats are dropped, and unknown types (null) are skipped.
     */
    private fun observePushMessage() {
        Observable.merge(
            Observable.fromIterable(orderRepository.handlePendingPushMessage()),
            orderRepository.pushMessage,
        )
            .subscribeOn(Schedulers.io())
            .filter { pushMessage ->
                pushMessage.value?.data?.get("ri") == ride?.id
            }
            .map { pushMessage ->
                Notification.fromType(pushMessage.value?.data?.get("type"))
            }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { notification ->
                notification?.let {
                    handleNotification(notification)
                }
            }
            .addTo(disposables)
    }

    /**
     * Does nothing until a ride is loaded. Each reminder type either opens a reservation dialog or
     * redirects to history detail based on that ride.
     */
    private fun handleNotification(notification: Notification) {
        val currentRide = ride ?: return

        when (notification) {
            Notification.RESERVATION_DRIVER_REMINDER_UPCOMING -> {
                createReservationDialog(
                    reservationDialogModel = ReservationDialogModel(
                        title = resourceProvider.getString(
                            R.string.reservation_start_ride_modal_content_1,
                            dateTimeLocalizeFormatter.getLocalizedString(
                                currentRide.reservationRideStartTime,
                                resourceProvider.getString(2131886533),
                            ),
                            dateTimeLocalizeFormatter.getLocalizedString(
                                currentRide.reservationRideStartTime,
                                resourceProvider.getString(R.string.reservation_ride_detail_time_format),
                            ),
                        ),
                        message = resourceProvider.getString(
                            when {
                                // Picks the second message by time left: if pickup is less than
                                // one hour away the "b" text is used, otherwise the "a" text.
                                DateTime.now().plusHours(1)
                                    .isAfter(currentRide.reservationRideStartTime.millis) -> {
                                    R.string.reservation_start_ride_modal_content_2_b
                                }
                                else -> R.string.reservation_start_ride_modal_content_2_a
                            },
                        ),
                        positiveListener = { confirmFromDialog(currentRide) },
                    ),
                )
            }
            // The positive button text is set only when the ride is still MATCHED; for other
            // statuses it is left null.
            Notification.RESERVATION_DRIVER_REMINDER_CHECK_TOO_FAR -> {
                createReservationDialog(
                    reservationDialogModel = ReservationDialogModel(
                        title = resourceProvider.getString(
                            R.string.reservation_start_ride_modal_content_1,
                            dateTimeLocalizeFormatter.getLocalizedString(
                                currentRide.reservationRideStartTime,
                                resourceProvider.getString(2131886533),
                            ),
                            dateTimeLocalizeFormatter.getLocalizedString(
                                currentRide.reservationRideStartTime,
                                resourceProvider.getString(R.string.reservation_ride_detail_time_format),
                            ),
                        ),
                        message = resourceProvider.getString(R.string.reservation_start_ride_modal_content_2_c),
                        positiveButtonText = resourceProvider.getString(R.string.ride_reservation_start_confirm_button_title).takeIf { currentRide.rideStatusEnum == MATCHED },
                        positiveListener = { confirmFromTooFarDialog(currentRide) },
                    ),
                )
            }
            Notification.RESERVATION_DRIVER_REMINDER_START_BEFORE_CANCELLED -> {
                // The ride id is cached in preferences before the dialog is built, so this
                // notification raises the dialog at most once per ride, even across repeats.
                if (shouldNotApplyRide(currentRide.id)) return

                applyUpcomingReservationRide(currentRide.id)

                createReservationDialog(
                    reservationDialogModel = ReservationDialogModel(
                        title = resourceProvider.getString(R.string.reservation_cancelled_before_start_modal_title),
                        message = resourceProvider.getString(R.string.reservation_cancelled_before_start_modal_description),
                        negativeButtonText = resourceProvider.getString(R.string.notice),
                        negativeListener = { },
                        positiveButtonText = resourceProvider.getString(R.string.ok_text),
                        positiveListener = { startRideFromDialog(currentRide) },
                    ),
                )
            }
            // Redirects only when the ride itself is DRIVER_CANCELED; otherwise the notification
            // is ignored.
            Notification.RESERVATION_DRIVER_REMINDER_NO_SHOW_CANCELLED -> {
                if (currentRide.rideStatusEnum == DRIVER_CANCELED) {
                    _goToHistoryDetail.value = currentRide
                }
            }
            Notification.RESERVATION_RIDER_CANCELED -> _goToHistoryDetail.value = currentRide
            else -> {
            }
        }
    }

    /**
     * True when this ride id is the one already saved by applyUpcomingReservationRide.
     */
    private fun shouldNotApplyRide(rideId: String) =
        preference.cachedUpcomingReservationRideId == rideId

    private fun applyUpcomingReservationRide(rideId: String) {
        preference.cachedUpcomingReservationRideId = rideId
    }

    private fun confirmFromDialog(currentRide: RideModel) {
        confirm(currentRide.id)
    }

    private fun confirmFromTooFarDialog(currentRide: RideModel) {
        confirm(currentRide.id)
    }

    private fun startRideFromDialog(currentRide: RideModel) {
        checkDailyHealthDeclarationAndStartRide(currentRide)
    }

    /**
     * Starts the one-shot fetch and the ongoing status listener side by side, with no ordering
     * between them.
     */
    fun initRideData(rideId: String, region: String?) {
        fetchRide(rideId)
        listenFirebaseStatus(rideId, region)
    }

    /**
     * Looks up the chat channel by URL, and the callback continues the chain in
     * onChatChannelReady.
     */
    private fun connectChatServerLambda(channelUrl: String) {
        GroupChannel.getChannel(channelUrl) { channel: GroupChannel?, exception: SendbirdException? ->
            onChatChannelReady(channel, exception)
        }
    }

    /**
     * An error disconnects right away; otherwise the channel is refreshed and the refresh callback
     * disconnects, whatever its outcome.
     */
    private fun onChatChannelReady(channel: GroupChannel?, exception: SendbirdException?) {
        if (exception != null) {
            disconnectChatLambda()
        } else {
            channel?.refresh { refreshException: SendbirdException? ->
                onChatRefreshed(refreshException)
            }
        }
    }

    private fun onChatRefreshed(exception: SendbirdException?) {
        disconnectChatLambda()
    }

    private fun disconnectChatLambda() {
        chatManager.disconnectChatServer()
    }

    /**
     * Connects to the chat server only long enough to load and refresh this ride's channel, then
     * disconnects. Rides without a chat URL skip all of this.
     */
    fun disconnectChatServerForSendBirdPush(ride: RideModel) {
        val channelUrl = ride.chatUrl ?: return
        chatManager.connectChatServer(onSuccess = {
            connectChatServerLambda(channelUrl)
        }, onFailure = {
            disconnectChatLambda()
        })
    }

    fun createReservationDialog(reservationDialogModel: ReservationDialogModel) {
        _reservationDialog.value = SingleEvent(reservationDialogModel)
    }

    /**
     * Messages from the current ride's own channel are dropped. Messages from any other channel
     * are published as chat URL and sender name, so the screen can flag chat from another ride.
     */
    private fun observeSendBirdMessage() {
        viewModelScope.launch {
            orderRepository.sendBirdMessageSharedFlow.collect {
                val currentRide = ride ?: return@collect
                val messageRideId = it.channel.chatUrl == currentRide.chatUrl
                if (messageRideId) {
                    return@collect
                }

                _receivedOtherRideChat.value = Pair(
                    it.channel.chatUrl,
                    it.sender.name,
                )
            }
        }
    }

    /**
     * Only a Success publishes the schedule conflict type; any other result just ends loading.
     */
    fun acceptPreflight(rideId: String) {
        viewModelScope.launch {
            startLoading()
            reservationAcceptPreflightUseCase(rideId).also { result ->
                endLoading()
                if (result is Resource.Success) {
                    _reservationPreflightResponse.value = result.dataModel.scheduleConflictType
                }
            }
        }
    }

    /**
     * Sends the device model with the service types. Each accept outcome maps to one signal:
     * accepted goes to the main list, fake GPS raises the fake-location event, and
     * ride-not-available finishes the screen.
     */
    fun accept(rideId: String, serviceTypes: String?) {
        launchOnLoading(viewModelScope) {
            val response = reservationAcceptUseCase(
                ReservationAcceptUseCase.Param(
                    rideId,
                    AcceptRideParam(serviceTypes, Build.MODEL),
                ),
            )
            when (response) {
                is Resource.Success -> {
                    when (response.dataModel) {
                        is ReservationAcceptUseCase.ReservationAcceptResult.AcceptedReservationRide -> {
                            _reservationAcceptEvent.emit(ReservationAcceptEvent.MainList)
                        }
                        ReservationAcceptUseCase.ReservationAcceptResult.FakeGpsDetected -> {
                            _fakeLocationDetected.emit(Unit)
                        }

                        ReservationAcceptUseCase.ReservationAcceptResult.RideNotAvailable -> {
                            _reservationAcceptEvent.emit(ReservationAcceptEvent.Finish)
                        }
                    }
                }
                is Resource.Loading, is Resource.Error -> {
                }
            }
        }
    }

    /**
     * Skips the call when the current ride is already CONFIRMED, so repeated dialog taps do not
     * confirm twice. On success the server's ride is applied to the whole screen state.
     */
    fun confirm(rideId: String) {
        if (ride?.rideStatusEnum == CONFIRMED) {
            return
        }

        launchOnLoading(viewModelScope) {
            val result = reservationConfirmUseCase(rideId)
            if (result is Resource.Success) {
                applyRideState(result.dataModel)
            }
        }
    }

    /**
     * Tells the screen where to go after an accept: Finish closes it and MainList returns to the
     * main list.
     */
    sealed interface ReservationAcceptEvent {
        data object Finish : ReservationAcceptEvent
        data object MainList : ReservationAcceptEvent
    }
}
