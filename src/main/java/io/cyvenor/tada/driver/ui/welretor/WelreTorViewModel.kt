/*
 * Backs a driver screen of service toggles: auto-accept dispatch, my-destination dispatch,
 * delivery rides and pet service, plus a pet-service tooltip. Each public action runs a use case
 * through a BaseViewModel launcher or viewModelScope, turns the Resource result into a UI model,
 * and writes it to a private MutableStateFlow that is exposed read-only. One-shot outcomes go out
 * on SharedFlows: toasts, vibration, the FAQ link, the health-declaration prompt, the tutorial,
 * fake location and maintenance. Auto-accept and my-destination are kept exclusive, so turning
 * either one on first switches the other off. Failures of those two toggles are thrown as nested
 * Exception subtypes and mapped back to events by showAutoDispatchError and
 * showMyDestinationDispatchError.
 */
package io.cyvenor.tada.driver.ui.welretor

import androidx.lifecycle.viewModelScope
import location2.SetMyDestinationDispatchUseCase
import app.dispatch.ChangeAutoDispatchUseCase
import app.bank.display.AppResources
import driver.usecase.GetDriverStatusUseCase
import driver.usecase.HealthDeclarationUseCase
import driver.usecase.ServicePreferenceStateUseCase
import driver.referral.DriverQuestion
import driver.referral.FaqUriUseCase
import io.cyvenor.tada.common.base.PresentationLayerException
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.response.TutorialModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.models.AppLocale
import driver.usecase2.GetPetServiceToggleTooltipStatusUseCase
import driver.usecase2.SetPetServiceToggleTooltipStatusUseCase
import driver.usecase2.TogglePetServiceAvailableUseCase
import app.driver.repository.DriverRepositoryImpl
import app.driver.api.Resource
import tutorial.CheckDriverTutorialUseCase
import app.welretor.MyDestinationUiState
import app.welretor.ToggleableRideTypeUiModel
import usecase.RideTypeAvailable
import usecase.RideTypesUpdateParam
import usecase.SetRideTypesUseCase
import app.models2.BaseViewModel

/**
 * Each toggle's current value lives in a StateFlow, and the actions read it back (for example
 * autoAcceptUiStateFlow.value) to decide which state to request next.
 */
class WelreTorViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val setRideTypesUseCase: SetRideTypesUseCase,
    private val changeAutoDispatchUseCase: ChangeAutoDispatchUseCase,
    internal val resourceProvider: AppResources,
    private val getFaqUriUseCase: FaqUriUseCase,
    private val getServicePreferenceStateUseCase: ServicePreferenceStateUseCase,
    private val setMyDestinationDispatchUseCase: SetMyDestinationDispatchUseCase,
    private val getDriverStatusUseCase: GetDriverStatusUseCase,
    private val getPetServiceToggleTooltipStatusUseCase: GetPetServiceToggleTooltipStatusUseCase,
    private val setPetServiceToggleTooltipStatusUseCase: SetPetServiceToggleTooltipStatusUseCase,
    private val setPetServiceActiveUseCase: TogglePetServiceAvailableUseCase,
    private val getDailyHealthDeclarationStateUseCase: HealthDeclarationUseCase,
    private val checkDriverTutorialUseCase: CheckDriverTutorialUseCase,
) : BaseViewModel() {
    /**
     * Reads through to the repository on every access, so it reflects whatever region the
     * repository holds at that moment.
     */
    val region: RegionConfiguration? get() = driverRepository.region

    /**
     * Holds the last auto-dispatch failure text and is set only by the UnexpectedException branch
     * of showAutoDispatchError. As a StateFlow it keeps the value until overwritten, and an
     * identical message is not delivered again.
     */
    internal val _adUpdateFailMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    val adUpdateFailMessage: StateFlow<String?> = _adUpdateFailMessage.asStateFlow()

    /**
     * Fired on unexpected failures of either dispatch toggle. Like every SharedFlow here it is
     * created with no replay, so an emit made while nothing collects is lost.
     */
    internal val _vibrateEvent = MutableSharedFlow<Unit>()
    val vibrateEvent = _vibrateEvent.asSharedFlow()

    /**
     * Carries toast text for the toggle outcomes. Strings are resolved here through
     * resourceProvider, so collectors receive final text.
     */
    internal val _toastMessage = MutableSharedFlow<String>()
    val toastMessage = _toastMessage.asSharedFlow()

    /**
     * Emitted only when getFaqUri gets a Success result.
     */
    private val _autoAcceptFaqUri = MutableSharedFlow<String>()
    val autoAcceptFaqUri = _autoAcceptFaqUri.asSharedFlow()

    /**
     * Null until checkToggleableRideType sees a Delivery state. updateDeliveryRideStatus does
     * nothing while it is null.
     */
    private val _deliveryToggleStatus =
        MutableStateFlow<ToggleableRideTypeUiModel?>(null)
    val deliveryToggleStatus =
        _deliveryToggleStatus.asStateFlow()

    /**
     * Null means no AutoAccept state has been loaded yet. Both click handlers treat null as
     * unchecked.
     */
    private val _autoAcceptUiState = MutableStateFlow<ToggleableRideTypeUiModel?>(null)
    val autoAcceptUiStateFlow = _autoAcceptUiState.asStateFlow()

    /**
     * Counts the preference states in the last successful load, e.g. 3 when the list holds
     * AutoAccept, Delivery and MyDestination.
     */
    private val _typeCount = MutableStateFlow(0)
    val typeCount = _typeCount.asStateFlow()

    /**
     * Non-null from the start, so the click handlers can read status before any load.
     */
    private val _myDestinationUiState = MutableStateFlow(MyDestinationUiState())
    val myDestinationUiState = _myDestinationUiState.asStateFlow()

    /**
     * Null until loaded. updatePetServiceUiState returns early while it is null.
     */
    private val _petServiceUiState = MutableStateFlow<ToggleableRideTypeUiModel?>(null)
    val petServiceUiState = _petServiceUiState.asStateFlow()

    /**
     * Starts hidden and is shown only when getPetServiceTooltipVisibility reads true.
     */
    private val _petServiceTooltipVisibility = MutableStateFlow(false)
    val petServiceTooltipVisibility: StateFlow<Boolean>
        get() = _petServiceTooltipVisibility.asStateFlow()

    /**
     * Carries a retry callback. The collector shows the declaration and can invoke the lambda,
     * which re-runs the click that was refused.
     */
    private val _showDailyHealthDeclaration = MutableSharedFlow<() -> Unit>()
    val showDailyHealthDeclaration: SharedFlow<() -> Unit>
        get() = _showDailyHealthDeclaration.asSharedFlow()

    /**
     * Emits the tutorial to show when a dispatch toggle is refused because the tutorial is
     * incomplete.
     */
    private val _tutorialInfo = MutableSharedFlow<TutorialModel>()
    val tutorialInfo = _tutorialInfo.asSharedFlow()

    /**
     * Shared by both dispatch toggles when the server reports fake GPS.
     */
    internal val _fakeLocationDetected = MutableSharedFlow<Unit>()
    val fakeLocationDetected: SharedFlow<Unit> = _fakeLocationDetected.asSharedFlow()

    /**
     * Shared by both dispatch toggles when the server reports scheduled maintenance.
     */
    internal val _handleScheduledMaintenance = MutableSharedFlow<Unit>()
    val handleScheduledMaintenance = _handleScheduledMaintenance.asSharedFlow()

    /**
     * Looks up the FAQ link for the given question and locale. On any non-Success result nothing
     * is emitted, so the UI gets neither a link nor an error.
     */
    fun getFaqUri(questionType: DriverQuestion, locale: AppLocale) {
        launchWithLoading {
            val result = getFaqUriUseCase(
                FaqUriUseCase.FaqParams(
                    questionType = questionType,
                    locale = locale
                )
            )
            if (result is Resource.Success) {
                _autoAcceptFaqUri.emit(result.dataModel)
            }
        }
    }

    // 自动派单与目的地接单互斥：开启自动派单前先关闭目的地接单
    fun actionToAutoAcceptClick() {
        // The handler sorts failures by family: AutoDispatchException and
        // MyDestinationDispatchException each go to their own mapper, and anything else is only
        // logged. Both families are needed because this block may change either toggle.
        launchWithLoading(
            errorHandler = { _, throwable ->
                if (throwable is Exception.AutoDispatchException) {
                    showAutoDispatchError(throwable)
                } else if (throwable is Exception.MyDestinationDispatchException) {
                    showMyDestinationDispatchError(throwable)
                } else {
                    Logger.e(throwable)
                }
            }
        ) {
            // Runs before any server change. If a declaration is due, it throws the auto-dispatch
            // variant, and the handler turns that into the prompt with this click as the retry. If
            // the check itself fails, the click goes on.
            checkNeedDailyHealthDeclaration {
                Exception.AutoDispatchException.HealthDeclarationRequiredException()
            }
            // The target is the inverse of the current UI value; with a null state the target is
            // on, since false.not() is true.
            val isAutoAcceptActivated = autoAcceptUiStateFlow.value?.checked ?: false
            var myDestinationDispatchResult: MyDestinationUiState? = null
            // My-destination is switched off only when active, so an ordinary change of
            // auto-accept makes one server call. If this call throws, auto-dispatch is never
            // changed.
            if (myDestinationUiState.value.status.isActive) {
                myDestinationDispatchResult = changeMyDestinationDispatchState(false)
                    .also { result -> _myDestinationUiState.update { result } }
            }
            // Example: checked was true, so false is requested. The returned checked comes from
            // the server response, not from the request, and it picks the toast below.
            val autoDispatchResult = changeAutoDispatchState(isAutoAcceptActivated.not())
            val toastResource =
                if (autoDispatchResult.checked) R.string.txt_toast_automatic_dispatch_request_accepted
                else R.string.txt_toast_automatic_dispatch_request_rejected
            _toastMessage.emit(resourceProvider.getString(toastResource))
            // The destination state is written as soon as its call returns. The auto-accept state
            // is written only after both calls return; if that call throws, it is not updated here.
            _autoAcceptUiState.emit(autoDispatchResult)
            myDestinationDispatchResult?.let { result -> _myDestinationUiState.update { result } }
        }
    }

    // 开启目的地接单前先关闭自动派单
    fun actionToMyDestinationClick() {
        // Uses the same routing as actionToAutoAcceptClick, since this block may also change both
        // toggles.
        launchWithLoading(
            errorHandler = { _, throwable ->
                if (throwable is Exception.AutoDispatchException) {
                    showAutoDispatchError(throwable)
                } else if (throwable is Exception.MyDestinationDispatchException) {
                    showMyDestinationDispatchError(throwable)
                } else {
                    Logger.e(throwable)
                }
            }
        ) {
            // A due declaration throws the my-destination variant, so the retry re-runs this
            // click.
            checkNeedDailyHealthDeclaration { Exception.MyDestinationDispatchException.HealthDeclarationRequiredException() }
            // Both current values are captured before any call, so the destination target is the
            // inverse of what was shown at click time.
            val autoDispatchUiStatus = autoAcceptUiStateFlow.value?.checked ?: false
            val myDestinationStatus = myDestinationUiState.value.status.isActive
            var autoDispatchUiState: ToggleableRideTypeUiModel? = null
            // Auto-accept is switched off first and its state is written at once. If the
            // destination call then throws, auto-accept stays off and no toast is shown for it.
            if (autoDispatchUiStatus) {
                autoDispatchUiState = changeAutoDispatchState(false)
                    .also { _autoAcceptUiState.emit(it) }
            }
            val result = changeMyDestinationDispatchState(myDestinationStatus.not())
            // The toast and a second write of the same auto-accept state happen only when
            // auto-accept was switched off above. A StateFlow ignores a repeated equal value.
            if (autoDispatchUiState != null) {
                val toastResource =
                    if (autoDispatchUiState.checked) R.string.txt_toast_automatic_dispatch_request_accepted
                    else R.string.txt_toast_automatic_dispatch_request_rejected
                _toastMessage.emit(resourceProvider.getString(toastResource))
                _autoAcceptUiState.emit(autoDispatchUiState)
            }
            // showToast is forced to true so the collector announces the new destination state;
            // changeMyDestinationDispatchState itself returns showToast false.
            _myDestinationUiState.update { result.copy(showToast = true) }
        }
    }

    /**
     * Maps each auto-dispatch failure to its UI event. The when is exhaustive over the sealed
     * subtypes, so a new subtype must be added here. In the health case, actionToAutoAcceptClick
     * is passed as the callback, and it checks the declaration again when re-run.
     */
    private fun showAutoDispatchError(exception: Exception.AutoDispatchException) {
        launchWithCatching {
            when (exception) {
                is Exception.AutoDispatchException.HealthDeclarationRequiredException ->
                    openDailyHealthDeclaration { actionToAutoAcceptClick() }
                is Exception.AutoDispatchException.IncompleteTutorialException -> checkDriverTutorial()
                is Exception.AutoDispatchException.SpoofedGPSException -> _fakeLocationDetected.emit(Unit)
                is Exception.AutoDispatchException.MaintenanceException -> _handleScheduledMaintenance.emit(Unit)
                is Exception.AutoDispatchException.UnexpectedException -> {
                    _vibrateEvent.emit(Unit)
                    // Unlike the my-destination path, this message goes to the adUpdateFailMessage
                    // state, not to a toast.
                    _adUpdateFailMessage.value = exception.message
                }
            }
        }
    }

    /**
     * Applies the same mapping for my-destination failures, with actionToMyDestinationClick as the
     * retry callback.
     */
    private fun showMyDestinationDispatchError(exception: Exception.MyDestinationDispatchException) {
        launchWithCatching {
            when (exception) {
                is Exception.MyDestinationDispatchException.HealthDeclarationRequiredException ->
                    openDailyHealthDeclaration { actionToMyDestinationClick() }
                is Exception.MyDestinationDispatchException.IncompleteTutorialException -> checkDriverTutorial()
                is Exception.MyDestinationDispatchException.SpoofedGPSException -> _fakeLocationDetected.emit(Unit)
                is Exception.MyDestinationDispatchException.ScheduledMaintenanceException ->
                    _handleScheduledMaintenance.emit(Unit)
                is Exception.MyDestinationDispatchException.UnexpectedException -> {
                    _vibrateEvent.emit(Unit)
                    // orEmpty covers the nullable Throwable.message; this subtype is built with
                    // its default text when no message is given.
                    _toastMessage.emit(exception.message.orEmpty())
                }
            }
        }
    }


    /***
     * 读取服务偏好状态，并更新各个开关的 UI 状态
     */
    fun checkToggleableRideType() {
        // Loads all preferences and fans each state out to its own flow. A kind missing from the
        // list leaves its flow unchanged, and an Error or Loading result changes nothing, not even
        // typeCount.
        launchOnLoading(viewModelScope) {
            when (val result = getServicePreferenceStateUseCase(Unit)) {
                is Resource.Success -> {
                    val stateList = result.dataModel.stateList
                    // Written before the individual states are emitted.
                    _typeCount.value = stateList.size
                    stateList.forEach { state ->
                        when (state) {
                            is ServicePreferenceStateUseCase.ServicePreferenceState.AutoAccept -> {
                                _autoAcceptUiState.emit(
                                    ToggleableRideTypeUiModel(
                                        enabled = state.enable,
                                        checked = state.checked
                                    )
                                )
                            }
                            is ServicePreferenceStateUseCase.ServicePreferenceState.Delivery -> {
                                _deliveryToggleStatus.emit(
                                    ToggleableRideTypeUiModel(
                                        enabled = state.enable,
                                        checked = state.checked
                                    )
                                )
                            }

                            is ServicePreferenceStateUseCase.ServicePreferenceState.PetService -> {
                                _petServiceUiState.emit(
                                    ToggleableRideTypeUiModel(
                                        enabled = state.enable,
                                        checked = state.checked
                                    )
                                )
                            }
                            is ServicePreferenceStateUseCase.ServicePreferenceState.MyDestination -> {
                                // showToast is false so that a plain reload does not trigger the
                                // destination toast.
                                _myDestinationUiState.emit(
                                    MyDestinationUiState(
                                        showToast = false,
                                        status = state.destinationStatus
                                    )
                                )
                            }
                        }
                    }
                }
                is Resource.Error, is Resource.Loading -> Unit
            }
        }
    }


    /**
     * Asks the server to flip pet service from the shown value, then writes back what the server
     * reports rather than the requested value. Example: shown checked=true requests false, and a
     * reply with petServiceAvailable=true keeps the toggle on and emits the accepted toast. A
     * non-Success result or a null availability leaves both state and toast untouched.
     */
    private fun updatePetServiceUiState() {
        launchOnLoading(viewModelScope) {
            val currentValue = _petServiceUiState.value ?: return@launchOnLoading
            val result = setPetServiceActiveUseCase(!currentValue.checked)
            if (result !is Resource.Success) return@launchOnLoading
            val petServiceAvailable = result.dataModel?.petServiceAvailable ?: return@launchOnLoading
            _petServiceUiState.update { it?.copy(checked = petServiceAvailable) }
            if (petServiceAvailable) {
                _toastMessage.emit(resourceProvider.getString(R.string.txt_toast_pet_service_request_accepted))
            } else {
                _toastMessage.emit(resourceProvider.getString(R.string.txt_toast_pet_service_request_rejected))
            }
        }
    }

    /**
     * Sends the requested state and either returns a UI model or throws. Only ChangeAutoAccept
     * returns, with enabled forced to true and checked taken from the server response. Each
     * refusal maps to its AutoDispatchException subtype. Error becomes UnexpectedException with
     * the error text, and a null message becomes the text "null" through toString. Loading is also
     * treated as unexpected.
     */
    @Throws(
        Exception.AutoDispatchException.HealthDeclarationRequiredException::class,
        Exception.AutoDispatchException.IncompleteTutorialException::class,
        Exception.AutoDispatchException.SpoofedGPSException::class,
    )
    private suspend fun changeAutoDispatchState(
        checked: Boolean,
    ): ToggleableRideTypeUiModel {
        return when (val result =
            changeAutoDispatchUseCase(ChangeAutoDispatchUseCase.Param(checked))) {
            is Resource.Success -> {
                when (val dataModel = result.dataModel) {
                    is ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.ChangeAutoAccept -> {
                        ToggleableRideTypeUiModel(
                            enabled = true,
                            checked = dataModel.onlineResponse.autoDispatch
                        )
                    }
                    is ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.NeedToHealthDeclare -> {
                        throw Exception.AutoDispatchException.HealthDeclarationRequiredException()
                    }
                    is ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.TutorialNotComplete -> {
                        throw Exception.AutoDispatchException.IncompleteTutorialException()
                    }
                    is ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.FakeGpsDetected -> {
                        throw Exception.AutoDispatchException.SpoofedGPSException()
                    }
                    is ChangeAutoDispatchUseCase.ChangeAutoDispatchResult.ScheduledMaintenance -> {
                        throw Exception.AutoDispatchException.MaintenanceException()
                    }
                }
            }
            is Resource.Error -> {
                throw Exception.AutoDispatchException.UnexpectedException(
                    result.errorModel?.message.toString()
                )
            }
            is Resource.Loading -> {
                throw Exception.AutoDispatchException.UnexpectedException()
            }
        }
    }

    /**
     * Flips delivery from the shown value and does nothing while the state is null. Only the
     * DELIVERY entry is sent, with its id as a string.
     */
    fun updateDeliveryRideStatus() {
        launchOnLoading(viewModelScope) {
            _deliveryToggleStatus.value?.let { currentValue ->
                currentValue.copy(checked = currentValue.checked.not())
            }?.let { newValue ->
                val result = setRideTypesUseCase(
                    RideTypesUpdateParam(
                        updateAvailableRideTypes = listOf(
                            RideTypeAvailable(
                                type = RideType.DELIVERY.id.toString(),
                                enable = newValue.checked
                            )
                        )
                    )
                )
                when (result) {
                    is Resource.Success -> {
                        // The success payload is taken as the set of active ride types. Delivery
                        // counts as on only if it contains DELIVERY, whatever was requested.
                        val isDeliveryRideActivated = result.dataModel.contains(RideType.DELIVERY)
                        if (isDeliveryRideActivated) {
                            _toastMessage.emit(resourceProvider.getString(R.string.txt_toast_delivery_request_accepted))
                        } else {
                            _toastMessage.emit(resourceProvider.getString(R.string.txt_toast_delivery_request_rejected))
                        }
                        _deliveryToggleStatus.update {
                            it?.copy(
                                checked = isDeliveryRideActivated
                            )
                        }
                    }
                    is Resource.Error, is Resource.Loading -> Unit
                }
            }
        }
    }


    /***
     * 根据司机状态刷新目的地接单的 UI 状态
     */
    fun updateDriverState(showToast: Boolean) {
        // Refreshes the my-destination status fields from driver status and keeps the other fields
        // of the state. showToast is passed through, so the caller chooses whether the UI
        // announces the change. A non-Success result leaves the state as it is.
        launchOnLoading(viewModelScope) {
            val driverStatus = getDriverStatusUseCase(Unit)
            if (driverStatus !is Resource.Success) return@launchOnLoading
            val result = driverStatus.dataModel
            _myDestinationUiState.update {
                val newStatus = it.status.copy(
                    isActive = result.myDestinationDispatch,
                    available = result.myDestinationAvailable,
                    isVisible = result.myDestinationVisible,
                    point = result.myDestinationPoint,
                    unavailableReason = result.myDestinationUnavailableReason,
                    todayCount = result.todayMyDestinationDispatchCount,
                    dailyLimit = result.dailyMyDestinationDispatchLimit,
                )

                it.copy(
                    showToast = showToast,
                    status = newStatus,
                )
            }
        }
    }

    /**
     * A null payload counts as hidden, and a non-Success result leaves the current visibility.
     */
    fun getPetServiceTooltipVisibility() {
        viewModelScope.launch {
            val result = getPetServiceToggleTooltipStatusUseCase(Unit)
            if (result is Resource.Success) {
                _petServiceTooltipVisibility.emit(result.dataModel ?: false)
            }
        }
    }

    /**
     * Persists the dismissal first and hides the tooltip locally only if that call succeeds.
     */
    fun hidePetServiceTooltip() {
        viewModelScope.launch {
            if (setPetServiceToggleTooltipStatusUseCase(false) is Resource.Success) {
                _petServiceTooltipVisibility.emit(false)
            }
        }
    }

    /**
     * Both calls start their own coroutines and return at once, so the tooltip dismissal does not
     * wait for the toggle's result.
     */
    fun onTogglePetService() {
        viewModelScope.launch {
            updatePetServiceUiState()
            hidePetServiceTooltip()
        }
    }

    /**
     * Throws the caller's exception only when the use case succeeds and reports that a declaration
     * is needed; any other result lets the caller go on. The factory lets each toggle throw its
     * own family, so the matching mapper handles it.
     */
    private suspend fun checkNeedDailyHealthDeclaration(orElseThrow: () -> Exception) {
        val result = getDailyHealthDeclarationStateUseCase(Unit)
        if (result !is Resource.Success) return
        if (result.dataModel.needDailyHealthDeclaration)
            throw orElseThrow()
    }

    /**
     * The callback is sent, not run; the collector decides when to invoke it after the
     * declaration.
     */
    internal fun openDailyHealthDeclaration(event: () -> Unit) {
        launchWithCatching {
            _showDailyHealthDeclaration.emit(event)
        }
    }

    /**
     * Requests the destination state; a non-Success result or a null payload becomes
     * UnexpectedException with its default text. Only MyDestinationDispatchUpdate returns: a copy
     * of the current UI state with showToast false, and isActive true only when dispatch is
     * exactly true, so null counts as off. The caller writes the result.
     */
    @Throws(
        Exception.MyDestinationDispatchException.HealthDeclarationRequiredException::class,
        Exception.MyDestinationDispatchException.IncompleteTutorialException::class,
        Exception.MyDestinationDispatchException.SpoofedGPSException::class,
        Exception.MyDestinationDispatchException.ScheduledMaintenanceException::class,
        Exception.MyDestinationDispatchException.UnexpectedException::class,
    )
    private suspend fun changeMyDestinationDispatchState(
        isActive: Boolean,
    ): MyDestinationUiState {
        val result = setMyDestinationDispatchUseCase(SetMyDestinationDispatchUseCase.Param(isActive))
        val dispatchResult = (if (result is Resource.Success) result.dataModel else null)
            ?: throw Exception.MyDestinationDispatchException.UnexpectedException()

        return when (dispatchResult) {
            is SetMyDestinationDispatchUseCase.DispatchResult.MyDestinationDispatchUpdate -> {
                myDestinationUiState.value.copy(
                    showToast = false,
                    status = myDestinationUiState.value.status.copy(isActive = dispatchResult.dispatch == true)
                )
            }
            is SetMyDestinationDispatchUseCase.DispatchResult.NeedToHealthDeclare -> {
                throw Exception.MyDestinationDispatchException.HealthDeclarationRequiredException()
            }
            is SetMyDestinationDispatchUseCase.DispatchResult.TutorialNotComplete -> {
                throw Exception.MyDestinationDispatchException.IncompleteTutorialException()
            }
            is SetMyDestinationDispatchUseCase.DispatchResult.FakeGpsDetected -> {
                throw Exception.MyDestinationDispatchException.SpoofedGPSException()
            }
            is SetMyDestinationDispatchUseCase.DispatchResult.ScheduledMaintenance -> {
                throw Exception.MyDestinationDispatchException.ScheduledMaintenanceException()
            }
        }
    }

    /**
     * Emits a tutorial only when the check succeeds and names an item; otherwise nothing happens.
     * Both error mappers call it.
     */
    internal suspend fun checkDriverTutorial() {
        val result = checkDriverTutorialUseCase(Unit)
        if (result !is Resource.Success) return
        result.dataModel.tutorialItem?.let {
            _tutorialInfo.emit(it)
        }
    }

    /**
     * Two sealed families keep the errors of each toggle apart, so the click handlers can route
     * them by type. Every subtype extends PresentationLayerException with a message.
     */
    sealed class Exception(message: String) : PresentationLayerException(message) {
        sealed class AutoDispatchException(message: String) : Exception(message) {
            class HealthDeclarationRequiredException : AutoDispatchException("")

            class IncompleteTutorialException : AutoDispatchException("")

            class SpoofedGPSException : AutoDispatchException("")

            class MaintenanceException : AutoDispatchException("")

            /**
             * The default text is used when no server message is passed, e.g. for a Loading
             * result.
             */
            class UnexpectedException(
                message: String = "An unexpected error occurred during AutoDispatch.",
            ) : AutoDispatchException(message)
        }

        sealed class MyDestinationDispatchException(message: String) : Exception(message) {
            class HealthDeclarationRequiredException :
                MyDestinationDispatchException("")

            class IncompleteTutorialException : MyDestinationDispatchException("")

            class SpoofedGPSException : MyDestinationDispatchException("")

            class ScheduledMaintenanceException : MyDestinationDispatchException("")

            /**
             * changeMyDestinationDispatchState always constructs this with its default text.
             */
            class UnexpectedException(
                message: String = "An unexpected error occurred during MyDestinationDispatch.",
            ) : MyDestinationDispatchException(message)
        }
    }
}
