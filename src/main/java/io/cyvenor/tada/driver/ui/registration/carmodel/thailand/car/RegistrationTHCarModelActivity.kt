/*
 * Shows and edits a Thai car registration document: a car picture upload, a row of vehicle
 * register upload buttons, dropdowns for colour, plate province, plate colour, seats, ownership
 * and engine type, several text fields, and a car maker search box. Input streams from the views
 * push each edit into CarModelViewModel, and coroutines collect the view model's flows back into
 * errors, visibility, enabled state, spinner adapters and selections. onCreate must run
 * setupViews, bindEvents and observeViewModel before getDocumentInfo, so the collectors exist
 * before the document is requested. The upload buttons share two lists, uploadButtons and
 * uploadButtonIds. Only buttons present in both count as vehicle register buttons.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.applyOnce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.CarRegistrationBinding
import app.bank.display.setDocumentUpdateText
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.UploadButtonsMetadata
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util2.isNotNullNorBlank
import app.ui.setViewId
import app.ui.toFileUrlInfo
import app.ui.toFrontDocumentUploadButtonText
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Screen for the Thai car model registration step. Its region code comes from the view model, and
 * the DocumentGuideProcessor used for descriptions and sample images is chosen from that code.
 */
class RegistrationTHCarModelActivity : InjectableThCarModelActivity() {


    /**
     * Field-injected, so it is only available after injection has run. It is used only by the
     * scroll listener set in bindEvents, which repositions the car maker search results while the
     * page scrolls.
     */
    @Inject
    lateinit var viewScrollUtil: ViewScrollController

    /**
     * The viewModels delegate scopes the view model to this activity, so its state outlives
     * configuration changes while the views here are rebuilt.
     */
    val viewModel by viewModels<CarModelViewModel>()
    /**
     * Not synchronized (NONE), so it must only be touched on the main thread. The first access
     * inflates the layout, and the collector classes below also reach views through this property.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE){ CarRegistrationBinding.inflate(layoutInflater)}

    /**
     * Lazy because building the processor reads regionCode, which reads viewModel state that is
     * not ready at construction time. It is first forced in onCreate, and the description helpers
     * reuse the same instance after that.
     */
    private val documentGuideProcessorLazy = lazy { createDocumentGuideProcessor() }
    /**
     * Ids of the vehicle register buttons created at runtime. uploadedButtons keeps only the
     * uploadButtons entries whose id is listed here. carPictureFrontImageBtn is added to
     * uploadButtons but its id never enters this list, so it is never counted or uploaded with the
     * vehicle register buttons.
     */
    private val uploadButtonIds = mutableListOf<Int>()

    /**
     * Read from the view model's current value on every access, not cached.
     */
    override val regionCode: String
    get() = viewModel.regionCode.value


    /**
     * Any result other than RESULT_OK is dropped here and never reaches super. A successful result
     * goes first to DocumentPhotoHandler together with the button at currentIndex and the car
     * picture button id. The base class sees the result only when that handler returns false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (DocumentPhotoHandler.onGetDocumentPhotoResult(this,
            requestCode, data, uploadButtons[currentIndex],
            binding.carPictureFrontImageBtn.id, currentPhotoFile)
        ) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Picker results go to the button at currentIndex. The handler's return value tells the caller
     * whether the result was consumed.
     */
    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        return DocumentPhotoHandler.onPhotoPickerResult(this, uri, uploadButtons[currentIndex], binding.carPictureFrontImageBtn.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupViews()
        bindEvents()
        observeViewModel()
        // Forcing the lazy here builds the processor once, after the view model can supply
        // regionCode. The load is requested only after all collectors above are launched.
        val documentGuideProcessor = documentGuideProcessorLazy.value
        viewModel.getDocumentInfo(documentGuideProcessor = documentGuideProcessor)
    }

    private fun setupViews(){
        // The car picture button goes into uploadButtons before any vehicle register button is
        // created, so it comes first in that list.
        uploadButtons += binding.carPictureFrontImageBtn
        binding.carPictureFrontImageBtn.setLabel(toFrontDocumentUploadButtonText(R.string.text_car_picture))
        binding.carColourSpinner.setTitle(R.string.hint_car_colour)
        binding.licensePlateProvinceSpinner.setTitle(R.string.hint_license_plate_province)
        binding.licensePlateColourSpinner.setTitle(R.string.hint_license_plate_colour)
        binding.carSeatsCapacitySpinner.setTitle(R.string.hint_car_seats_capacity)
        binding.carOwnershipStatusSpinner.setTitle(R.string.hint_car_ownership_status)
        binding.vehicleIdentificationEdit.setAutoClearErrorView(false)
        // Both engine labels share one format string and differ only in the unit text passed into
        // it.
        binding.engineCCEdit.setLabel(getString(R.string.text_car_engine_label, getString(R.string.unit_cc)))
        binding.engineMakeEdit.setLabel(getString(R.string.text_car_engine_label, getString(R.string.unit_by)))
        // Set other text
        viewModel.updateOtherCarTranslateText(getString(R.string.car_tada_label))
        // The search view's internal state flow runs in lifecycleScope, so it stops only when the
        // activity is destroyed.
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)

        // The date picker receives the expiry date state as it is at this moment. This code does
        // not keep it in sync with later uiState changes.
        binding.issuanceDatePicker.initDatePickerComposeView(
            viewModel.uiState.value.expiryDateUiState,
            binding.composeView
        )
    }

    /**
     * The objects returned by each subscribe call are not kept, which is what the CheckResult
     * suppression covers. These subscriptions therefore have no explicit disposal here.
     */
    @SuppressLint("CheckResult")
    private fun bindEvents() {
        showActionBar()
        // The car picture button gets the same upload event wiring as the vehicle register
        // buttons. Loading a file into it pushes its file info into the view model.
        setDocumentUploadButtonEvent(binding.carPictureFrontImageBtn)
        binding.carPictureFrontImageBtn.loadFileCallback {
            viewModel.updateCarPictureImage(binding.carPictureFrontImageBtn.toFileUrlInfo())
        }
        // skipInitialValue stops the text present at subscription time from being sent, so only
        // later changes reach the view model.
        binding.carMakerEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateCarMakerEdit(it.toString()) }
        binding.carModelEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateCarModel(it.toString()) }

        // For each spinner, distinctUntilChanged drops a repeated identical selection event. The
        // handler reads selectedItemPosition from the spinner instead of the emitted value.
        binding.carSeatsCapacitySpinner.getItemSelections()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
            viewModel.selectCarSeatsCapacity(binding.carSeatsCapacitySpinner.selectedItemPosition)
        }
        binding.carColourSpinner.getItemSelections()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
            viewModel.selectCarColour(binding.carColourSpinner.selectedItemPosition)
        }
        binding.plateNumberEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateLicensePlateNumber(it.toString()) }
        binding.licensePlateProvinceSpinner.getItemSelections()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
            viewModel.selectProvince(binding.licensePlateProvinceSpinner.selectedItemPosition)
        }
        binding.licensePlateColourSpinner.getItemSelections()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
            viewModel.selectLicensePlateColour(binding.licensePlateColourSpinner.selectedItemPosition)
        }
        binding.carOwnershipStatusSpinner.getItemSelections()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
            viewModel.selectOwnershipStatus(binding.carOwnershipStatusSpinner.selectedItemPosition)
        }
        binding.ownerNameEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateOwnerNameEdit(it.toString()) }
        binding.holderNameEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateHolderNameEdit(it.toString()) }
        binding.vehicleIdentificationEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateVehicleIdentificationEdit(it.toString()) }
        binding.engineTypeSpinner.getItemSelections()
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
            viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
        }


        binding.horsePowerNumberEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateHorsePowerEdit(it.toString()) }
        binding.engineCCEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateEngineCCEdit(it.toString()) }
        binding.engineMakeEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateEngineMakeEdit(it.toString()) }
        // Only uploadedButtons, the vehicle register buttons, are passed. The car picture reaches
        // the view model through its own load callback.
        binding.saveBtn.setOnClickListener {
            viewModel.uploadDocument(uploadedButtons)
        }
        // Runs on every scroll change, keeping the search result view placed between the search
        // box and the save button as the content moves.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            viewScrollUtil.positionViewRelativeToParent(
                binding.nestedScrollView,
                binding.carMakerSearchView,
                binding.searchCarResultView,
                binding.saveBtn
            )
        }

        // getContentIfNotHandled lets each event be consumed once. Only SHOW_CAR_TYPE_BS has an
        // effect, and this code never hides the seats error text again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.event.collect { event ->
                    if (event.getContentIfNotHandled() == CarModelViewModel.Action.SHOW_CAR_TYPE_BS) {
                        binding.seatsCapacityErrorTextView.isVisible = true
                    }
                }
            }
        }
        // Every emission moves to the next step, whatever value it carries.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uploadDocument.collect { next() }
            }
        }
        // This collector and the next one form a loop. The search view reports its focus and
        // keyboard state to the view model, and the view model's focus state is applied back to
        // the search view.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carMakerSearchView
                    .focusAndKeyboardState.collect { viewModel.onEvent(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.focusStateFlow.collect { state -> binding.carMakerSearchView.handleFocus(state) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carMakerSearchView.searchNowFlow.collect { query ->
                    // Don't search again once a car is selected and the search view has no focus
                    if (binding.carMakerSearchView.hasFocus.not() && viewModel.selectedSomethingCar) return@collect
                    // Any other query, including one typed while the view has focus, triggers a
                    // search with false as the second argument.
                    viewModel.performSearchCar(query, false)
                }
            }
        }
        lifecycleScope.launch {
            LifecycleUiStateCollector2(this@RegistrationTHCarModelActivity, Lifecycle.State.STARTED, this@RegistrationTHCarModelActivity).invoke()
        }
    }

    /**
     * Loading uses LiveData, and everything else is collected from flows. Collectors tied to
     * CREATED keep running while the activity is stopped. Those tied to STARTED stop at onStop and
     * collect again at onStart, so views such as spinner adapters and errors are reapplied after
     * returning to the screen.
     */
    fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { counter -> showProgress(counter) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emitted document builds its upload buttons and refreshes the remarks view
                // for the current field.
                viewModel.document.collect { document ->
                    showDocument(document)
                    setDocumentRemarksView(document)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.editable.collect { editable ->
                    binding.carPictureFrontImageBtn.setEditable(editable)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each true value appends another change-car-model link to descLayout. False
                // values are ignored.
                viewModel.reloadDesc.collect { reloadDesc ->
                    if (reloadDesc) {
                        addChangeCarModelLink()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carPictureImage.collect { imageUrl ->
                    binding.carPictureFrontImageBtn.setFileUrl(imageUrl)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the car search part of the UI state is forwarded here. Other fields are
                // applied by the dedicated collectors below.
                viewModel.uiState.collect{
                    binding.carMakerSearchView.currentStates = it.carSearchState
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only Contact and Guide effects add layouts. Every other effect type in the list
                // is skipped.
                viewModel.descriptions.collect { descriptions ->
                    descriptions.forEach { description ->
                        when (description) {
                            is CarSearchEffect.Contact -> addContactDescription(description)
                            is CarSearchEffect.Guide -> addGuideDescriptions(description)
                            else -> Unit
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new item list replaces the spinner's adapter with a fresh one from
                // createSpinnerAdapter, so position 0 of every list is treated as the disabled
                // prompt.
                viewModel.carColourItems.collect { items -> binding.carColourSpinner.setAdapter(createSpinnerAdapter(items)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.licensePlateProvinceItems.collect { items -> binding.licensePlateProvinceSpinner.setAdapter(createSpinnerAdapter(items)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.licensePlateColourItems.collect { items -> binding.licensePlateColourSpinner.setAdapter(createSpinnerAdapter(items)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carSeatsCapacityItems.collect { items -> binding.carSeatsCapacitySpinner.setAdapter(createSpinnerAdapter(items)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carOwnershipStatusItems.collect { items -> binding.carOwnershipStatusSpinner.setAdapter(createSpinnerAdapter(items)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineTypeItems.collect { items -> binding.engineTypeSpinner.setAdapter(createSpinnerAdapter(items)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selections are collected separately from the item lists. A position sent before
                // its adapter is set applies to whatever adapter the spinner holds at that moment.
                viewModel.carColourSelection.collect { position -> binding.carColourSpinner.setSelection(position) }
            }
        }
        lifecycleScope.launch { CarMakerLifecycleBlock(this@RegistrationTHCarModelActivity, Lifecycle.State.CREATED, this@RegistrationTHCarModelActivity).invoke(this) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.licensePlateProvinceSelection.collect { position -> binding.licensePlateProvinceSpinner.setSelection(position) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.carModelText.collect(CarModelEditCollector(this@RegistrationTHCarModelActivity))
            }
        }
        lifecycleScope.launch { LicensePlateLifecycleBlock(this@RegistrationTHCarModelActivity, Lifecycle.State.CREATED, this@RegistrationTHCarModelActivity).run() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.licensePlateColourSelection.collect { position -> binding.licensePlateColourSpinner.setSelection(position) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carSeatsCapacitySelection.collect { position -> binding.carSeatsCapacitySpinner.setSelection(position) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ownershipStatusSelection.collect { position -> binding.carOwnershipStatusSpinner.setSelection(position) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.ownerNameText.collect(OwnerNameTextCollector(this@RegistrationTHCarModelActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineTypeSelection.collect { position -> binding.engineTypeSpinner.setSelection(position) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.holderNameText.collect(HolderNameObserver(this@RegistrationTHCarModelActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each error flow feeds setError on its matching field. What a given value does to
                // the field is decided by that view.
                viewModel.carMakerError.collect { error -> binding.carMakerEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.vehicleIdentificationText.collect(VehicleIdentificationTextCollector(this@RegistrationTHCarModelActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModelError.collect { error -> binding.carModelEdit.setError(error) }
            }
        }
        lifecycleScope.launch { HolderLifecycleStarter(this@RegistrationTHCarModelActivity, Lifecycle.State.CREATED, this@RegistrationTHCarModelActivity).start() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.licensePlateNumberError.collect { error -> binding.plateNumberEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ownerNameError.collect { error -> binding.ownerNameEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.holderNameError.collect { error -> binding.holderNameEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vehicleIdentificationError.collect { error -> binding.vehicleIdentificationEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.horsePowerError.collect { error -> binding.horsePowerNumberEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineCCError.collect { error -> binding.engineCCEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineMakeError.collect { error -> binding.engineMakeEdit.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carColourError.collect { error -> binding.carColourSpinner.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.provinceError.collect { error -> binding.licensePlateProvinceSpinner.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.licensePlateColourError.collect { error -> binding.licensePlateColourSpinner.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carSeatsCapacityError.collect { error -> binding.carSeatsCapacitySpinner.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ownershipStatusError.collect { error -> binding.carOwnershipStatusSpinner.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.engineTypeError.collect { error -> binding.engineTypeSpinner.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carPictureError.collect { error -> binding.carPictureFrontImageBtn.setError(error) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // These flows decide which optional engine and name fields are shown.
                viewModel.showEngineType.collect { visible -> binding.engineTypeSpinner.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showHorsePower.collect { visible -> binding.horsePowerNumberEdit.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showEngineCC.collect { visible -> binding.engineCCEdit.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showEngineMake.collect { visible -> binding.engineMakeEdit.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showHolderName.collect { visible -> binding.holderNameEdit.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showOwnerName.collect { visible -> binding.ownerNameEdit.isVisible = visible }
            }
        }
        lifecycleScope.launch { LifecycleSpinnerCollector(this@RegistrationTHCarModelActivity, Lifecycle.State.CREATED, this@RegistrationTHCarModelActivity) }
        lifecycleScope.launch { EventLifecycleCoroutine(this@RegistrationTHCarModelActivity, Lifecycle.State.CREATED, this@RegistrationTHCarModelActivity) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.carMakerSearchVisible.collect { visible -> binding.carMakerSearchView.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The save button's enabled state comes only from the view model. The click
                // handler itself does no validation.
                viewModel.saveEnabled.collect { enabled -> binding.saveBtn.isEnabled = enabled }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vehicleIdentificationEnabled.collect { enabled -> binding.vehicleIdentificationEdit.isEnabled = enabled }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carMakerEnabled.collect { enabled -> binding.carMakerEdit.isEnabled = enabled }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModelEnabled.collect { enabled -> binding.carModelEdit.isEnabled = enabled }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchCarResultVisible.collect { visible -> binding.searchCarResultView.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The whole vehicle register button row is shown or hidden as one block.
                viewModel.vehicleRegisterVisible.collect { visible -> binding.vehicleRegisterUploadBtnsLayout.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carPhotoSampleVisible.collect { visible -> binding.carPhotoSampleImageLayout.isVisible = visible }
            }
        }
        lifecycleScope.launch {
            // Binds the engine CC field's enabled state to the inverse of engineCcEditDisabled
            // while started.
            EngineCcLifecycleCollector(
                this@RegistrationTHCarModelActivity,
                Lifecycle.State.STARTED,
                this@RegistrationTHCarModelActivity
            ).collect()
        }
        lifecycleScope.launch {
            // Writes carSizeEdit from the UI state into the car size field while started.
            CarSizeLifecycleCollector(
                this@RegistrationTHCarModelActivity,
                Lifecycle.State.STARTED,
                this@RegistrationTHCarModelActivity
            ).collect()
        }
    }

    /**
     * The contact layout is added to descLayout next to any guide descriptions already there.
     */
    fun addContactDescription(contactEffect: CarSearchEffect.Contact) {
        documentGuideProcessorLazy.value.addContactDescriptionLayout(contactEffect.contact,binding.descLayout)
    }

    /**
     * Each part is optional. The upload description is added only when present, and each sample
     * image block only when its URL is not null. Tapping a sample image opens its preview through
     * showPreviewSampleImage.
     */
    fun addGuideDescriptions(guideEffect: CarSearchEffect.Guide){
        val documentGuide = guideEffect.guide
        val descriptions = documentGuide.uploadDescription
        val documentStatusType = documentGuide.statusType
        if (descriptions != null) {
            documentGuideProcessorLazy.value.addDescriptionLayout(documentStatusType, descriptions, binding.descLayout)
        }
        val carImageUrl = documentGuide.carPictureSampleImage
        if (carImageUrl != null) {
            documentGuideProcessorLazy.value.addSampleImageLayout(
                documentGuide.statusType, documentGuide.carPictureSampleTitleRes, carImageUrl, binding.carPhotoSampleImageLayout
            ) { imageUrl -> showPreviewSampleImage(imageUrl) }
        }
        val vehicleRegisterImgUrl = documentGuide.vehicleRegisterSampleImage
        if (vehicleRegisterImgUrl != null) {
            documentGuideProcessorLazy.value.addSampleImageLayout(
                documentGuide.statusType, documentGuide.vehicleRegisterSampleTitleRes, vehicleRegisterImgUrl, binding.vehicleRegisterSampleImageLayout
            ) { imageUrl -> showPreviewSampleImage(imageUrl) }
        }
    }

    /**
     * The new TextView is appended to the end of descLayout. setDocumentUpdateText wires its click
     * to open ChangeCarModelActivity.
     */
    fun addChangeCarModelLink(){
        val changeCarModelTextView = TextView(context)
        setDocumentUpdateText(this, changeCarModelTextView) {
            startActivity(ChangeCarModelActivity.createIntent(this))
        }
        binding.descLayout.addView(changeCarModelTextView)
    }

    private fun createDocumentGuideProcessor(): DocumentGuideProcessor {
        // The processor's region comes from regionCode, so this must not run before the view model
        // has a region.
        return DocumentGuideProcessor.getDocumentGuideProcessor(RegionConfiguration.fromCode(regionCode), context)
    }

    /**
     * Editability comes from the document status for the view model's current field. Buttons are
     * built only for entries whose URL is not blank. For example, entries
     * [("P1","u1"),("P2",null),("P3","")] give one button for P1. Then addEmptyUploadButton may
     * append one empty slot, since 1 is below the limit of 3 entries.
     */
    fun showDocument(document: DriverDocumentModel) {
        val documentStatusType = document.getDocumentStatusType(viewModel.documentField.value)
        val editable = documentStatusType.isContentEditable()
        registrationUI.registrationUploadButton
            .getVehicleRegisterUploadBtn(this, document, document.driverType)
            .apply {
                // A single label is shown above the buttons when the buttons hide their own labels
                if (!hideImageBtnLabels) {
                    binding.vehicleRegisterUploadBtnLabel.isVisible = false
                } else {
                    binding.vehicleRegisterUploadBtnLabel.isVisible = true
                    // With labels hidden on the buttons, the first entry's label serves the whole
                    // row. An empty entry list shows an empty string.
                    binding.vehicleRegisterUploadBtnLabel.text = buttonInfos.firstOrNull()?.first.orEmpty()
                }
            }
            .run {
                createUploadButtons(this, editable).forEach { uploadImageButton ->
                    uploadImageButton.setEditable(editable)
                    binding.vehicleRegisterUploadBtnsLayout.addView(uploadImageButton)
                }
                addEmptyUploadButton(this, editable)
            }
    }
    /**
     * Entries with a null or blank URL produce no button, so the result can be shorter than
     * buttonInfos.
     */
    private fun createUploadButtons(metaData: UploadButtonsMetadata, editable: Boolean): List<UploadImageButton> {
        return metaData.buttonInfos
                .asSequence()
                .filter { it.second.isNotNullNorBlank() }
                .toList()
                .map { buttonInfo ->
                    createUploadButton(metaData, editable, buttonInfo)
                }
    }
    /**
     * The id is assigned before it is recorded, because uploadButtonIds, uploadedButtons and
     * removeUploadButton all match buttons by id. Cancelling removes the button and may add a
     * single empty slot in its place. The file URL is shown only when the metadata is marked
     * uploaded.
     */
    private fun createUploadButton(metaData: UploadButtonsMetadata, editable: Boolean, buttonInfo: Pair<String, String?>): UploadImageButton {
        return UploadImageButton(this).apply {
            setViewId(this)
            uploadButtonIds += this.id
            uploadButtons += this
            loadFileCallback {
                // hasFile in the view model becomes true when any vehicle register button holds a
                // file.
                viewModel.setHasFile(uploadedButtons.any { it.hasFile })
            }
            setDocumentUploadButtonEvent(
                uploadImageButton = this,
                cancelHandler = {
                    removeUploadButton(this)
                    addEmptyUploadButton(metaData, editable)
                }
            )
            setLabel(if (!metaData.hideImageBtnLabels) buttonInfo.first else "")
            setFileUrl(if (metaData.uploaded) buttonInfo.second else null)
        }
    }
    /**
     * Appends at most one empty slot. It adds nothing when the screen is not editable, when the
     * last tracked button still has no file, or when the count has reached buttonInfos.size.
     * Entries with blank URLs still count toward that limit.
     */
    private fun addEmptyUploadButton(metaData: UploadButtonsMetadata, editable: Boolean) {
        if (!editable) {
            return
        }

        if (uploadedButtons.isNotEmpty() && uploadedButtons.lastOrNull()?.hasFile == false) {
            return
        }

        val buttonInfos = metaData.buttonInfos
        val maxButtons = buttonInfos.size
        if (uploadedButtons.size >= maxButtons) {
            return
        }
        val emptyUploadButton = UploadImageButton(this).apply {
            setViewId(this)
            uploadButtonIds += this.id
            uploadButtons += this
            // When a file loads into this slot, another empty slot is offered if the limit allows.
            // This chains new slots one by one up to buttonInfos.size.
            loadFileCallback {
                viewModel.setHasFile(uploadedButtons.any { it.hasFile })
                addEmptyUploadButton(metaData, editable)
            }
            // Cancelling an empty slot only removes it. Unlike cancelling a prefilled button, it
            // adds no replacement.
            setDocumentUploadButtonEvent(
                uploadImageButton = this,
                cancelHandler = { removeUploadButton(this) }
            )
        }
        binding.vehicleRegisterUploadBtnsLayout.addView(emptyUploadButton)
    }
    /**
     * Position 0 of every list is treated as a prompt. It is drawn in the lighter grey and cannot
     * be chosen.
     */
    fun createSpinnerAdapter(itemList: List<String>): ModelArrayAdapter<String> {
        return object : ModelArrayAdapter<String>(
            this,
            R.layout.spinner_model,
            android.R.id.text1,
            itemList
        ) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.bilobamatte_grey_bc))
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.bilobamatte_grey_46))
                }
                // The text is set from the item directly, overriding whatever the parent adapter's
                // view bound for that position.
                textView.text = getItem(position)
                return view
            }

            override fun getItemText(position: Int): String {
                // A null item reads as an empty string.
                return getItem(position) ?: ""
            }

            override fun isEnabled(position: Int): Boolean {
                // Disable the first item in Spinner
                // (it is the prompt)
                return position != 0
            }
        }
    }
    /**
     * The last remaining vehicle register button is never removed. With one tracked button, the
     * call returns without changing anything. The view is looked up by id inside the row, and the
     * button is then dropped from both lists so uploadedButtons no longer includes it.
     */
    private fun removeUploadButton(btn: UploadImageButton) {
        if (uploadedButtons.size <= 1) {
            return
        }

        binding.vehicleRegisterUploadBtnsLayout.findViewById<View>(btn.id)?.let { btnView ->
            binding.vehicleRegisterUploadBtnsLayout.removeView(btnView)
        }

        uploadButtonIds.remove(btn.id)
        uploadButtons.remove(btn)
    }
    /**
     * Recomputed on each access and kept in uploadButtons order. The car picture button is
     * excluded because its id is never recorded.
     */
    private val uploadedButtons: List<UploadImageButton>
        get() = uploadButtons.filter { it.id in uploadButtonIds }


    /**
     * Remarks are shown for this screen's fieldName in the remarksView of this layout.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }
    companion object {
        /**
         * A null driverType is stored as 0. The step extra is written only when hasSteps is true,
         * and holds the caller's step plus one.
         */
        fun createIntent(activity: BaseRegistrationActivity,
                         fieldList: ArrayList<String>,
                         driverType: DriverType?,
                         taxiCompany: String?,
                         hasSteps: Boolean,
                         changeCarModel: Boolean,
                         documentActionType: DocumentActionType): Intent{
            return Intent(activity, RegistrationTHCarModelActivity::class.java)
                .putExtra("_Register/FIELD_LIST", fieldList)
                .putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                .putExtra("_Register/TAXI_COMPANY", taxiCompany)
                .putExtra("_Register/HAS_STEPS", hasSteps)
                .putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                .putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
                .apply {
                    if (hasSteps) {
                        putExtra("_Register/STEP", activity.step + 1)
                    }
                }
        }
    }



    /**
     * Returns the producer's extras when a producer is given, and falls back to the owner
     * activity's default creation extras otherwise.
     */
    private class DefaultCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: ComponentActivity
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }

    /**
     * A cold flow: each collection collects the UI state again and maps every state to the result
     * of getVehicleIdentificationEditShowError.
     */
    private class VehicleIdentificationErrorFlow(
        private val uiStateFlow: Flow<CarUiState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            uiStateFlow.collect(VehicleIdentificationErrorMapper(collector))
        }
    }

    private class VehicleIdentificationErrorMapper(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<CarUiState> {
        override suspend fun emit(value: CarUiState) {
            collector.emit(getVehicleIdentificationEditShowError(value))
        }
    }

    /**
     * A cold flow that emits the vehicleIdentificationEdit string of each UI state.
     */
    private class PlateNumberTextFlow(
        private val uiStateFlow: Flow<CarUiState>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            uiStateFlow.collect(PlateNumberTextMapper(collector))
        }
    }

    private class PlateNumberTextMapper(
        private val collector: FlowCollector<String>
    ) : FlowCollector<CarUiState> {
        override suspend fun emit(value: CarUiState) {
            collector.emit(value.vehicleIdentificationEdit)
        }
    }

    /**
     * Each Boolean is handed straight to setRegistrationOff on the plate number field.
     */
    class RegistrationOffCollector(
        private val activity: RegistrationTHCarModelActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.binding.plateNumberEdit.setRegistrationOff(value)
        }
    }

    /**
     * Each string is passed, together with the plate number field, to applyOnce.
     */
    class PlateNumberTextCollector(
        private val activity: RegistrationTHCarModelActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            val view = activity.binding.plateNumberEdit
            applyOnce(view, value)
        }
    }
}

/**
 * Applies each emitted position to the ownership status spinner.
 */
class OwnershipSelectionCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carOwnershipStatusSpinner.setSelection(value)
    }
}

/**
 * Applies each emitted Boolean to the ownership status spinner's editable state.
 */
class OwnershipEditableCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carOwnershipStatusSpinner.setEditable(value)
    }
}

// Collects the UI state only while the owner's lifecycle is at least in [state].
class EngineCcLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    /**
     * Suspends until the owner's lifecycle is destroyed. distinctUntilChanged sets isEnabled only
     * when the disabled flag changes, and the flag is inverted. For example, true disables the
     * field.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            EngineCcFlowMapper(activity.viewModel.uiState)
                .distinctUntilChanged()
                .collect { disabled -> activity.binding.engineCCEdit.isEnabled = !disabled }
        }
    }
}

/**
 * Cold mapping: each collection collects the upstream flow again and emits engineCcEditDisabled
 * for every state, without buffering.
 */
class EngineCcFlowMapper(private val flow: Flow<CarUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect {
            collector.emit(it.engineCcEditDisabled)
        }
    }
}

// Collects the UI state only while the owner's lifecycle is at least in [state].
class CarSizeLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    /**
     * Suspends until the owner's lifecycle is destroyed. setText runs only when carSizeEdit
     * differs from the previous value collected in the same run.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            CarSizeFlowMapper(activity.viewModel.uiState)
                .distinctUntilChanged()
                .collect { activity.binding.carSize.setText(it) }
        }
    }
}

/**
 * Cold mapping of each UI state to its carSizeEdit string.
 */
class CarSizeFlowMapper(private val flow: Flow<CarUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect {
            collector.emit(it.carSizeEdit)
        }
    }
}
