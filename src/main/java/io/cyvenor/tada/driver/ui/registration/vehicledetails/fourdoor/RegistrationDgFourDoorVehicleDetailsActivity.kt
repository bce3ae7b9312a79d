/*
 * Runs a vehicle details registration form for four-door cars, fixed to the Hong Kong region, on
 * top of FourDoorVehicleDetailsBaseActivity. User edits go one way: text fields, spinners and the
 * save button push values into FourDoorVehicleDetailsViewModel. View-model flows come back the
 * other way and drive visibility, spinner contents and selections, dialogs, errors and the upload
 * buttons. The upload buttons are rebuilt from the view model's photo state into the inherited
 * uploadButtons list, and camera, picker and reset logic reach a button by its position in that
 * list. onCreate must build the views and the subscriptions before the view model is given a
 * driver type and asked for the document.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CarDetailsFormBinding
import app.ui.hide
import app.geo.Region
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt supplies viewScrollUtil during super.onCreate, so the field can only be used from onCreate
 * onward.
 */
@AndroidEntryPoint
class RegistrationDgFourDoorVehicleDetailsActivity : FourDoorVehicleDetailsBaseActivity(){

    /**
     * Always the Hong Kong code, whatever extras the intent carries.
     */
    override val regionCode: String
        get() = Region.HONGKONG.code

    companion object {
        /**
         * Builds the launch intent for this activity; onCreate and the base activity read its
         * extras by the same string keys.
         */
        fun createIntent(activity: BaseRegistrationActivity,fieldList: ArrayList<String>, driverType: DriverType?, hasSteps: Boolean, changeCarModel: Boolean,
                         documentActionType: DocumentActionType): Intent {
            return Intent(activity, RegistrationDgFourDoorVehicleDetailsActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                // A null driver type is stored as 0, and onCreate then falls back to Private if
                // that value doesn't map to a DriverType.
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
                // The step extra is written only for stepped flows, as one past the caller's step;
                // without steps it is left out entirely.
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }

    /**
     * Used only by the scroll listener in bindInputs to keep the search result view placed under
     * the car maker search view.
     */
    @Inject
    lateinit var viewScrollUtil: ViewScrollController

    /**
     * Built on first access with the Hong Kong configuration and the Private driver type, whatever
     * driver type the intent carried; the same processor serves the contact, description and
     * sample image layouts.
     */
    val documentGuideProcessor: DocumentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(RegionConfiguration.HONGKONG, context, DriverType.Private)
    }

    /**
     * Scoped to this activity, so its state survives configuration changes while the views and
     * subscriptions here are rebuilt.
     */
    val viewModel: FourDoorVehicleDetailsViewModel by viewModels()

    /**
     * Not synchronised, so it must only be touched on the main thread; the first access in
     * onCreate inflates the form.
     */
    val binding: CarDetailsFormBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        CarDetailsFormBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: the content view must exist before the pickers, listeners and collectors
     * touch binding. Those are set up before the view model gets a driver type or loads the
     * document, so nothing the load emits arrives with no view to render it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initDatePickers()
        bindInputs()
        observeViewModel()

        // If the extra is missing, the default is Private's enum; if the stored number maps to no
        // DriverType, the elvis falls back to Private again.
        viewModel.initDriverType(DriverType.fromEnum(intent.getIntExtra("_Register/DRIVER_TYPE", DriverType.Private.enum))
            ?: DriverType.Private)
        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    /**
     * Runs on every focus change, so the header is redrawn or hidden each time the window regains
     * focus, not just once.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasSteps) {
            binding.progressBarHeader.showProgress(step, totalSteps)
        } else {
            binding.progressBarHeader.hide()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results stop here and are not passed to the base class at all.
        if (resultCode != RESULT_OK) {
            return
        }
        // The id passed here is the hash of the car-photo button label, matching the id
        // createUploadButton gives that button; the result goes to the button at
        // currentIndex in uploadButtons.
        val handled = DocumentPhotoHandler.onGetDocumentPhotoResult(
            this,
            requestCode,
            data,
            uploadButtons[currentIndex],
            getString(R.string.button_upload, getString(R.string.car_detail_car_photo)).hashCode(),
            currentPhotoFile
        )
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Picker results go to the button at currentIndex under the same car-photo id as camera
     * results; the handler's boolean is returned as is.
     */
    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        return DocumentPhotoHandler.onPhotoPickerResult(
            this,
            uri,
            uploadButtons[currentIndex],
            getString(R.string.button_upload, getString(R.string.car_detail_car_photo)).hashCode()
        )
    }

    /**
     * Remarks are drawn into this form's remarksView, using the inherited fieldName.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * Wires every input to the view model. Text fields and spinners write through their Rx
     * streams, while event flows from the view model drive the search view and the validation
     * error display.
     */
    @SuppressLint("CheckResult")
    private fun bindInputs() = with(binding) {
        viewModel.uiState.value.selectedCountry
        showActionBar()
        // skipInitialValue stops the text already in the field at subscribe time from overwriting
        // the view model's car maker; only later edits are written.
        carMakerET.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.carMaker = it.toString() }
        carModelET.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.carModel = it.toString() }
        // There is no skipInitialValue here, so the plate field's current text is sent to the view
        // model at once on subscribe, even an empty string.
        plateNoET.textChanges()
            .subscribe { viewModel.updateLicensePlateNumber(it.toString()) }
        // The position sent is an index into the adapter list, where position 0 is the hint row
        // from createSpinnerAdapter. distinctUntilChanged drops a reselect of the same item.
        engineTypeSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.selectEngineType(engineTypeSpinner.selectedItemPosition) }
        // The colour is stored as the raw spinner position, so 0 means the hint row is still
        // selected.
        carColourSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.carColor = carColourSpinner.selectedItemPosition }
        carOwnershipStatusSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.vehicleOwnership = carOwnershipStatusSpinner.selectedItemPosition }

        // The current uploadButtons list is passed on save, so the view model sees the buttons in
        // the order buildUploadButtons gave them.
        saveBtn.setOnClickListener {
            viewModel.uploadDocument(UploadCarModelDocumentParam(uploadButtons, isChangeCarModel))
        }

        // The view model receives the localised text for the other-car option before any search
        // runs.
        val otherCarText = getString(R.string.other_car)
        viewModel.updateOtherCarTranslateText(otherCarText)
        // The search view's state flow runs in lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)
        // Fires on every scroll change and repositions searchCarResultView against the scroll
        // view, the search field and the save button.
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            viewScrollUtil.positionViewRelativeToParent(
                nestedScrollView,
                carMakerSearchView,
                searchCarResultView,
                saveBtn,
            )
        }

        // flowWithLifecycle stops collection below STARTED, so search events emitted while the
        // activity is in the background are not seen by this collector.
        lifecycleScope.launch {
            viewModel.searchNowEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    carMakerSearchView.resetData()
                }
        }

        // Live search results go straight into the search view's result list; collectLatest drops
        // a submission that is still running when a newer result arrives.
        lifecycleScope.launch {
            viewModel.liveSearchViewEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    carMakerSearchView.submitSearchResult2(it)
                }
        }

        // Maps each validation event from the view model to the matching error display on the
        // form; events of any other type fall through and show nothing.
        lifecycleScope.launch {
            viewModel.onClickEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
                when (it) {
                    is UiLogic.ShowCarMakerErrors -> {
                        showCarMakerErrors()
                    }
                    is UiLogic.ShowCarModelErrors -> {
                        showCarModelErrors()
                    }
                    is UiLogic.ShowCarNameErrors -> {
                        showCarNameErrors()
                    }
                    is UiLogic.ShowCarEngineTypeErrors -> {
                        showCarEngineErrors()
                    }
                    is UiLogic.ShowCarSeatsErrors -> {
                        showCarSeatsErrors()
                    }
                    is UiLogic.ShowCarColorErrors -> {
                        showColorError()
                    }
                    is UiLogic.ShowCarPlateErrors -> {
                        showPlateError()
                    }
                    is UiLogic.ShowCarYearErrors -> {
                        showYearError()
                    }
                    is UiLogic.ShowReceiptExpiredErrors -> {
                        showReceiptExpiredError()
                    }
                    is UiLogic.ShowLicenseExpiredErrors -> {
                        showLicenseExpiredError()
                    }
                    is UiLogic.ShowCarOwnershipError -> {
                        showOwnershipRadioError()
                    }
                    is UiLogic.ShowDescriptionErrorDG -> {
                        showDescriptionError()
                    }
                }
            }
        }

        // Seats capacity follows the same rules as the other spinners: the initial selection is
        // skipped, repeats are dropped, and the position includes the hint at 0.
        carSeatsCapacitySpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.selectCarSeatsCapacity(carSeatsCapacitySpinner.selectedItemPosition) }
    }

    /**
     * Subscribes the views to every view-model output. Collectors gated on CREATED keep running
     * while the activity is stopped; those gated on STARTED pause in the background and pick up
     * the latest value of a state flow when they resume.
     */
    @SuppressLint("ResourceAsColor")
    fun observeViewModel() {
        viewModel.uiState.value.selectedCountry
        // The loading counter is LiveData, so it is observed with this activity as owner rather
        // than in a coroutine.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        lifecycleScope.launch {
            // Collected from CREATED, so a success or retry dialog can be requested while the
            // activity is stopped; loading and other states are ignored here.
            viewModel.docGetUiState.flowWithLifecycle(this@RegistrationDgFourDoorVehicleDetailsActivity.lifecycle, Lifecycle.State.CREATED).collect {
                when (it) {
                    is VehicleDocGetUiState.Success -> {
                        showSuccessDialog(it.documentData)
                    }
                    VehicleDocGetUiState.Error -> {
                        showRetryDialog(VehicleDocGetUiState.Error)
                    }
                    else -> {}
                }
            }
        }

        // Each mapped state fans out to the photo, status, failure reason, plate, year, receipt,
        // licence and authorisation letter views in this order.
        lifecycleScope.launch {
            viewModel.mappedUiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest {
                onCarPhotoUiStateChanged(it.carPhotosState)
                updateDisplayContentByStatus(it.documentStatus)
                showFailedReason(
                    it.failedReason,
                    binding.vehicleDetailsLayout,
                    true
                )
                onPlateStateChanged(it.plateNumberState)
                onYearStateChanged(it.yearState)
                onReceiptStateChanged(it.receiptState)
                onLicenseExpiredStateChanged(it.licenseExpiredState)
                onAuthLetterUiStateChanged(it.isAllowAuthorisationLetter)
            }
        }

        lifecycleScope.launch {
            viewModel.errorMsg.flowWithLifecycle(
                this@RegistrationDgFourDoorVehicleDetailsActivity.lifecycle,
                Lifecycle.State.STARTED)
                .collect {
                    showErrorToast(it.asString(context))
                }
        }

        // Only RETURNED and REGISTERED documents change the view here: the first gets remarks, the
        // second a status. Any other status is ignored.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collect {
                    if (it.statusType == DocumentStatus2.RETURNED) {
                        setDocumentRemarksView(it)
                    }
                    if (it.statusType == DocumentStatus2.REGISTERED) {
                        setDocumentStatus(it.statusType)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.carMakerState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.carMakerSearchView.submitSearchResult2(it)
                }
        }

        // The model field is filled from the car name state, so choosing a car in search
        // overwrites whatever was typed.
        lifecycleScope.launch {
            viewModel.carNameState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.carModelET.text = it
                }
        }

        lifecycleScope.launch {
            viewModel.carEngineType.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.engineTypeSpinner.setSelectedValue(it.value)
                }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.collectLatest {
                    handleContactDescription(it.descriptionUiState)
                    (it.descriptionUiState as? SearchInputEvent.Guide)?.let(::addSampleImages)
                }
            }
        }

        // A known seat count hides the seats spinner and selects that value; null shows the
        // spinner so the driver must pick one.
        lifecycleScope.launch {
            viewModel.carSeats.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    if (it != null) {
                        binding.carSeatsSpinnerLayout.isVisible = false
                        binding.carSeatsCapacitySpinner.setSelectedValue(it.value)
                    } else {
                        binding.carSeatsSpinnerLayout.isVisible = true
                    }
                }
        }

        // distinctUntilChanged matters here because updateUploadButtons removes and recreates
        // every upload button. Repeated equal states would otherwise throw away loaded previews,
        // and a null state leaves the current buttons as they are.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.map { it.imageUploadButtonUiState }.distinctUntilChanged().collectLatest {
                    it?.let(::updateUploadButtons)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.selectedCarColor.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.carColourSpinner.setSelectedValue(it.value)
                }
        }

        lifecycleScope.launch {
            viewModel.carOwnership.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.carOwnershipStatusSpinner.setSelectedValue(it.value)
                }
        }

        // Each new list replaces the whole adapter, which resets the spinner's items; the
        // selection collectors above set the chosen value again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.engineTypeItems.collect {
                    binding.engineTypeSpinner.adapter = createSpinnerAdapter(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.carColorItems.collect {
                    binding.carColourSpinner.adapter = createSpinnerAdapter(it)
                }
            }
        }

        // The plate-number slice of the state is picked out, deduplicated and handed to
        // PlateNoEmitter while the activity is at least STARTED.
        lifecycleScope.launch {
            viewModel.uiState.map { it.PlateNumberSelector() }.distinctUntilChanged()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(PlateNoEmitter(this@RegistrationDgFourDoorVehicleDetailsActivity))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.vehicleOwnershipItems.collect {
                    binding.carOwnershipStatusSpinner.adapter = createSpinnerAdapter(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.carSeatsCapacityItems.collect {
                    binding.carSeatsCapacitySpinner.adapter = createSpinnerAdapter(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isLicenseExpiryVisible.collect {
                    binding.licenceExpiresDatePicker.isVisible = it
                }
            }
        }

        // The permit date picker and its upload button layout are shown or hidden together.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isHireCarPermitVisible.collect {
                    binding.hireCarPermitDatePicker.isVisible = it
                    binding.hireCarPermitImageUploadBtnLayout.isVisible = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isAuthorisationLetterVisible.collect {
                    binding.authorisationLetterSampleImageLayout.isVisible = it
                    binding.authorisationLetterImageUploadBtnLayout.isVisible = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isCarYearVisible.collect {
                    binding.manufactureDateBtn.isVisible = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isRemarksVisible.collect {
                    binding.remarksView.isVisible = it
                }
            }
        }

        // Enabling of the save button is driven only by the view model; bindInputs doesn't check
        // the form itself.
        lifecycleScope.launch {
            viewModel.saveButtonEnabled.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.saveBtn.isEnabled = it
                }
        }

        // Success hands the registered event to finishedCallback, InProgress shows the progress
        // view, and other states do nothing.
        lifecycleScope.launch {
            viewModel.documentState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is DocumentState.Success -> finishedCallback(it.getRegisteredEvent)
                        DocumentState.InProgress -> showProgress()
                        else -> {}
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.authorisedLetterState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collectLatest {
                    if (!it) {
                        // Clears the file of the authorisation letter button at index 4 of
                        // uploadButtons; when no such button exists yet, nothing happens.
                        uploadButtons.getOrNull(4)?.run {
                            setFileUrl("")
                            loadImage(null)
                            loadPdf(null)
                        }
                    }
                }
        }

        // Each wrong-ownership event shows the other ownership type prompt once; nothing is passed
        // with the event.
        lifecycleScope.launch {
            viewModel.wrongOwnershipType.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED)
                .collectLatest {
                    showOtherCarOwnershipType()
                }
        }

        lifecycleScope.launch {
            viewModel.latestOwnershipType.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    showLatestOwnershipType(it)
                }
        }

        lifecycleScope.launch {
            viewModel.mainCheckBoxText.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.carMakerSearchView.setMainCheckBox(it)
                }
        }

        lifecycleScope.launch {
            viewModel.isSearchResultVisible.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.searchCarResultView.isVisible = it
                }
        }

        // Scrolls the form back to its top edge, as at x 0 and y 0, each time the event is
        // emitted.
        lifecycleScope.launch {
            viewModel.scrollToTopEvent.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest {
                    binding.nestedScrollView.smoothScrollTo(0, 0)
                }
        }

        // Each of these launches starts a separate collector bound to this activity.
        // lifecycleCollector restarts its collection every time the activity reaches STARTED.
        lifecycleScope.launch { lifecycleCollector(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity) }
        // mappedUiStateCollector is not wrapped in repeatOnLifecycle, so it collects from creation
        // until lifecycleScope is cancelled.
        lifecycleScope.launch { mappedUiStateCollector(this@RegistrationDgFourDoorVehicleDetailsActivity) }
        lifecycleScope.launch { LifecycleWatchCoroutine(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity)() }
        lifecycleScope.launch { LiveSearchLifecycleWatcher(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).watch() }
        lifecycleScope.launch { SearchNowLifecycleWatcher(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).watch() }
        lifecycleScope.launch { LifecycleUiStateWatcher2(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity)() }
        lifecycleScope.launch { DistinctUiStateLifecycleCollector(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).collectOnLifecycle() }
        lifecycleScope.launch { AuthLetterLifecycleCollector(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).collectOnLifecycle() }
        // Maps every state to its editable flags, drops repeats and hands the result to
        // UiBooleanEmitter; it runs only while STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest(EditableStateMapper()::map).distinctUntilChanged().collect(UiBooleanEmitter(this@RegistrationDgFourDoorVehicleDetailsActivity))
            }
        }
        lifecycleScope.launch { SaveButtonLifecycleCollector(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity)() }
        lifecycleScope.launch { PlateNoLifecycleCollector(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity)() }
        lifecycleScope.launch { MappedUiStateLifecycleCoroutine(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).observe() }
        lifecycleScope.launch { UiStateLifecycleCoroutine(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).observe() }
        lifecycleScope.launch { LifecycleUiStateWatcherUnmapped(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity)() }
        lifecycleScope.launch { ThirdUiStateLifecycleWatcher(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity).watch() }
        lifecycleScope.launch { WatchUiStateLifecycle(this@RegistrationDgFourDoorVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgFourDoorVehicleDetailsActivity)() }
    }

    /**
     * Sets the spinner titles and binds the three date pickers to their compose views. Each picker
     * gets a snapshot of uiState.value taken once at creation; nothing here observes later
     * changes.
     */
    private fun initDatePickers() = with(binding) {
        engineTypeSpinner.setTitle(R.string.car_detail_engine_type)
        carSeatsCapacitySpinner.setTitle(R.string.car_detail_seats)
        licenceExpiresDatePicker
            .initDatePickerComposeView(
                viewModel.uiState.value.licenseExpiryDateState,
                binding.expiryComposeView
            )

        hireCarPermitDatePicker
            .initDatePickerComposeView(
                viewModel.uiState.value.hireCarPermitDateState,
                binding.permitComposeView
            )

        manufactureDateBtn
            .initDatePickerComposeView(
                viewModel.uiState.value.carYearUiState,
                binding.manufactureComposeView
            )
    }

    /**
     * Only Contact events add a contact description layout into descLayout; null and any other
     * event type return without change.
     */
    internal fun handleContactDescription(uiState: SearchInputEvent?) {
        if (uiState !is SearchInputEvent.Contact) {
            return
        }
        documentGuideProcessor.addContactDescriptionLayout(uiState.contact, binding.descLayout)
    }

    /**
     * Adds the guide's description and sample images to the form and returns the guide it was
     * given.
     */
    internal fun addSampleImages(uiState: SearchInputEvent.Guide): FourDoorDetailsState.FourDoorVehicle = with(binding) {
        // Adds one sample image block into this layout; its callback sets visibility to VISIBLE
        // and opens the preview for the value it receives.
        fun LinearLayout.addSampleImage(
            statusType: DocumentStatus2,
            imageUrl: String,
            titleResId: Int,
            buttonTextResId: Int = R.string.button_upload,
        ) {
            documentGuideProcessor.addSampleImageLayout(
                statusType,
                titleResId,
                buttonTextResId,
                imageUrl,
                this
            ) {
                visibility = View.VISIBLE
                showPreviewSampleImage(it)
            }
        }

        val guide = uiState.guide
        val statusType = guide.statusType
        val contentEditable = statusType.isContentEditable
        val description = guide.description
        // A description is added only when the document status allows editing and the guide has
        // one; a locked document shows no description here.
        if (contentEditable && description != null) {
            documentGuideProcessor.addDescriptionLayout(statusType, description, descLayout)
        }
        // Each sample is added only when its image URL is non-null. For example, a guide with just
        // a car picture URL adds one block to the car image layout and leaves the other four
        // untouched.
        when (guide) {
            is FourDoorDetailsState.FourDoorVehicle -> {
                guide.carPictureSample.imageUrl?.let {
                    carImageSampleImageLayout.addSampleImage(statusType, it, guide.carPictureSample.titleRes)
                }
                guide.vehicleLicenseSample.imageUrl?.let {
                    vehicleLicenseDocumentSampleImageLayout.addSampleImage(statusType, it, guide.vehicleLicenseSample.titleRes)
                }
                guide.vehicleRegisterSample.imageUrl?.let {
                    vehicleRegistrationDocumentUploadBtnLayout.addSampleImage(statusType, it, guide.vehicleRegisterSample.titleRes)
                }
                guide.authorisationLetter.imageUrl?.let {
                    authorisationLetterSampleImageLayout.addSampleImage(statusType, it, guide.authorisationLetter.titleRes, 2131886860)
                }
                guide.hireCarPermitSample.imageUrl?.let {
                    hireCarPermitSampleImageLayout.addSampleImage(statusType, it, guide.hireCarPermitSample.titleRes, 2131886861)
                }
                guide
            }
        }
    }

    /**
     * Rebuilds every upload button from the photo state, then makes all of them editable or
     * read-only together according to the document status.
     */
    fun updateUploadButtons(uiState: FourDoorPhotosState) {
        buildUploadButtons(uiState).forEach {
            it.setEditable(uiState.statusType.isContentEditable)
        }
    }

    /**
     * Builds an adapter where position 0 acts as a hint. It is drawn in its own colour and cannot
     * be selected, so spinner positions sent to the view model start real choices at 1.
     */
    internal fun createSpinnerAdapter(itemList: List<String>): ModelArrayAdapter<String> =
        object : ModelArrayAdapter<String>(this, 2131558960, android.R.id.text1, itemList) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val dropDownView = super.getDropDownView(position, convertView, parent)
                val view: TextView = dropDownView.findViewById<CheckedTextView>(android.R.id.text1)
                // The first entry is a hint and is drawn in a different colour
                if (position == 0) {
                    view.setTextColor(ContextCompat.getColor(context, 2131099711))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, 2131099765))
                }
                view.text = getItem(position)
                return dropDownView
            }

            // A null item shows as an empty string instead of failing.
            override fun getItemText(position: Int): String {
                return getItem(position) ?: ""
            }

            // Only position 0 is disabled, so a list holding just the hint offers nothing to
            // choose.
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }

    /**
     * Returns the new buttons in a fixed order: 0 car photo, 1 licence front, 2 licence back, 3
     * registration document, 4 authorisation letter, 5 hire car permit. uploadButtons ends up in
     * the same order, which the photo results and the letter reset depend on.
     */
    private fun buildUploadButtons(uiState: FourDoorPhotosState): List<UploadImageButton> {
        // visible defaults to true, so only the licence back side can start hidden.
        class ImageButtonInfo(
            val url: String?,
            val label: String,
            val layout: LinearLayout,
            val visible: Boolean = true,
        )

        // Builds a label from the upload string with the given document name; the same label is
        // hashed into the button id.
        fun getFormattedString(stringResId: Int): String = getString(R.string.button_upload, getString(stringResId))

        // Every old button is detached from its parent and the list is cleared first, so repeated
        // rebuilds never leave duplicates in the layouts or in uploadButtons.
        fun createButtons(infoList: List<ImageButtonInfo>): List<UploadImageButton> {
            uploadButtons.forEach { (it.parent as? ViewGroup)?.removeView(it) }
            uploadButtons.clear()
            return infoList.map {
                val button = createUploadButton(it.label, it.url, it.visible)
                it.layout.addView(button)
                button
            }
        }

        return when (uiState) {
            is FourDoorPhotosState.FourDoorPhotosData -> createButtons(
                mutableListOf(
                    ImageButtonInfo(uiState.carPhotoFileUrl, getFormattedString(R.string.car_detail_car_photo), binding.carImageUploadBtnLayout),
                    ImageButtonInfo(uiState.vehicleLicenseFileUrl, getFormattedString(R.string.car_detail_vehicle_license_doc), binding.vehicleLicenseDocumentUploadBtnLayout),
                    // The back side is only shown while editing or when a file already exists
                    ImageButtonInfo(
                        uiState.vehicleLicenseBackImageFileUrl,
                        getFormattedString(R.string.car_detail_vehicle_license_doc),
                        binding.vehicleLicenseDocumentUploadBtnLayout,
                        uiState.editable || (!uiState.editable && uiState.vehicleLicenseBackImageFileUrl != null)
                    ),
                    ImageButtonInfo(uiState.vehicleRegisterFileUrl, getFormattedString(R.string.upload_guide_upload), binding.vehicleRegistrationDocumentUploadBtnLayout),
                    ImageButtonInfo(uiState.authorisationLetterImageFileUrl, getFormattedString(R.string.upload_guide_upload), binding.authorisationLetterImageUploadBtnLayout),
                    ImageButtonInfo(uiState.hireCarPermitImageFileUrl, getFormattedString(R.string.upload_guide_upload), binding.hireCarPermitImageUploadBtnLayout),
                )
            )
        }
    }

    /**
     * Builds one button, adds it to uploadButtons as it is created, and sets its upload event, id,
     * file URL and visibility.
     */
    private fun createUploadButton(label: String, fileUrl: String?, visible: Boolean): UploadImageButton {
        return UploadImageButton(this).also { button ->
            uploadButtons.add(button)
            // Whenever any button loads a file, the view model gets a fresh hasFile list for all
            // buttons in list order; with six buttons and only the car photo loaded, that is true
            // followed by five false.
            button.loadFileCallback {
                viewModel.hasFile = uploadButtons.map { it.hasFile }
            }
            setDocumentUploadButtonEvent(button)
            // The id is the hash of the label, which is how onActivityResult finds the car-photo
            // button by hashing the same label.
            button.id = label.hashCode()
            button.setFileUrl(fileUrl)
            // Hidden buttons are GONE but stay in uploadButtons, so the indices of the later
            // buttons don't shift.
            button.visibility = if (visible) View.VISIBLE
            else View.GONE
        }
    }
    data class ImageButtonInfo(
        val url: String?,
        val label: String,
        val layout: ViewGroup,
        val visible: Boolean = true,
    )

    /**
     * repeatOnLifecycle starts uiStateCollector each time the owner reaches the given state and
     * cancels it when the owner drops below that state.
     */
    private suspend fun lifecycleCollector(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        uiStateCollector(activity)
    }

    /**
     * Only changes to the hire car permit date state reach HireCarPermitPickerCollector; equal
     * states in a row are dropped.
     */
    private suspend fun uiStateCollector(
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        activity.viewModel.uiState
            .map { it.hireCarPermitDateState }
            .distinctUntilChanged()
            .collect(HireCarPermitPickerCollector(activity))
    }


    private fun Flow<VehicleDetailsUiState>.carMakerMapper() = map { state -> state.carMaker }


    private suspend fun lifecycleEffectCollector(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        uiStateEffectCollector(activity)
    }

    private suspend fun uiStateEffectCollector(activity: RegistrationDgFourDoorVehicleDetailsActivity) {
        activity.viewModel.uiState
            .map { it.selectedOwnershipType }
            .distinctUntilChanged()
            .collect(OwnershipStatusSelector(activity))
    }

    private class CarMakerCollector(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (activity.binding.carMakerET.text.toString() == value) return
            activity.binding.carMakerET.text = value
        }
    }

    /**
     * mapLatest cancels the selector's work for a state as soon as a newer one arrives;
     * ManufactureDateEmitter receives only distinct car year states.
     */
    private suspend fun mappedUiStateCollector(
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        activity.viewModel.uiState.mapLatest(CarYearUiStateSelector()::invoke)
            .distinctUntilChanged().collect(ManufactureDateEmitter(activity))
    }

}
