/*
 * Backs the hourly rental form: it seeds HourlyRentalUiState from a booking, turns that state into
 * form rows for each rental company, and submits the result. Field edits flow from row callbacks
 * through private setters into mutableUiState. One-off actions (toasts, picker and dialog
 * openings, results) go out on SharedFlows with no replay, so an event emitted while nothing
 * collects is lost. Network calls run through use cases inside launchOnLoading, and images are
 * fetched with RxJava and merged back into the state. hourlyRentalState holds the booking itself
 * and is what the countdown, the extend check and the approval flag read.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import android.graphics.Bitmap
import app.bank.display.FilePartFactory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import booking.HourlyRentalDomainModel as HourlyRental
import app.designsystem.component.MvlImageData
import app.designsystem.component.MvlSampleImageData
import app.bank.display.AppResources
import app.bank.display.calendarType
import app.checkbooking.BookingStatus
import app.checkbooking.RentalCompany
import app.compose.util.LocalizedStringFormatter
import driver.usecase.GetDocumentGuideUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import webview.Optional
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import app.document.usecase.CancelTribeBookingUseCase
import app.document.usecase.CheckBookingConfirmationNumberUseCase
import app.document.usecase.HourlyRentalUpdateUseCase
import app.document.usecase.SyncTribeBookingUseCase
import app.driver.api.Resource
import app.ui.isNotEqualsNRIC
import app.ui.replaceWhitespace
import usecase.UpdateOnlineStateUseCase
import app.util2.isNotNullNorBlank
import app.models.VehicleType
import app.driver.repository.DriverRepositoryImpl
import java.util.Locale

/**
 * uiState starts from a default HourlyRentalUiState. It is filled from a booking only when
 * setHourlyRentalData is called; the constructor does not do this.
 */
class HourlyRentalViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val requestHourlyRentalUpdateUseCase: HourlyRentalUpdateUseCase,
    private val checkBookingConfirmationNumberUseCase: CheckBookingConfirmationNumberUseCase,
    private val syncTribeBookingUseCase: SyncTribeBookingUseCase,
    private val cancelTribeBookingUseCase: CancelTribeBookingUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val resourceProvider: AppResources,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter,
) : BaseViewModel() {
    /* ---------------------Hourly Rental Extend Timer--------------------- */
    fun startTimer() {
        // Ticks at once and then every second until viewModelScope is cancelled. Each tick becomes
        // the current time cut to the whole minute, and distinctUntilChanged passes only the first
        // tick of each new minute, so the label is recomputed once a minute.
        flow {
            while (true) {
                emit(Unit)
                delay(1000L)
            }
        }
            .map { DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0) }
            .distinctUntilChanged()
            .onEach {
                // Whole minutes left until the booking's rentalEndAt, read fresh on each pass, so
                // new times from syncTribeBooking show at the next minute.
                val minutes = Minutes.minutesBetween(DateTime.now(), DateTime(hourlyRentalState.value?.rentalEndAt)).minutes
                val hours = minutes / 60
                val remainingMinutes = minutes % 60
                // Example: 135 minutes gives 2 hours and 15 minutes, shown as "02:15". Hours are
                // not capped, so 1500 minutes shows "25:00".
                mutableTimerValue.emit(String.format("%02d:%02d", hours, remainingMinutes))
            }
            .launchIn(viewModelScope)
    }

    /**
     * The booking passed under this saved-state key, or null if none. syncTribeBooking replaces
     * its start and end times.
     */
    private val hourlyRentalState = MutableStateFlow(
        savedStateHandle.get<HourlyRental?>("_hourlyRentalCarUpdateActivity/EXTRA_HOURLY_RENTAL"),
    )

    val hourlyRentalData: StateFlow<HourlyRental?>
        get() = hourlyRentalState.asStateFlow()
    /**
     * Computed once, on first read, from the booking status at that moment; later changes to
     * hourlyRentalState do not update it. It is true for APPROVED or USING and decides whether a
     * submit is sent as an edit.
     */
    private val approved: Boolean by lazy {
        val status = hourlyRentalState.value?.status
        status == BookingStatus.APPROVED || status == BookingStatus.USING
    }
    /**
     * Each entry pairs a display label with the enum it selects. It is built lazily, so the
     * resource strings are read on first use. setHourlyRentalData looks up labels here by enum.
     */
    val companyList: List<Pair<String, RentalCompany>> by lazy { rentalCompanyOptions() }
    /**
     * Label-to-value pairs for the colour dropdown; the value is what carColour stores.
     */
    private val carColourList: List<Pair<String, String>> by lazy { carColourOptions() }
    /**
     * Label-to-integer pairs for the type dropdown; the integer is what carType stores.
     */
    private val carTypeList: List<Pair<String, Int>> by lazy { carTypeOptions() }


    /* ---------------------ui value--------------------- */
    private val mutableUiState = MutableStateFlow(HourlyRentalUiState())
    /**
     * All changes go through update, which copies the current state atomically, so two edits in
     * quick succession do not overwrite each other.
     */
    val uiState = mutableUiState.asStateFlow()

    /* ---------------------event sharedFlow--------------------- */
    private val toastEventMessage = MutableSharedFlow<String>()
    /**
     * Carries toast text for request errors and validation failures.
     */
    val errorToastMessage: SharedFlow<String> = toastEventMessage.asSharedFlow()
    /**
     * Carries the chosen date and whether it is the start (true) or the end (false) date.
     */
    private val openTimePickerEventFlow = MutableSharedFlow<Pair<DateTime, Boolean>>()
    val openTimePicker: SharedFlow<Pair<DateTime, Boolean>>
        get() = openTimePickerEventFlow.asSharedFlow()
    /**
     * Asks for the image picker for one slot. The slot is told apart by its index: 0 for booking
     * confirmation and 1 for PH decal, as set in setHourlyRentalData.
     */
    private val openImageSelectDialogEventFlow = MutableSharedFlow<MvlImageData>()
    val openImageSelectDialog: SharedFlow<MvlImageData>
        get() = openImageSelectDialogEventFlow.asSharedFlow()
    private val openSampleImageDialogEventFlow = MutableSharedFlow<MvlSampleImageData>()
    val openSampleImageDialog: SharedFlow<MvlSampleImageData>
        get() = openSampleImageDialogEventFlow.asSharedFlow()
    /**
     * Holds the latest edited image data for the screen to apply. As a StateFlow it does not
     * deliver a value equal to the current one again; initImageDataUpdate gets round this by
     * resetting it to null.
     */
    private val imageDataUpdateFlow = MutableStateFlow<MvlImageData?>(null)
    val imageDataUpdate: StateFlow<MvlImageData?>
        get() = imageDataUpdateFlow.asStateFlow()
    /**
     * Fires once the submit request succeeds.
     */
    private val resultHourlyRentalUpdateFlow = MutableSharedFlow<Unit>()
    val resultHourlyRentalUpdate: SharedFlow<Unit>
        get() = resultHourlyRentalUpdateFlow.asSharedFlow()
    private val imagePreviewFlow = MutableSharedFlow<MvlImageData>()
    val showImagePreview: SharedFlow<MvlImageData>
        get() = imagePreviewFlow.asSharedFlow()
    /**
     * Fires after a successful sync, when hourlyRentalState already holds the new times.
     */
    private val responseSyncTribeBookingFlow = MutableSharedFlow<Unit>()
    val responseSyncTribeBooking: SharedFlow<Unit>
        get() = responseSyncTribeBookingFlow.asSharedFlow()
    /**
     * Fires after a successful cancel, after the online-state update has been sent.
     */
    private val mutableResponseCancelTribeBooking = MutableSharedFlow<Unit>()
    val responseCancelTribeBooking: SharedFlow<Unit>
        get() = mutableResponseCancelTribeBooking.asSharedFlow()

    /* ---------------------document guide--------------------- */
    private val mutableDocumentGuide = MutableStateFlow<HourlyRentalGuide?>(null)
    /**
     * Guide loaded by getDocumentGuide; it stays null until a request succeeds.
     */
    val getDocumentGuide = mutableDocumentGuide.asStateFlow()

    /* ---------------------hourly rental extend timer--------------------- */
    private val mutableTimerValue = MutableStateFlow<String?>(null)
    /**
     * Remaining rental time as HH:MM text; null until the first tick of startTimer.
     */
    val timerValue = mutableTimerValue.asStateFlow()

    /**
     * Fetches the guide for the field's value and stores it with the given status. Any result
     * other than success leaves the previous guide in place and shows no message.
     */
    fun getDocumentGuide(
        documentField: DocumentField,
        documentStatusType: DocumentStatus2
    ) {
        launchOnLoading(viewModelScope) {
            when (
                val response = getDocumentGuideUseCase(
                    GetDocumentGuideUseCase.DocumentGuideParam(documentField.value)
                )
            ) {
                is Resource.ResourceSuccess -> {
                    mutableDocumentGuide.value = HourlyRentalGuide(response.dataModel, documentStatusType)
                }
                else -> { }
            }
        }
    }

    /**
     * Does nothing when no booking or no id is held. On success only the start and end times from
     * the response are copied into the booking, and other fields stay as they were. An error shows
     * the server message, or the generic fail text when there is none.
     */
    fun syncTribeBooking() {
        hourlyRentalState.value?.id?.let {
            launchOnLoading(viewModelScope) {
                when (val resource = syncTribeBookingUseCase(SyncTribeBookingUseCase.Param(it))) {
                    is Resource.Success -> {
                        hourlyRentalState.update { item ->
                            item?.copy(
                                rentalStartAt = resource.dataModel.rentalStartAt,
                                rentalEndAt = resource.dataModel.rentalEndAt
                            )
                        }
                        // Emitted after the update, so collectors reading hourlyRentalData already
                        // see the new times.
                        responseSyncTribeBookingFlow.emit(Unit)
                    }
                    is Resource.ResourceError -> toastEventMessage.emit(
                        resource.errorModel?.message
                            ?: resourceProvider.getString(R.string.fail),
                    )

                    is Resource.Loading -> {}
                }
            }
        }
    }

    /**
     * Needs a booking id, as syncTribeBooking does. On success the driver is first set offline
     * through updateOnlineStateUseCase with false and null, and then the cancel event fires.
     * Errors show the server message or the generic fail text.
     */
    fun cancelTribeBooking() {
        hourlyRentalState.value?.id?.let {
            launchOnLoading(viewModelScope) {
                when (val resource = cancelTribeBookingUseCase(CancelTribeBookingUseCase.Param(it))) {
                    is Resource.Success -> {
                        updateOnlineStateUseCase(
                            UpdateOnlineStateUseCase.Param(false, null)
                        )
                        mutableResponseCancelTribeBooking.emit(Unit)
                    }
                    is Resource.ResourceError -> {
                        toastEventMessage.emit(
                            resource.errorModel?.message
                                ?: resourceProvider.getString(R.string.fail),
                        )
                    }

                    is Resource.Loading -> {}
                }
            }
        }
    }

    /**
     * Public read of the approval flag fixed on first access.
     */
    val isApproved: Boolean
        get() = approved

    fun showImagePreview(imageData: MvlImageData) {
        viewModelScope.launch {
            imagePreviewFlow.emit(imageData)
        }
    }

    /**
     * Publishes edited image data on imageDataUpdate without changing uiState.
     */
    fun requestImageDataUpdate(imageData: MvlImageData) {
        viewModelScope.launch {
            imageDataUpdateFlow.emit(imageData)
        }
    }

    /**
     * Call this after an update has been handled, so that the next identical image data is still
     * delivered.
     */
    fun initImageDataUpdate() {
        viewModelScope.launch {
            imageDataUpdateFlow.emit(null)
        }
    }

    /**
     * Publishes a copy of the current booking confirmation image with its URL and file cleared.
     * uiState keeps the image until the edited data is applied with setBookingConfirmationImage.
     */
    private fun emitBookingConfirmationImageDelete() {
        viewModelScope.launch {
            imageDataUpdateFlow.emit(
                mutableUiState.value.bookingConfirmationImage.copy(
                    imageUrl = null,
                    file = null
                )
            )
        }
    }

    /**
     * Same as the booking confirmation delete, for the PH decal slot.
     */
    private fun emitPhDecalImageDelete() {
        viewModelScope.launch {
            imageDataUpdateFlow.emit(
                mutableUiState.value.phDecalImage.copy(
                    imageUrl = null,
                    file = null
                )
            )
        }
    }

    /**
     * This select emitter and the ones below only forward the current slot data to a dialog event;
     * none of them change uiState.
     */
    private fun emitPhDecalImageSelect() {
        viewModelScope.launch {
            openImageSelectDialogEventFlow.emit(
                mutableUiState.value.phDecalImage
            )
        }
    }

    private fun emitBookingConfirmationImageSelect() {
        viewModelScope.launch {
            openImageSelectDialogEventFlow.emit(
                mutableUiState.value.bookingConfirmationImage
            )
        }
    }

    private fun emitPhDecalImageSampleSelect() {
        viewModelScope.launch {
            openSampleImageDialogEventFlow.emit(
                mutableUiState.value.phDecalImageSample
            )
        }
    }

    private fun emitBookingConfirmationSampleSelect() {
        viewModelScope.launch {
            openSampleImageDialogEventFlow.emit(
                mutableUiState.value.bookingConfirmationImageSample
            )
        }
    }

    /**
     * Hides the date picker before asking for a time, so the two pickers are not open together.
     * The flag tells the collector which date the result belongs to.
     */
    fun openTimePicker(
        selectedDate: DateTime,
        isStartDate: Boolean,
    ) {
        toggleDateTimePicker(false)
        viewModelScope.launch {
            openTimePickerEventFlow.emit(selectedDate to isStartDate)
        }
    }

    /**
     * Sends no request when the number is null or blank. A successful response yields at most one
     * error message. The verify model is stored only when there is no error; otherwise just the
     * error is set.
     */
    fun checkBookingConfirmationNumber() {
        mutableUiState.value.bookingConfirmationNumber?.let { bookingConfirmNumber ->
            if (bookingConfirmNumber.isBlank()) {
                return
            }
            launchOnLoading(viewModelScope) {
                when (val response = checkBookingConfirmationNumberUseCase(CheckBookingConfirmationNumberUseCase.Param(bookingConfirmNumber))) {
                    is Resource.Success -> {
                        val bookingNumberError = when {
                            // An isPhv of null counts the same as true; only an explicit false
                            // gives the not-PHV error.
                            response.dataModel.isPhv != false -> {
                                when {
                                    // Expiry is checked before the NRIC match, so an expired
                                    // booking with a mismatched NRIC reports only the expiry.
                                    response.dataModel.bookingEndDateTime.isBeforeNow -> resourceProvider.getString(R.string.error_booking_confirmation_in_expired)
                                    // Compares the booking's last four NRIC characters with the
                                    // last four characters of the driver's stored NRIC.
                                    response.dataModel.last4CharactersNric.isNotEqualsNRIC(
                                        driverRepository.driverNric?.takeLast(4)
                                    ) -> resourceProvider.getString(R.string.error_booking_confirmation_in_mismatch)
                                    else -> null
                                }
                            }
                            else -> {
                                resourceProvider.getString(R.string.error_booking_confirmation_in_not_PHV)
                            }
                        }

                        // Example: a PHV booking that ends in the future with a matching NRIC
                        // gives a null error, so the response is kept as the verify model.
                        if(bookingNumberError.isNotNullNorBlank()) {
                            mutableUiState.update {
                                it.copy(
                                    bookingConfirmationNumberError = bookingNumberError
                                )
                            }
                        } else {
                            mutableUiState.update {
                                it.copy(
                                    bookingConfirmationNumberVerifyModel = response.dataModel,
                                    bookingConfirmationNumberError = bookingNumberError
                                )
                            }
                        }
                    }
                    is Resource.ResourceError -> {
                        val bookingNumberError = when {
                            // This known not-found code maps to a local message. Otherwise the
                            // server message is shown, or a generic server error when that message
                            // is blank.
                            response.errorModel?.code == "tribe_car_info_not_found" -> resourceProvider.getString(R.string.error_booking_confirmation_in_not_exist)
                            response.errorModel?.message.isNullOrBlank() -> resourceProvider.getString(R.string.error_booking_confirmation_in_server_error)
                            else -> response.errorModel?.message.orEmpty()
                        }
                        mutableUiState.update {
                            it.copy(
                                bookingConfirmationNumberError = bookingNumberError
                            )
                        }
                    }
                    is Resource.Loading -> {}
                }
            }
        }
    }

    /**
     * Sets whether the picker is visible and which date it edits. isStartDate defaults to true, so
     * a plain hide call also resets it to the start date.
     */
    fun toggleDateTimePicker(
        isVisible: Boolean,
        isStartDate: Boolean = true,
    ) {
        mutableUiState.update {
            it.copy(
                showDatePicker = isVisible,
                isStartDatePicker = isStartDate,
            )
        }
    }

    /**
     * Stores the enum name as the company string and the label as its display text, then closes
     * the dialog.
     */
    fun selectRentalCompanyDialog(company: Pair<String, RentalCompany>) {
        mutableUiState.update {
            it.copy(
                rentalCompanyVisibleText = company.first,
                rentalCompany = company.second.name,
                showRentalCompanyDialog = false,
            )
        }
    }

    fun toggleRentalCompanyDialog() {
        mutableUiState.update {
            it.copy(
                showRentalCompanyDialog = !it.showRentalCompanyDialog,
            )
        }
    }

    /**
     * Fills the whole form from a booking and overwrites every field set below, so earlier edits
     * to those fields are lost. A null booking clears them and opens the company dialog.
     */
    fun setHourlyRentalData(hourlyRental: HourlyRental?) {
        val rentalCompanyName = hourlyRental?._rentalCompany
        // The label is looked up by enum; a company not in companyList leaves the visible text
        // null.
        val visibleName = companyList.find { it.second == hourlyRental?.rentalCompany }?.first
        val shouldShowRentalCompanyDialog = rentalCompanyName.isNullOrBlank()

        mutableUiState.update {
            // The calendar type follows the driver's current region. Each image slot starts in a
            // loading state only when the booking has an image URL for it. Sample slots always
            // start loading, until setSampleImageData fills them.
            it.copy(
                rentalCompany = rentalCompanyName,
                rentalCompanyVisibleText = visibleName,
                showRentalCompanyDialog = shouldShowRentalCompanyDialog,
                calendarType = calendarType(RegionConfiguration.fromCode(regionCode.value)),
                carMaker = hourlyRental?.maker,
                carModel = hourlyRental?.model,
                carColour = hourlyRental?.color,
                carType = hourlyRental?.carType,
                vehiclePlateNumber = hourlyRental?.requestPlate,
                bookingConfirmationNumber = hourlyRental?.bookingConfirmationNumber,
                selectedStartDate = hourlyRental?.rentalStartAt?.let { dateTime -> DateTime(dateTime) },
                selectedEndDate = hourlyRental?.rentalEndAt?.let { dateTime -> DateTime(dateTime) },
                bookingConfirmationImage = MvlImageData(
                    index = 0,
                    needLoading = hourlyRental?.bookingConfirmationImage.isNotNullNorBlank()
                ),
                bookingConfirmationImageSample = MvlSampleImageData(
                    needLoading = true,
                ),
                phDecalImage = MvlImageData(
                    index = 1,
                    needLoading = hourlyRental?.phDecalImage.isNotNullNorBlank()
                ),
                phDecalImageSample = MvlSampleImageData(
                    needLoading = true
                ),
            )
        }

        // A null URL makes loadImageBitmap return at once and leaves the slot as set above.
        // Otherwise the bitmap arrives later on the main thread, is merged into the latest state
        // and clears needLoading.
        hourlyRental?.bookingConfirmationImage.apply {
            loadImageBitmap(this) { bitmap ->
                viewModelScope.launch {
                    mutableUiState.update {
                        it.copy(
                            bookingConfirmationImage = it.bookingConfirmationImage.copy(
                                bitmap = bitmap,
                                needLoading = false
                            )
                        )
                    }
                }
            }
        }

        // Same loading path, for the PH decal image.
        hourlyRental?.phDecalImage.apply {
            loadImageBitmap(this) { bitmap ->
                viewModelScope.launch {
                    mutableUiState.update {
                        it.copy(
                            phDecalImage = it.phDecalImage.copy(
                                bitmap = bitmap,
                                needLoading = false
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches the image on the io scheduler and calls onFinished on the main thread with the
     * unwrapped bitmap value, which may be null. The subscription is added to the inherited
     * disposables container.
     */
    private fun loadImageBitmap(imageUrl: String?, onFinished: (Bitmap?) -> Unit) {
        imageUrl ?: return
        FilePartFactory.getImageFromUrlOrS3(imageUrl, 400, 400)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bitmap ->
                onFinished.invoke(bitmap.value)
            }
            .addTo(disposables)
    }

    /**
     * These private setters are reached only through the row callbacks built in the create*Item
     * methods.
     */
    private fun setVehiclePlateNumber(number: String) {
        mutableUiState.update {
            it.copy(
                vehiclePlateNumber = number
            )
        }
    }

    private fun setCarMaker(maker: String) {
        mutableUiState.update {
            it.copy(
                carMaker = maker
            )
        }
    }

    private fun setCarModel(model: String) {
        mutableUiState.update {
            it.copy(
                carModel = model
            )
        }
    }

    private fun setCarColour(colour: String) {
        mutableUiState.update {
            it.copy(
                carColour = colour
            )
        }
    }

    /**
     * Dropdown values arrive as text, and text that is not an integer stores null; for example "3"
     * becomes 3 and "" becomes null.
     */
    private fun setCarType(type: String)  {
        mutableUiState.update {
            it.copy(
                carType = type.toIntOrNull()
            )
        }
    }

    /**
     * Replaces the whole booking confirmation slot, including bitmap and file, with the given
     * data.
     */
    fun setBookingConfirmationImage(imageData: MvlImageData) {
        mutableUiState.update {
            it.copy(
                bookingConfirmationImage = imageData
            )
        }
    }

    /**
     * Replaces the whole PH decal slot with the given data.
     */
    fun setPhDecalImage(imageData: MvlImageData) {
        mutableUiState.update {
            it.copy(
                phDecalImage = imageData,
            )
        }
    }

    fun setSelectedStartDate(startDateTime: DateTime?) {
        mutableUiState.update {
            it.copy(
                selectedStartDate = startDateTime,
            )
        }
    }

    fun setSelectedEndDate(endDateTime: DateTime?) {
        mutableUiState.update {
            it.copy(
                selectedEndDate = endDateTime,
            )
        }
    }

    fun setDescriptionList(list: List<DocumentDescription>) {
        mutableUiState.update {
            it.copy(
                descriptionList = list
            )
        }
    }

    /**
     * These on* handlers are the references passed to the image and sample rows, and each one only
     * forwards to its emit* counterpart.
     */
    private fun onBookingConfirmationImageDelete() {
        emitBookingConfirmationImageDelete()
    }
    private fun onPhDecalSampleSelect() {
        emitPhDecalImageSampleSelect()
    }
    private fun onPhDecalImageDelete() {
        emitPhDecalImageDelete()
    }
    private fun onPhDecalImageSelect() {
        emitPhDecalImageSelect()
    }
    private fun onBookingConfirmationImageSelect() {
        emitBookingConfirmationImageSelect()
    }
    private fun onBookingConfirmationSampleSelect() {
        emitBookingConfirmationSampleSelect()
    }

    /**
     * Builds rows for the chosen company; with no company type or any other type, the list is
     * empty.
     */
    fun getHourlyRentalListItem(
        uiState: HourlyRentalUiState,
    ): List<ListItem> {
        return when (uiState.rentalCompanyType) {
            RentalCompany.TRIBECAR -> createTribecarListItems(uiState, resourceProvider)
            RentalCompany.LUMENS -> createLumensListItems(uiState, resourceProvider)
            else -> emptyList()
        }
    }

    /**
     * For TRIBECAR, the dates, plate and model are shown disabled, while maker, type and colour
     * stay editable. No image rows are included.
     */
    private fun createTribecarListItems(
        uiState: HourlyRentalUiState,
        resourceProvider: AppResources
    ): List<ListItem> {
        return listOf(
            // Start Date
            createStartDateItem(uiState, HourlyRentalStatus.Disabled, resourceProvider),

            // End Date
            createEndDateItem(uiState, HourlyRentalStatus.Disabled, resourceProvider),

            // Car Plate
            createVehiclePlateItem(uiState, HourlyRentalStatus.Disabled, resourceProvider),

            // Model
            createCarModelItem(uiState, HourlyRentalStatus.Disabled, resourceProvider),

            // Maker
            createCarMakerItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // TAXI TYPE
            createCarTypeItem(
                uiState,
                HourlyRentalStatus.Enabled,
                carTypeList,
                resourceProvider
            ),

            // Color
            createCarColourItem(
                uiState,
                HourlyRentalStatus.Enabled,
                carColourList,
                resourceProvider
            )
        )
    }

    /**
     * For LUMENS every row is editable. The image rows follow the dates, each sample placed before
     * its upload slot, and the returned list keeps this order.
     */
    private fun createLumensListItems(
        uiState: HourlyRentalUiState,
        resourceProvider: AppResources,
    ): List<ListItem> {
        return listOf(
            // Maker (editable)
            createCarMakerItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // Model (editable)
            createCarModelItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // Car Plate
            createVehiclePlateItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // Taxi Type
            createCarTypeItem(uiState, HourlyRentalStatus.Enabled, carTypeList, resourceProvider),

            // Color
            createCarColourItem(
                uiState,
                HourlyRentalStatus.Enabled,
                carColourList,
                resourceProvider
            ),

            // Start Date
            createStartDateItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // End Date
            createEndDateItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // booking-confirmation sample
            createBookingConfirmationSampleItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // booking-confirmation image (editable)
            createBookingConfirmationImageItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            //  ph decal sample
            createPhDecalSampleItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),

            // ph decal image (editable)
            createPhDecalItem(uiState, HourlyRentalStatus.Enabled, resourceProvider),
        )
    }

    /**
     * Formats the start date with the localizing formatter, or shows empty text when none is set.
     * A click opens the date picker for the start date.
     */
    private fun createStartDateItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.hourly_rental_input_rental_start_at),
        type = RentalFormItem.Time(
            value = uiState.getStartDate?.let {
                dateTimeLocalizeFormatter.getLocalizedString(it, "dd/MM/YYYY HH:mm")
            }.orEmpty(),
            onClicked = ::showStartDatePicker
        ),
        status = status
    )

    private fun showStartDatePicker() {
        toggleDateTimePicker(true,true)
    }

    /**
     * Mirror of the start row; a click opens the picker with isStartDate false.
     */
    private fun createEndDateItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.hourly_rental_input_rental_end_at),
        type = RentalFormItem.Time(
            value = uiState.getEndDate?.let {
                dateTimeLocalizeFormatter.getLocalizedString(it, "dd/MM/YYYY HH:mm")
            }.orEmpty(),
            onClicked = ::showEndDatePicker
        ),
        status = status
    )

    private fun showEndDatePicker() {
        toggleDateTimePicker(true,false)
    }

    /**
     * Plate text is stored as typed; whitespace is removed only when the form is submitted.
     */
    private fun createVehiclePlateItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.hourly_rental_input_taxi_plate_hint),
        type = RentalFormItem.Text(
            value = uiState.getVehiclePlateNumber,
            onChanged = ::onVehiclePlateSelected
        ),
        status = status
    )

    private fun onVehiclePlateSelected(plate: String) {
        setVehiclePlateNumber(plate)
    }

    /**
     * The options pair a localized label with the string value stored in carColour.
     */
    private fun createCarColourItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        options: List<Pair<String, String>>,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.hourly_rental_input_taxi_colour_hint2),
        type = RentalFormItem.Dropdown(
            value = uiState.carColour,
            list = options,
            onClicked = ::onCarColourSelected
        ),
        status = status
    )

    private fun onCarColourSelected(colour: String) {
        setCarColour(colour)
    }

    private fun createCarMakerItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.taxi_form_maker),
        type = RentalFormItem.Text(
            value = uiState.carMaker,
            onChanged = ::onCarMakerSelected,
        ),
        status = status
    )

    private fun onCarMakerSelected(maker: String) {
        setCarMaker(maker)
    }

    private fun createCarModelItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.taxi_form_model),
        type = RentalFormItem.Text(
            value = uiState.getCarModel,
            onChanged = ::onCarModelSelected,
        ),
        status = status
    )

    private fun onCarModelSelected(model: String) {
        setCarModel(model)
    }

    /**
     * Type options are turned into string values for the dropdown, and the current Int is compared
     * as text. The selection is parsed back to an Int in setCarType.
     */
    private fun createCarTypeItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        options: List<Pair<String, Int>>,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.hourly_rental_input_taxi_type_hint),
        type = RentalFormItem.Dropdown(
            value = uiState.carType.toString(),
            list = options.map { it.first to it.second.toString() },
            onClicked = ::onCarTypeSelected
        ),
        status = status
    )

    private fun onCarTypeSelected(type: String) {
        setCarType(type)
    }

    /**
     * Delete and select are separate callbacks: delete publishes a cleared copy, and select opens
     * the picker.
     */
    private fun createBookingConfirmationImageItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.document_booking_confirmation_image_title),
        type = RentalFormItem.Image(
            value = uiState.bookingConfirmationImage,
            onDeleteClicked = ::onBookingConfirmationImageDelete,
            onClicked = ::onBookingConfirmationImageSelect,
        ),
        status = status
    )

    /**
     * The label is built by inserting the booking confirmation title into the general sample title
     * format.
     */
    private fun createBookingConfirmationSampleItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(
            R.string.document_sample_image_title_for,
            resourceProvider.getString(R.string.document_booking_confirmation_image_title)
        ),
        type = RentalFormItem.SampleImage(
            value = uiState.bookingConfirmationImageSample,
            onClicked = ::onBookingConfirmationSampleSelect
        ),
        status = status
    )

    private fun createPhDecalItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(R.string.document_ph_decal_image_title),
        type = RentalFormItem.Image(
            value = uiState.phDecalImage,
            onDeleteClicked = ::onPhDecalImageDelete,
            onClicked = ::onPhDecalImageSelect,
        ),
        status = status
    )

    /**
     * Same as the booking confirmation sample row, for the PH decal.
     */
    private fun createPhDecalSampleItem(
        uiState: HourlyRentalUiState,
        status: HourlyRentalStatus,
        resourceProvider: AppResources
    ) = ListItem(
        label = resourceProvider.getString(
            R.string.document_sample_image_title_for,
            resourceProvider.getString(R.string.document_ph_decal_image_title)
        ),
        type = RentalFormItem.SampleImage(
            value = uiState.phDecalImageSample,
            onClicked = ::onPhDecalSampleSelect
        ),
        status = status
    )

    /**
     * Takes sample URLs only when the guide's images are the HourlyRental variant. Any other
     * variant sets both sample URLs to null and loads nothing, so needLoading keeps its earlier
     * value.
     */
    fun setSampleImageData(documentGuide: HourlyRentalGuide) {
        val documentSampleImage = documentGuide.guideInfo.documentSampleImages
        val hourlyRentalDocument = documentSampleImage as? DocumentSampleImage.HourlyRental
        val bookingConfirmationImage = hourlyRentalDocument?.bookingConfirmationImage
        val decal = hourlyRentalDocument?.decal

        mutableUiState.update {
            it.copy(
                bookingConfirmationImageSample = it.bookingConfirmationImageSample.copy(
                    imageUrl = bookingConfirmationImage
                ),
                phDecalImageSample = it.phDecalImageSample.copy(
                    imageUrl = decal
                ),
            )
        }

        // The loader already calls back on the main thread, so the state is updated directly here.
        if (bookingConfirmationImage != null) {
            loadImageBitmap(bookingConfirmationImage) { bitmap ->
                mutableUiState.update {
                    it.copy(
                        bookingConfirmationImageSample = it.bookingConfirmationImageSample.copy(
                            bitmap = bitmap,
                            needLoading = false
                        )
                    )
                }
            }
        }

        if (decal != null) {
            loadImageBitmap(decal) { bitmap ->
                mutableUiState.update {
                    it.copy(
                        phDecalImageSample = it.phDecalImageSample.copy(
                            bitmap = bitmap,
                            needLoading = false
                        )
                    )
                }
            }
        }
    }

    /**
     * False when no end time is known. Otherwise it is true once fewer than 15 minutes remain: 10
     * minutes left gives true, and 20 gives false. After the end the count turns negative, which
     * is also below 15.
     */
    val availableExtend: Boolean get() {
        val minutes = Minutes.minutesBetween(
            DateTime.now(),
            hourlyRentalState.value?.rentalEndAt?.let { DateTime(it) } ?: return false
        )
        return minutes.isLessThan(Minutes.minutes(15))
    }

    /**
     * Each pair joins a localized label with the enum it selects.
     */
    private fun rentalCompanyOptions(): List<Pair<String, RentalCompany>> {
        return listOf(
            resourceProvider.getString(R.string.hourly_rental_input_taxi_company_tribecar) to RentalCompany.TRIBECAR,
            resourceProvider.getString(R.string.hourly_rental_input_taxi_company_lumens) to RentalCompany.LUMENS,
        )
    }

    /**
     * There are fourteen options. The second value is the lowercase key stored in carColour and
     * sent as the colour on submit.
     */
    private fun carColourOptions(): List<Pair<String, String>> {
        return listOf(
            resourceProvider.getString(R.string.black) to "black",
            resourceProvider.getString(R.string.white) to "white",
            resourceProvider.getString(R.string.silver) to "silver",
            resourceProvider.getString(R.string.grey) to "grey",
            resourceProvider.getString(R.string.blue) to "blue",
            resourceProvider.getString(R.string.red) to "red",
            resourceProvider.getString(R.string.green) to "green",
            resourceProvider.getString(R.string.orange) to "orange",
            resourceProvider.getString(R.string.pink) to "pink",
            resourceProvider.getString(R.string.purple) to "purple",
            resourceProvider.getString(R.string.yellow) to "yellow",
            resourceProvider.getString(R.string.bronze) to "bronze",
            resourceProvider.getString(R.string.brown) to "brown",
            resourceProvider.getString(R.string.gold) to "gold",
        )
    }

    /**
     * Each label joins the form type text with the vehicle class name in brackets; the value is
     * the VehicleType integer.
     */
    private fun carTypeOptions(): List<Pair<String, Int>> {
        return listOf(
            resourceProvider.getString(R.string.taxi_form_type_economy) +" (" + resourceProvider.getString(R.string.vehicle_class_name_Economy) +")" to  VehicleType.Economy.value ,
            resourceProvider.getString(R.string.taxi_form_type_economy_large) +" (" + resourceProvider.getString(R.string.vehicle_class_name_EconomyLarge) +")" to VehicleType.EconomyLarge.value,
        )
    }

    /**
     * The driver's region code, read again from the repository on each access.
     */
    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    /**
     * Submits the form. An invalid form returns quietly with no message. Each later check shows a
     * toast and stops at the first failure. Only when all checks pass is the request built and
     * sent.
     */
    fun validationInputDocument() {
        launchOnLoading(scope = viewModelScope) {
            with(mutableUiState.value) {
                if (!isFormValid) return@launchOnLoading

                // Companies other than TRIBECAR need a file in both image slots.
                if (!isTribecar) {
                    val hasNoImages = listOf(
                        bookingConfirmationImage,
                        phDecalImage,
                    ).any { !it.hasFile }

                    if (hasNoImages) {
                        toastEventMessage.emit(
                            resourceProvider.getString(R.string.document_form_required_required)
                        )
                        return@launchOnLoading
                    }
                }

                // The checks run in this order, so only the first missing field is reported.
                val rental = rentalCompany
                when {
                    rental.isNullOrBlank() -> {
                        toastEventMessage.emit(
                            resourceProvider.getString(R.string.hourly_rental_input_taxi_company_error_required)
                        )
                        return@launchOnLoading
                    }
                    carColour.isNullOrBlank() -> {
                        toastEventMessage.emit(
                            resourceProvider.getString(R.string.hourly_rental_input_taxi_colour_error_required)
                        )
                        return@launchOnLoading
                    }
                    carType == null -> {
                        toastEventMessage.emit(
                            resourceProvider.getString(R.string.hourly_rental_input_taxi_type_error)
                        )
                        return@launchOnLoading
                    }
                    getStartDate == null -> {
                        toastEventMessage.emit(
                            resourceProvider.getString(R.string.hourly_rental_input_rental_start_at_required)
                        )
                        return@launchOnLoading
                    }
                    getEndDate == null -> {
                        toastEventMessage.emit(
                            resourceProvider.getString(R.string.hourly_rental_input_rental_end_at_required)
                        )
                        return@launchOnLoading
                    }
                }

                // Plate, model and confirmation number have their whitespace removed. Image bodies
                // fall back to empty text when no URL is set. Image keys come from the original
                // booking, not from the form. Dates are converted to UTC before formatting, so
                // 18:30 at UTC+8 is sent as 10:30:00 with a Z suffix.
                val requestParam = HourlyRentalUpdateUseCase.UploadHourlyRentalDomainParam(
                    plate = getVehiclePlateNumber.replaceWhitespace(),
                    maker = carMaker.orEmpty(),
                    model = getCarModel.replaceWhitespace(),
                    color = carColour,
                    carType = carType,
                    phDecalImageBody = phDecalImage.imageUrl.orEmpty(),
                    phDecalFile = phDecalImage.file,
                    company = rental,
                    bookingConfirmationImageBody = bookingConfirmationImage.imageUrl.orEmpty(),
                    bookingConfirmationFile = bookingConfirmationImage.file,
                    bookingConfirmationNumber = bookingConfirmationNumber.replaceWhitespace(),
                    rentalStartAt = getStartDate
                        ?.withZone(DateTimeZone.UTC)
                        ?.toString("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        .orEmpty(),
                    rentalEndAt = getEndDate
                        ?.withZone(DateTimeZone.UTC)
                        ?.toString("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        .orEmpty(),
                    userId = null,
                    userModel = null,
                    userRegion = null,
                    userDriverType = null,
                    userCity = null,
                    bookingConfirmationImageKey = hourlyRentalState.value?.bookingConfirmationImage,
                    phDecalImageKey = hourlyRentalState.value?.phDecalImage,
                )

                // isEdit uses the approval flag fixed on first read.
                val result = requestHourlyRentalUpdateUseCase(
                    HourlyRentalUpdateUseCase.Param(
                        isEdit = isApproved,
                        uploadParam = requestParam,
                    )
                )

                // Success fires the result event. An error shows its message, or the server error
                // text when there is none.
                when (result) {
                    is Resource.Success -> resultHourlyRentalUpdateFlow.emit(Unit)
                    is Resource.ResourceError -> toastEventMessage.emit(
                        result.errorModel?.message ?: resourceProvider.getString(R.string.error_booking_confirmation_in_server_error)
                    )
                    is Resource.Loading -> Unit
                }
            }
        }
    }

    /**
     * Keeps only the first line after any leading whitespace, removes all remaining whitespace and
     * upper-cases the result, e.g. "  ab 12\ncd" becomes "AB12". Any earlier verification result
     * and error are cleared, so the number must be checked again.
     */
    fun bookingConfirmationNumberInput(input: String) {
        val containsStartIndex = input.dropWhile {
            it.isWhitespace()
        }.substringBefore("\n")
        val replace = containsStartIndex.replace("\\s".toRegex(), "").uppercase(
            Locale.ROOT
        )

        mutableUiState.update {
            it.copy(
                bookingConfirmationNumber = replace,
                bookingConfirmationNumberVerifyModel = null,
                bookingConfirmationNumberError = null
            )
        }
    }

    /**
     * Replaces each emission of the wrapped flow with the current time at the moment it arrives,
     * ignoring the value. Nothing runs until collect is called.
     */
    class DateTimeFlow constructor(
        private val flow: Flow<Unit>
    ) : Flow<DateTime> {
        /**
         * Discards each upstream value and forwards DateTime.now() to the downstream collector.
         */
        class DateTimeMapCollector<T> constructor(
            private val collector: FlowCollector<DateTime>
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                val time = DateTime.now()
                collector.emit(time)
            }
        }

        override suspend fun collect(collector: FlowCollector<DateTime>) {
            flow.collect(
                DateTimeMapCollector(collector)
            )
        }
    }

    /**
     * Emits Unit at once and then every 1000 ms without end; it stops only when the calling
     * coroutine is cancelled.
     */
    class TimerTickFlow {
        operator suspend fun invoke(collector: FlowCollector<Unit>) {
            while (true) {
                collector.emit(Unit)
                delay(1000)
            }
        }
    }

    /**
     * Converts the bitmap to a file and publishes the current booking confirmation data with that
     * file on imageDataUpdate. The bitmap and URL fields are left as they are, and uiState is not
     * modified. invoke suspends, so it must be called from a coroutine.
     */
    inner class SetBookingConfirmationImage(
        private val bitmap: Bitmap?
    ) {
        suspend operator fun invoke() {
            val imageData = mutableUiState.value.bookingConfirmationImage
            val imageFile = bitmap?.let {
                FilePartFactory.toFile(
                    it,
                    100
                )
            }
            // A null bitmap gives a null file.
            imageDataUpdateFlow.emit(
                imageData.copy(
                    file = imageFile
                )
            )
        }
    }

    /**
     * Same as SetBookingConfirmationImage, for the PH decal slot.
     */
    inner class SetPhDecalImage constructor(
        private val bitmap: Bitmap?
    ) {
        suspend operator fun invoke() {
            val imageData = mutableUiState.value.phDecalImage
            val imageFile = bitmap?.let {
                FilePartFactory.toFile(
                    it,
                    100
                )
            }
            imageDataUpdateFlow.emit(
                imageData.copy(
                    file = imageFile
                )
            )
        }
    }
}
