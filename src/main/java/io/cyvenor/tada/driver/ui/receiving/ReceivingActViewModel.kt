/*
 * Backs the driver's receiving screen by running its checks and commands through injected use
 * cases and publishing the outcomes as observable state and one-shot events. Each public method
 * launches a coroutine in viewModelScope, calls a use case and reacts mostly to
 * Resource.ResourceSuccess; the error branches of the reservation start and auto-dispatch toggle
 * are the main places that turn failures into events. Lasting state sits in StateFlows that the
 * screen resets through the consumed, confirmed and shown methods, while one-off events go through
 * replay-less SharedFlows and two LiveData fields. Two collectors started in init and the eager
 * onlineTooltipVisibleState keep tooltip and my-destination state in step with upstream flows for
 * the whole ViewModel lifetime. Advance-booking counts are fetched by a self-rescheduling poll
 * that keeps at most one active chain in advBookingCountJob.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.checkbooking.HourlyRentalMeResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import location2.SetMyDestinationDispatchUseCase
import location2.SetMyDestinationDispatchUseCase.Param as SetMyDestinationParam
import app.dispatch.ChangeAutoDispatchUseCase
import app.dispatch.ChangeAutoDispatchUseCase.Param as ChangeAutoDispatchParams
import app.dispatch.ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.ChangeAutoAccept as ChangeAutoAcceptResult
import app.dispatch.ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.FakeGpsDetected as FakeGpsDetectedResult
import app.dispatch.ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.NeedToHealthDeclare as NeedToHealthDeclareResult
import app.dispatch.ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.ScheduledMaintenance as ScheduledMaintenanceResult
import app.dispatch.ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.TutorialNotComplete as TutorialNotCompleteResult
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.PenaltyExistanceCheckResponse
import io.cyvenor.tada.driver.model.response.ReservationJobCountResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.TutorialModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location3.LocationClient
import app.inbox.CheckMaintenanceUseCase
import app.inbox.CheckMaintenanceUseCase.Param as CheckMaintenanceParam
import app.mapper.ReceivingPresentationMapper
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.driver.repository.DriverRepositoryImpl
import ride.usecase.GetProxyPhoneUseCase
import ride.usecase.ReservationJobCount
import ride.usecase.UpdateNextAdvCheckTimeUseCase
import ride.usecase.UpdateRideUseCase
import ride.usecase.UpdateRideUseCase.Param as UpdateRideParamUseCaseParam
import app.telemetry.DriverEventLogger
import tutorial.CheckDriverTutorialUseCase
import driver.usecase.CheckDriverIsApprovedUseCase
import driver.usecase.CheckDriverIsApprovedUseCase.Param as CheckDriverIsApprovedParam
import driver.usecase.CheckDriverRegionValidUseCase
import driver.usecase.CheckDriverRegionValidUseCase.Param as CheckDriverRegionValidParam
import driver.usecase.CheckEmergencyContactRequiredUseCase
import driver.usecase.CheckPingPenaltyUseCase
import driver.usecase.GetAdToggleTooltipVisibleUseCase
import driver.usecase.GetAdToggleTooltipVisibleUseCase.Param as AdToggleParam
import driver.usecase.GetApproveHourlyRentalCarUseCase
import driver.usecase.GetDriverStatusUseCase
import driver.usecase.GetOnlineToggleTooltipVisibleUseCase
import driver.usecase.GetOnlineToggleTooltipVisibleUseCase.Param as OnlineToggleParam
import driver.usecase.MyDestinationStatus
import driver.usecase.MyDestinationStatusFlowUseCase
import driver.usecase.UpdateAutoAcceptTooltipCheckedTimeUseCase
import driver.usecase.UpdateAutoAcceptTooltipCheckedTimeUseCase.Param as UpdateAutoAcceptTooltipParam

/**
 * Most dependencies are private, but getProxyPhoneUseCase and several Mutable flows are internal,
 * so same-module code can drive the proxy-phone, tooltip and badge state directly.
 */
class ReceivingActViewModel(
    private val logger: DriverEventLogger,
    private val driverRepository: DriverRepositoryImpl,
    private val changeAutoDispatchUseCase: ChangeAutoDispatchUseCase,
    private val getReservationJobCountUseCase: ReservationJobCount,
    private val updateNextAdvCheckTime: UpdateNextAdvCheckTimeUseCase,
    private val getOnlineToggleTooltipVisibleUseCase: GetOnlineToggleTooltipVisibleUseCase,
    private val getAdToggleTooltipVisibleUseCase: GetAdToggleTooltipVisibleUseCase,
    private val checkDriverIsApprovedUseCase: CheckDriverIsApprovedUseCase,
    private val checkMaintenanceUseCase: CheckMaintenanceUseCase,
    private val checkDriverTutorialUseCase: CheckDriverTutorialUseCase,
    private val checkEmergencyContactRequiredUseCase: CheckEmergencyContactRequiredUseCase,
    private val checkPingPenaltyUseCase: CheckPingPenaltyUseCase,
    private val tadaFusedLocationProviderClient: LocationClient,
    private val checkDriverRegionValidUseCase: CheckDriverRegionValidUseCase,
    private val updateAutoAcceptTooltipCheckedTimeUseCase: UpdateAutoAcceptTooltipCheckedTimeUseCase,
    private val resourceProvider: AppResources,
    private val updateRideUseCase: UpdateRideUseCase,
    internal val getProxyPhoneUseCase: GetProxyPhoneUseCase,
    private val preference: PreferenceStore,
    private val getDriverStatusUseCase: GetDriverStatusUseCase,
    private val setMyDestinationDispatchUseCase: SetMyDestinationDispatchUseCase,
    private val myDestinationStatusFlowUseCase: MyDestinationStatusFlowUseCase,
    private val getApproveHourlyRentalCarUseCase: GetApproveHourlyRentalCarUseCase,
    private val maintenanceDomainToPresentationMapper: ReceivingPresentationMapper
) : BaseViewModel() {

    // Holds the current advance-booking poll; getAdvBookingCount cancels it before starting a new
    // one, so two polls never run side by side.
    private var advBookingCountJob: Job? = null

    // Wrapped in SingleEvent so that an observer re-subscribing after a configuration change gets
    // the stored ride without treating it as a fresh dialog request.
    private val showUpcomingReservationRideStartDialogMutable = MutableLiveData<SingleEvent<RideModel>>()
    val showUpcomingReservationRideStartDialog: LiveData<SingleEvent<RideModel>>
        get() = showUpcomingReservationRideStartDialogMutable

    // This and the other MutableSharedFlow() fields have no replay or buffer, so an emit while
    // nothing collects is dropped rather than delivered later.
    private val navigateToDrivingFlow = MutableSharedFlow<Unit>()
    val navigateToDriving = navigateToDrivingFlow.asSharedFlow()

    private val showAnotherActiveRideDialogFlow = MutableSharedFlow<AnotherActiveRideUiEvent>()
    val showAnotherActiveRideDialog = showAnotherActiveRideDialogFlow.asSharedFlow()

    // Set to true only for the duration of the proxy phone request in getRiderPhone.
    internal val proxyPhoneLoadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showProxyPhoneLoadingIndicator = proxyPhoneLoadingFlow.asStateFlow()

    internal val proxyPhoneResponseFlow = MutableSharedFlow<GetProxyPhoneUseCase.Result>()
    val proxyPhoneResponse = proxyPhoneResponseFlow.asSharedFlow()

    // Carries the ride whose phone lookup failed, so the popup can offer actions for that same
    // ride.
    internal val proxyPhoneErrorPopupFlow = MutableSharedFlow<RideModel>()
    val proxyPhoneErrorPopup = proxyPhoneErrorPopupFlow.asSharedFlow()

    private val showUnavailableCallToastFlow = MutableSharedFlow<Unit>()
    val showUnavailableCallToast = showUnavailableCallToastFlow.asSharedFlow()

    // Null means no maintenance blocker; checkMaintenance fills it only for a blocked result and
    // onMaintenanceConfirmed clears it.
    private val maintenanceUiModelFlow: MutableStateFlow<MaintenanceUiModel?> = MutableStateFlow(null)
    val maintenanceUiModel: StateFlow<MaintenanceUiModel?> = maintenanceUiModelFlow.asStateFlow()

    // Set only when the region check says the location is unsupported; nothing but
    // nonSupportedRegionPopUpConsumed clears it.
    private val nonSupportedRegionPopUpFlow: MutableStateFlow<NonSupportedRegionUiModel?> = MutableStateFlow(null)
    val nonSupportedRegionPopUpUiState: StateFlow<NonSupportedRegionUiModel?> =
        nonSupportedRegionPopUpFlow.asStateFlow()

    // Exposed without asSharedFlow, so the declared type alone keeps outside callers from
    // emitting.
    private val onChangeAutoDispatchFlow = MutableSharedFlow<OnlineResponse>()
    val onChangeAutoDispatch: SharedFlow<OnlineResponse> = onChangeAutoDispatchFlow

    private val onChangeAutoDispatchFailedFlow = MutableSharedFlow<ErrorMessage>()
    val onChangeAutoDispatchFailed: SharedFlow<ErrorMessage> = onChangeAutoDispatchFailedFlow

    // Receives counts only from the Notify branch of the advance-booking poll.
    private val advBookingNotifyMutable = MutableLiveData<ReservationJobCountResponse>()
    val advBookingNotify: LiveData<ReservationJobCountResponse>
        get() = advBookingNotifyMutable

    // Feeds false into onlineTooltipVisibleState when the user closes the online tooltip.
    private val onlineTooltipCloseFlow = MutableSharedFlow<Boolean>()

    // Raised by checkEmergencyContactRequired and lowered by emergencyContactDialogShown, so the
    // dialog is not shown again after being consumed.
    private val emergencyContactDialogVisibleFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val emergencyContactDialogVisible = emergencyContactDialogVisibleFlow.asStateFlow()

    private val approvedHourlyRentalCarResponseFlow = MutableSharedFlow<HourlyRentalMeResponse>()
    val approvedHourlyRentalCarResponse = approvedHourlyRentalCarResponseFlow.asSharedFlow()

    private val tutorialInfoFlow = MutableSharedFlow<TutorialModel>()
    val tutorialInfo = tutorialInfoFlow.asSharedFlow()

    private val checkPingPenaltyFlow = MutableSharedFlow<PenaltyExistanceCheckResponse>()
    val checkPingPenalty = checkPingPenaltyFlow.asSharedFlow()

    // Mirrors the flow returned by the ad-toggle tooltip use case, collected from init.
    internal val autoAcceptTooltipVisibleFlowMutable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val autoAcceptTooltipVisibleFlow: StateFlow<Boolean> = autoAcceptTooltipVisibleFlowMutable.asStateFlow()

    // Written from three places: fetchDriverStatus replaces the whole status, the init collector
    // and stopMyDestination change only isActive, and only stopMyDestination sets showToast to
    // true.
    internal val myDestinationBadgeUiStateFlow: MutableStateFlow<MyDestinationBadgeUiState> =
        MutableStateFlow(MyDestinationBadgeUiState())
    val myDestinationBadgeUiState: StateFlow<MyDestinationBadgeUiState> = myDestinationBadgeUiStateFlow.asStateFlow()

    // Emitted instead of toggling auto-dispatch when my-destination dispatch is active.
    private val autoAcceptWarningTriggerFlow = MutableSharedFlow<Unit>()
    val showAutoAcceptWarningDialog: SharedFlow<Unit> = autoAcceptWarningTriggerFlow.asSharedFlow()
    private val tutorialClearFlow = MutableSharedFlow<Unit>()
    val tutorialClearEvent = tutorialClearFlow.asSharedFlow()

    private val fakeLocationDetectedFlow = MutableSharedFlow<Unit>()
    val fakeLocationDetected: SharedFlow<Unit> = fakeLocationDetectedFlow.asSharedFlow()

    // Shared by the auto-dispatch and reservation-start paths for regional-maintenance messages.
    private val regionalMaintenanceErrorFlow = MutableSharedFlow<String>()
    val handleScheduledMaintenanceError: SharedFlow<String> = regionalMaintenanceErrorFlow.asSharedFlow()

    // Catch-all for reservation-start errors whose code matches neither constant in the companion
    // object.
    private val otherErrorFlow = MutableSharedFlow<String>()
    val errorMessage: SharedFlow<String> = otherErrorFlow.asSharedFlow()

    // Both collectors run until viewModelScope is cancelled; onlineTooltipVisibleState, declared
    // below, is initialised only after this block runs.
    init {
        observeAutoAcceptTooltipState()
        observeMyDestinationDispatchStatus()
    }

    // Starts as false; each onlineState emission re-queries visibility, and a close click pushes
    // false, which holds until onlineState emits again.
    val onlineTooltipVisibleState = merge(
        onlineTooltipCloseFlow,
        driverRepository.onlineState.mapLatest {
            // mapLatest cancels a fetch still in flight when a newer online state arrives, so a
            // stale answer cannot overwrite a newer one.
            fetchOnlineButtonTooltipVisible()
        }
    ).stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // stopMyDestination launches its own coroutine and is not awaited, so the auto-dispatch toggle
    // starts without waiting for the stop request to finish.
    fun changeDispatch(imei: String) {
        stopMyDestination()
        changeAutoDispatch(imei)
    }

    // Shows the reminder once per ride when it starts in 5 to 10 minutes and pickup hasn't begun.
    fun checkConditionForReservationRideReminder(upcomingReservation: RideModel?) {
        if (upcomingReservation == null) return
        // The cached id in preference is what makes the reminder one-time per ride, across calls
        // and restarts of this ViewModel.
        if (upcomingReservation.id == preference.cachedUpcomingReservationRideId) return
        // Subtracting now's millis from the start DateTime leaves a DateTime whose millis are the
        // remaining time; a ride starting in 7 minutes gives 420000, which passes both bounds.
        val timeDiff = upcomingReservation.reservationRideStartTime
            .minus(DateTime.now().millis)
        if (timeDiff.isAfter(300_000L) &&
            timeDiff.isBefore(600_000L) &&
            upcomingReservation.rideStatusEnum < RideStatus.PICKUP) {
            // The id is cached before the event is posted, so a repeat call for the same ride
            // returns at the id check.
            preference.cachedUpcomingReservationRideId = upcomingReservation.id
            showUpcomingReservationRideStartDialogMutable.value =
                SingleEvent(upcomingReservation)
        }
    }

    fun checkDriverRegion() {
        viewModelScope.launch {
            val result = checkDriverRegionValidUseCase((CheckDriverRegionValidParam(tadaFusedLocationProviderClient)))

            // A failed check counts as a supported region, so no popup is shown when the lookup
            // itself fails.
            if (result is Resource.ResourceSuccess && !result.dataModel) {
                nonSupportedRegionPopUpFlow.value = NonSupportedRegionUiModel(
                    title = resourceProvider.getString(R.string.blocker_title_out_of_service),
                    desc = resourceProvider.getString(R.string.blocker_content_find_new_region),
                )
            }
        }
    }

    fun checkDriverTutorial() {
        launchWithLoading {
            val result = checkDriverTutorialUseCase(Unit)

            // Any non-success result emits the clear event, so the screen handles a failed lookup
            // the same as a finished tutorial.
            if (result !is Resource.ResourceSuccess) {
                tutorialClearFlow.emit(Unit)
                return@launchWithLoading
            }

            // When the result carries an item and clear is true, the item is emitted first and the
            // clear event after it.
            result.dataModel.tutorialItem?.let {
                tutorialInfoFlow.emit(it)
            }
            if (result.dataModel.clear) {
                tutorialClearFlow.emit(Unit)
            }
        }
    }

    fun checkEmergencyContactRequired() {
        viewModelScope.launchOnLoading {
            val result = checkEmergencyContactRequiredUseCase(Unit)

            // A failed check leaves the dialog flag as it was.
            if (result is Resource.ResourceSuccess) {
                emergencyContactDialogVisibleFlow.value = result.dataModel
            }
        }
    }

    fun checkMaintenance(imei: String, locale: String) {
        viewModelScope.launch {
            val result = checkMaintenanceUseCase(
                CheckMaintenanceParam(
                    imei = imei,
                    locale = locale
                )
            )

            // On failure the previous maintenance state is kept; on success an unblocked result
            // clears it to null.
            if (result !is Resource.ResourceSuccess) return@launch
            val domain = result.dataModel
            val model = if (domain.isBlocked) {
                maintenanceDomainToPresentationMapper.toPresentation(domain)
            } else {
                null
            }
            maintenanceUiModelFlow.value = model
        }
    }

    fun checkPingPenalty() {
        viewModelScope.launch {
            val result = checkPingPenaltyUseCase(Unit)
            // Emits only when the response reports that a penalty exists; failures and no-penalty
            // results emit nothing.
            if (result !is Resource.ResourceSuccess ||
                !result.dataModel.exist) return@launch

            checkPingPenaltyFlow.emit(result.dataModel)
        }
    }

    fun emergencyContactDialogShown() {
        emergencyContactDialogVisibleFlow.value = false
    }

    fun fetchDriverStatus() {
        viewModelScope.launch {
            val result = getDriverStatusUseCase(Unit)

            if (result !is Resource.ResourceSuccess) return@launch

            // Rebuilds the whole MyDestinationStatus from the four driver-status fields, replacing
            // whatever the init collector or stopMyDestination set, and hides any pending toast.
            with(result.dataModel) {
                myDestinationBadgeUiStateFlow.update {
                    it.copy(
                        state = MyDestinationStatus(
                            myDestinationDispatch,
                            myDestinationAvailable,
                            myDestinationVisible,
                            myDestinationPoint
                        ),
                        showToast = false
                    )
                }
            }
        }
    }

    fun getAdvBookingCount() {
        // Cancelling here also drops any pending delayed re-poll, so a manual call restarts the
        // schedule from now.
        advBookingCountJob?.cancel()
        advBookingCountJob = getAdvBookingCountJob()
    }

    fun getApprovedHourlyRentalCar() {
        launchWithLoading {
            val result = getApproveHourlyRentalCarUseCase(Unit)

            if (result !is Resource.ResourceSuccess) return@launchWithLoading

            approvedHourlyRentalCarResponseFlow.emit(result.dataModel)
        }
    }

    fun getRiderPhone(ride: RideModel) {
        viewModelScope.launch {
            // The flag is cleared before the result is checked, so the indicator hides on both
            // success and failure.
            proxyPhoneLoadingFlow.value = true
            val result = getProxyPhoneUseCase(GetProxyPhoneUseCase.Param(ride))
            proxyPhoneLoadingFlow.value = false

            if (result is Resource.ResourceSuccess) {
                proxyPhoneResponseFlow.emit(result.dataModel)
            } else {
                proxyPhoneErrorPopupFlow.emit(ride)
            }
        }
    }

    fun nonSupportedRegionPopUpConsumed() {
        // Resetting to null lets a later failed region check show the popup again.
        viewModelScope.launch { nonSupportedRegionPopUpFlow.value = null }
    }

    fun onAdToggleTooltipCloseButtonClick() {
        viewModelScope.launch {
            // The current time is taken in UTC before it is stored through the use case.
            val currentTime = DateTime.now().withZone(DateTimeZone.UTC).millis
            updateAutoAcceptTooltipCheckedTimeUseCase(
                UpdateAutoAcceptTooltipParam(currentTime)
            )
        }
    }

    fun onAutoAcceptClicked(imei: String) {
        // A null badge state counts as inactive, so auto-dispatch is toggled directly; an active
        // one only emits the warning and leaves the toggle untouched.
        viewModelScope.launch {
            // [MyDestination] - Check Auto-dispatch
            (myDestinationBadgeUiState.value.state?.isActive ?: false).takeIf { isActive ->
                isActive
            }?.apply {
                // if active, show warning dialog
                autoAcceptWarningTriggerFlow.emit(Unit)
            } ?: run {
                // else, do auto-dispatch
                changeAutoDispatch(imei)
            }
        }
    }

    fun onCallButtonClicked(ride: RideModel) {
        // An unavailable call makes no proxy phone request and only shows the toast.
        if (ride.isCallAvailable) getRiderPhone(ride) else showUnavailableCallToast()
    }

    fun onMaintenanceConfirmed() {
        // Clearing only hides the blocker locally; the next checkMaintenance call can set it
        // again.
        maintenanceUiModelFlow.value = null
    }

    fun onOnlineToggleTooltipCloseButtonClick() {
        // The close only lasts until onlineState emits again, since each emission re-fetches
        // visibility.
        viewModelScope.launch { onlineTooltipCloseFlow.emit(false) }
    }

    fun startReservationRide(ride: RideModel) {
        // The ride is moved to ASSIGNED status to start it.
        val param = UpdateRideParam(
            id = ride.id.orEmpty(),
            rideStatus = RideStatus.ASSIGNED.value
        )

        viewModelScope.launchOnLoading {
            val result = updateRideUseCase(
                UpdateRideParamUseCaseParam(
                    rideParam = param,
                    rideType = ride.rideType
                )
            )
            // A result that is neither success nor error emits nothing.
            if (result is Resource.ResourceSuccess) {
                navigateToDrivingFlow.emit(Unit)
            } else if (result is Resource.ResourceError) {
                val errorMessage = result.errorModel?.message
                // An error without a message ends here with no event, whatever its code.
                errorMessage ?: return@launchOnLoading

                // The code is matched against the companion constants; any other or null code goes
                // to the generic error flow.
                when (result.errorModel?.code) {
                    RIDER_HAS_ANOTHER_ACTIVE_RIDE_CODE -> showAnotherActiveRideDialogFlow.emit(
                        AnotherActiveRideUiEvent(
                            message = errorMessage,
                            ride = ride
                        )
                    )

                    REGIONAL_MAINTENANCE -> regionalMaintenanceErrorFlow.emit(errorMessage)

                    else -> otherErrorFlow.emit(errorMessage)
                }
            }
        }
    }

    fun stopMyDestination() {
        val curStatus = myDestinationBadgeUiState.value.state

        // Nothing is sent when the badge state is null or inactive.
        if (curStatus?.isActive != true) return

        launchWithLoading {
            val result = setMyDestinationDispatchUseCase(
                SetMyDestinationParam(
                    dispatch = false
                )
            )

            if (result !is Resource.ResourceSuccess) return@launchWithLoading

            // Only a MyDestinationDispatchUpdate result changes the badge; a null dispatch value
            // counts as inactive, and a null state stays null because of the safe-call copy.
            when (val dataModel = result.dataModel) {
                is SetMyDestinationDispatchUseCase.DispatchResult.MyDestinationDispatchUpdate ->
                    myDestinationBadgeUiStateFlow.update {
                        it.copy(
                            state = it.state?.copy(isActive = dataModel.dispatch == true),
                            showToast = true
                        )
                    }
                else -> Unit
            }
        }
    }

    fun updateNextAdvCheckTime(minutes: Int) {
        viewModelScope.launch {
            // The poll is restarted only after the new check time has been stored, so the
            // restarted poll runs after the update.
            updateNextAdvCheckTime.invoke(UpdateNextAdvCheckTimeUseCase.Param(minutes))
            getAdvBookingCount()
        }
    }

    private fun changeAutoDispatch(imei: String) {
        launchWithLoading {
            // Reads the repository's current auto-accept value and requests its opposite; for
            // example, true leads to a request with isAutoDispatch false.
            val autoAcceptValue = driverRepository.autoAccept.value

            // The event is logged with the target value before the request, so it is recorded even
            // if the request fails.
            logger.logAutoAcceptClickEvent(!autoAcceptValue)
            val result = changeAutoDispatchUseCase(ChangeAutoDispatchParams(isAutoDispatch = !autoAcceptValue, imei))

            // Success can still be a refusal; the when routes each result variant to its own event
            // or follow-up check.
            if (result is Resource.ResourceSuccess) {
                when (val dataModel = result.dataModel) {
                    is ChangeAutoAcceptResult -> onChangeAutoDispatchFlow.emit(dataModel.onlineResponse)
                    is NeedToHealthDeclareResult -> showErrorAsDriverApprovedState(dataModel.error)
                    is TutorialNotCompleteResult -> checkDriverTutorial()
                    is ScheduledMaintenanceResult -> {
                        // A scheduled-maintenance result without a message returns with no event.
                        val errorMsg = dataModel.error?.message ?: return@launchWithLoading
                        regionalMaintenanceErrorFlow.emit(errorMsg)
                    }
                    FakeGpsDetectedResult -> fakeLocationDetectedFlow.emit(Unit)
                }
            } else if (result is Resource.ResourceError) {
                // Transport-level errors and health-declaration refusals both end in the
                // approved-state error event.
                showErrorAsDriverApprovedState(result.errorModel)
            }
        }
    }

    // Pairs the failure with the driver's approval status so the screen can choose the right
    // message for it.
    private fun showErrorAsDriverApprovedState(error: ErrorResponseModel?) {
        viewModelScope.launchOnLoading {
            val isDriverApprovedResult = checkDriverIsApprovedUseCase(
                CheckDriverIsApprovedParam(shouldFetch = false)
            )

            // Approval counts as true only on a successful check returning true; a failed check is
            // reported as not approved.
            val approvedState = isDriverApprovedResult is Resource.ResourceSuccess && isDriverApprovedResult.dataModel
            onChangeAutoDispatchFailedFlow.emit(
                ErrorMessage(
                    isApproved = approvedState,
                    error = error
                )
            )
        }
    }

    private fun showUnavailableCallToast() {
        viewModelScope.launch { showUnavailableCallToastFlow.emit(Unit) }
    }

    private suspend fun fetchOnlineButtonTooltipVisible(): Boolean {
        val result = getOnlineToggleTooltipVisibleUseCase(
            OnlineToggleParam(DateTime.now().withZone(DateTimeZone.UTC))
        )
        // Any non-success result hides the tooltip.
        return (result as? Resource.ResourceSuccess)?.dataModel
            ?: false
    }

    internal fun getAdvBookingCountJob(): Job {
        // Main is required because 508 sets LiveData.value, which must run on the main thread, and
        // the re-poll children inherit it, so getAdvBookingCount always runs on the main thread.
        return viewModelScope.launch(Dispatchers.Main) {

            // A failed count request ends the poll chain until getAdvBookingCount is called again.
            val result = getReservationJobCountUseCase(Unit)
            if (result !is Resource.ResourceSuccess) return@launch

            when (val dataModel = result.dataModel) {
                is ReservationJobCount.ReservationJobCountResult.Notify -> {
                    advBookingNotifyMutable.value = dataModel.data
                    // Each re-poll is a child of this job and calls getAdvBookingCount, which
                    // cancels this finished job and starts a fresh one, so only one chain stays
                    // active.
                    launch {
                        delay(dataModel.retryMilliSeconds)
                        getAdvBookingCount()
                    }
                }
                is ReservationJobCount.ReservationJobCountResult.Retry -> {
                    // Retry waits the remaining time without posting any data.
                    launch {
                        delay(dataModel.remainMilliSeconds)
                        getAdvBookingCount()
                    }
                }
                // Skipped ends the chain with no further poll.
                ReservationJobCount.ReservationJobCountResult.Skipped -> {}
            }
        }
    }

    private fun observeAutoAcceptTooltipState() {
        viewModelScope.launch {
            // The time is fixed once at init, so the use case is asked only once; later changes
            // reach the screen only through the flow it returns.
            val currentTime = DateTime.now().withZone(DateTimeZone.UTC)
            val result = getAdToggleTooltipVisibleUseCase(AdToggleParam(currentTime))

            if (result !is Resource.ResourceSuccess) return@launch

            // collectLatest keeps the collector running as long as viewModelScope, mirroring every
            // emitted visibility.
            result.dataModel.collectLatest { visible ->
                autoAcceptTooltipVisibleFlowMutable.value = visible
            }
        }
    }

    private fun observeMyDestinationDispatchStatus() {
        viewModelScope.launch {
            myDestinationStatusFlowUseCase(Unit).collectLatest { status ->
                if (status !is Resource.ResourceSuccess) return@collectLatest
                // Non-success emissions are skipped, so a stream error leaves the last known badge
                // state in place.
                val isActive = status.dataModel.myDestinationDispatch
                // A missing state is replaced by a default MyDestinationStatus, so isActive can be
                // set before fetchDriverStatus fills the other fields.
                myDestinationBadgeUiStateFlow.update { it.copy(state = (it.state ?: MyDestinationStatus()).copy(isActive = isActive)) }
            }
        }
    }

    companion object {
        /**
         * Compared with errorModel.code in startReservationRide to pick the dialog instead of a
         * plain error message.
         */
        private const val RIDER_HAS_ANOTHER_ACTIVE_RIDE_CODE = "rider_has_another_active_ride"
        private const val REGIONAL_MAINTENANCE = "regional_maintenance"
    }
}
