/*
 * Shows a bike's vehicle-information form (maker, model, plate, horse power, engine type, colour,
 * a vehicle photo, and either a registration card or a rental agreement image) and hands it to
 * RegistrationKHBikeViewModel for upload. Data moves in a loop: listeners in bindListeners push
 * each edit into view model setters, and the coroutines started in observeViewModel collect the
 * view model's flows to redraw spinners, upload buttons, guides and enabled states. onCreate has
 * to build the document guide processor before the views and collectors use it, and only then
 * request the document info. Upload buttons are shared through the uploadButtons list. Each
 * button's view id is its DocumentType ordinal, which is how createUploadButton, onActivityResult
 * and saveDocument find it. The nested classes wrap single uiState collections and the activity's
 * ViewModel factory, store and extras as named objects.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.VehicleInformationBinding
import app.document.ImageSource
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.launch
import app.ui.adapters.ModelArrayAdapter
import app.bank.display.setDocumentUpdateText
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.extension.hideKeyboard
import app.search.CarSearchResultView
import app.search.SearchViewState
import theme.TadaDriverTheme

class RegistrationKHBikeDetailActivity : KhBikeDetailBaseActivity() {

    // Inject the [RegistrationKHBikeViewModel] in property `viewModel` with an extension function
    val viewModel by viewModels<RegistrationKHBikeViewModel>()

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched on the main
     * thread. onCreate inflates it first, through setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        VehicleInformationBinding.inflate(layoutInflater)
    }

    /**
     * Each pair holds a display label and the key sent to the view model. Spinner positions are
     * list indices, so the order matters. Index 0 has a null key and serves as the hint row. The
     * gray label maps to the key "grey".
     */
    private val carColors by lazy {
        listOf(
                Pair(getString(R.string.car_color), null),
                Pair(getString(R.string.car_color_black), "black"),
                Pair(getString(R.string.car_color_white), "white"),
                Pair(getString(R.string.car_color_silver), "silver"),
                Pair(getString(R.string.car_color_gray), "grey"),
                Pair(getString(R.string.car_color_blue), "blue"),
                Pair(getString(R.string.car_color_red), "red"),
                Pair(getString(R.string.car_color_green), "green"),
                Pair(getString(R.string.car_color_orange), "orange"),
                Pair(getString(R.string.car_color_pink), "pink"),
                Pair(getString(R.string.car_color_purple), "purple"),
                Pair(getString(R.string.car_color_yellow), "yellow"),
                Pair(getString(R.string.car_color_bronze), "bronze"),
                Pair(getString(R.string.car_color_brown), "brown"),
                Pair(getString(R.string.car_color_gold), "gold")
        )
    }

    /**
     * Assigned at the start of onCreate. The guide, contact and sample-image calls all go through
     * it, and lateinit throws if any of them runs first.
     */
    lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Read on every scroll by the listener in bindListeners, so it must be initialised before the
     * first scroll event or lateinit throws.
     */
    lateinit var viewScrollUtil: ViewScrollController

    /**
     * Reads the view model's current value each time, so initDocumentGuideProcessor sees whatever
     * region the view model holds at that moment.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * The order is load-bearing. The guide processor comes before the views and collectors that
     * use it, and getDocumentInfo runs last, after every listener and collector exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initDocumentGuideProcessor()
        initVehicleInformation()
        showActionBar()
        bindListeners()
        observeViewModel()
        // Passes the change-car-model flag and the guide processor so the view model can build the
        // guide, contact and document states that the collectors render.
        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    private fun initDocumentGuideProcessor() {
        // The region is resolved from the view model's region code at the moment onCreate runs.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
                RegionConfiguration.fromCode(regionCode),
                context
        )
    }

    /**
     * Connects the colour list to the spinner. The adapter greys out and disables the hint row,
     * and selections are translated back into colour keys for the view model.
     */
    private fun setupCarColourSpinner() {

        val carColourAdapter = object : ModelArrayAdapter<Pair<String, String?>>(
                this@RegistrationKHBikeDetailActivity,
                R.layout.layout_spinner_popup,
                android.R.id.text1,
                carColors
        ) {
            // Hint row 0 is drawn in the hint colour and every real colour in the normal text
            // colour.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getDropDownView(position, convertView, parent)
                val tv = v.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_text_hint))
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_text_on_surface))
                }
                // Sets the row text to the label only, so the pair itself is never rendered.
                tv.text = getItem(position)?.first
                return v
            }

            override fun getItemText(position: Int): String {
                return getItem(position)?.first ?: ""
            }

            override fun isEnabled(position: Int): Boolean {
                // Disable the first item from Spinner
                // First item will be use for hint
                return position != 0
            }
        }
        binding.carColourSpinner.setTitle(R.string.textCarColorTitle)
        binding.carColourSpinner.setAdapter(carColourAdapter)
        binding.carColourSpinner
                .itemSelections
                .subscribe {
                    // Both the hint row (null key) and an out-of-range position become "", so the
                    // view model receives an empty string when no colour is chosen.
                    val color = carColors.getOrNull(it)?.second ?: ""
                    viewModel.setCarColor(color)
                }
    }

    /**
     * Same look and hint handling as the colour adapter, but for plain strings. The first string
     * of itemList becomes the disabled hint row, so callers must put the hint first.
     */
    fun createTextAdapter(itemList: List<String>): ModelArrayAdapter<String> {
        return object : ModelArrayAdapter<String>(
                this@RegistrationKHBikeDetailActivity,
                R.layout.layout_spinner_popup,
                android.R.id.text1,
                itemList
        ) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getDropDownView(position, convertView, parent)
                val tv = v.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_text_hint))
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_text_on_surface))
                }
                tv.text = getItem(position)
                return v
            }

            override fun getItemText(position: Int): String {
                return getItem(position) ?: ""
            }

            override fun isEnabled(position: Int): Boolean {
                // The first item is the hint
                return position != 0
            }
        }
    }

    /**
     * Turns a colour key back into a spinner position. For example, "grey" gives index 4, "blue"
     * gives 5, and "" or any unknown key leaves the position at 0, the hint row.
     */
    private fun updateCarColorSpinner(carColor: String, isEditable: Boolean) {
        binding.carColourSpinner.setEditable(isEditable)
        var selectedIndex = 0
        // The filtered list is discarded. The walk over every pair exists only to set
        // selectedIndex, and a later match would overwrite an earlier one.
        carColors.filterIndexed { index, pair ->

            when {
                carColor == pair.second -> {
                    // set the index when key found
                    selectedIndex = index
                    true
                }
                // The hint pair's key is null, so "" never equals it in the first branch. This
                // branch is what sends an empty colour to index 0.
                carColor == "" -> {
                    selectedIndex = 0
                    true
                }
                else -> false
            }
        }
        binding.carColourSpinner.setSelection(if (carColors.size >= selectedIndex) selectedIndex else 0)
    }

    /**
     * Runs once in onCreate to set up the static parts of the form. Values that change later
     * arrive through the collectors in observeViewModel.
     */
    private fun initVehicleInformation() {
        // setup car colour spinner
        setupCarColourSpinner()

        val otherCarText = getString(R.string.car_list_other)
        // Gives the view model the localised label for the "other" entry of the car list.
        viewModel.updateOtherCarTranslateText(otherCarText)

        binding.engineTypeSpinner.apply {
            visibility = View.VISIBLE
        }
        // Ties the maker search view's state flow to this activity's lifecycleScope, so it stops
        // when the activity is destroyed.
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)

        // When changing the car model the button reads as a validate action; during registration
        // it reads save-and-continue.
        binding.saveBtn.text = getString(if (isChangeCarModel) R.string.validate else R.string.save_and_continue)

        // Starts the date picker from the uiState snapshot taken at creation, hosted in
        // composeView.
        binding.manufactureDateBtn.initDatePickerComposeView(
                viewModel.uiState.value.carYearUiState,
                binding.composeView
        )

    }

    /**
     * The subscribe calls below return subscriptions that are not stored, and that is what the
     * CheckResult lint check would flag.
     */
    @SuppressLint("CheckResult")
    private fun bindListeners() {

        binding.saveBtn.setOnClickListener {
            saveDocument()
        }

        // Every text change sends the whole current text to the view model, with no debounce. The
        // model, plate and horse power fields below work the same way.
        binding.carMakerET.textChanges().subscribe {
            viewModel.setCarMaker(it.toString())
        }

        binding.carModelET.textChanges().subscribe {
            viewModel.setCarModel(it.toString())
        }

        binding.plateNoET.textChanges().subscribe {
            viewModel.setPlateNum(it.toString())
        }

        binding.horsePowerNumberET.textChanges().subscribe {
            viewModel.setHorsePower(it.toString())
        }

        // skipInitialValue ignores the emission made on subscription, and distinctUntilChanged
        // drops repeats. The position is read from the spinner itself rather than from the emitted
        // value.
        binding.engineTypeSpinner
                .itemSelections
                .skipInitialValue()
                .distinctUntilChanged()
                .subscribe {
                    viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
                }

        // Maps the checked radio button to a VehicleInformationType. Any other id, such as the one
        // reported when the group is cleared, is ignored.
        binding.vehicleInformationsRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                binding.vehicleRegistrationCardRadioBtn.id -> {
                    // On vehicle registration card selected
                    viewModel.selectVehicleInformationType(VehicleInformationType.VehicleRegistrationCard)
                }

                binding.rentalAgreementRadioBtn.id -> {
                    // On rental agreement selected
                    viewModel.selectVehicleInformationType(VehicleInformationType.RentalAgreement)
                }

                else -> return@setOnCheckedChangeListener
            }
        }

        // On every scroll, repositions the search result view relative to the maker search view,
        // the scroll view and the save button.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            viewScrollUtil.positionViewRelativeToParent(
                    binding.nestedScrollView,
                    binding.carMakerSearchView,
                    binding.searchCarResultView,
                    binding.saveBtn
            )
        }

        // Collects the maker part of uiState while the activity is at least STARTED.
        // CarMakerCollector maps it, and CarMakerTextUpdater applies each distinct result.
        lifecycleScope.launch { SecondUiStateLauncher(this@RegistrationKHBikeDetailActivity, Lifecycle.State.STARTED, this@RegistrationKHBikeDetailActivity).launch() }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The search result view is shown only while the result list is non-empty.
                viewModel.searchCarResult.collect { binding.searchCarResultView.isVisible = it.isNotEmpty() }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaveEnabled.collect { binding.saveBtn.isEnabled = it }
            }
        }
    }

    /**
     * Starts one collector per view model flow. Guide, contact, remarks, update text and finish
     * collectors use CREATED, so they keep running while the activity is stopped. The others use
     * STARTED, so they pause in the background and restart on return.
     */
    fun observeViewModel() {
        // The loading counter drives the progress indicator.
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // showDocumentGuide ignores every event that is not a Guide.
                viewModel.documentGuideUiState.collect { showDocumentGuide(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // showContactDescription ignores every event that is not a Contact.
                viewModel.contactUiState.collect { showContactDescription(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carColorUiState.collect { (carColor, isEditable) ->
                    updateCarColorSpinner(carColor, isEditable)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A new adapter is built for each emitted list. The list's first entry is shown as
                // the disabled hint.
                viewModel.engineTypeList.collect { binding.engineTypeSpinner.setAdapter(createTextAdapter(it)) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The selection comes from its own flow, so it is applied independently of the
                // adapter collector above.
                viewModel.selectedEngineTypePosition.collect { binding.engineTypeSpinner.setSelection(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.vehicleInformationUiState.collect { (vehicleInformation, targetState) ->
                    updateVehicleInformationUpload(vehicleInformation, targetState)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // RadioGroup.check fires the group's listener only when the checked button
                // changes. That listener then reports the same type back to
                // selectVehicleInformationType.
                viewModel.selectedVehicleInformationType.collect { type ->
                    binding.vehicleInformationsRadioGroup.check(
                            when (type) {
                                VehicleInformationType.VehicleRegistrationCard -> binding.vehicleRegistrationCardRadioBtn.id
                                VehicleInformationType.RentalAgreement -> binding.rentalAgreementRadioBtn.id
                            }
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // createUploadButton may return the same button instance it returned before.
                // Clearing the layout first detaches that instance so it can be added again.
                viewModel.vehiclePhotoUiState.collect {
                    binding.carImageUploadBtnLayout.removeAllViews()
                    binding.carImageUploadBtnLayout.addView(createUploadButton(DocumentType.VehiclePicture, it.imageType))
                }
            }
        }
        // Collects the car model part of uiState while STARTED. It is mapped by CarModelCollector
        // and applied by CarModelTextUpdater.
        lifecycleScope.launch { ThirdUiStateLauncher(this@RegistrationKHBikeDetailActivity, Lifecycle.State.STARTED, this@RegistrationKHBikeDetailActivity).launch() }
        lifecycleScope.launch { HorsePowerLifecycleLauncher(this@RegistrationKHBikeDetailActivity, Lifecycle.State.STARTED, this@RegistrationKHBikeDetailActivity) }
        lifecycleScope.launch { UiStateLifecycleLauncher(this@RegistrationKHBikeDetailActivity, Lifecycle.State.STARTED, this@RegistrationKHBikeDetailActivity) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.documentRemarks.collect { setDocumentRemarksView(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only a true value adds the update text; false does nothing.
                viewModel.showDocumentUpdateText.collect { if (it) showDocumentUpdateText() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Any finish event closes the activity, whatever value it carries.
                viewModel.finishEvent.collect { finish() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each error message is shown as a short toast, but only while the activity is at
                // least STARTED.
                viewModel.errorMessage.collect { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isCarModelEditable.collect { binding.carModelET.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isPlateNumEditable.collect { binding.plateNoET.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isHorsePowerEditable.collect { binding.horsePowerNumberET.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The year picker shows the loaded or picked year; initVehicleInformation only
                // gave it the state at creation.
                viewModel.uiState.map { it.carYearUiState }.distinctUntilChanged()
                    .collect { binding.manufactureDateBtn.updateUiState(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only distinct result states reach the compose view, and an Idle state also hides
                // the keyboard.
                viewModel.uiState.map { it.carSearchState.resultViewState }.distinctUntilChanged()
                    .collect { resultViewState ->
                        if (resultViewState == SearchViewState.Idle) hideKeyboard()
                        // Without focus on the maker search field the result view stays idle
                        val isNotFocus = !binding.carMakerSearchView.hasFocus
                        binding.searchCarResultView.setContent {
                            TadaDriverTheme(true) {
                                CarSearchResultView(if (isNotFocus) SearchViewState.Idle else resultViewState)
                            }
                        }
                    }
            }
        }

        // Each launcher below receives this activity as both its lifecycle owner and its target.
        val activity = this
        lifecycleScope.launch { SetEventsWatchOnLifecycle(activity, Lifecycle.State.STARTED, activity).run() }
        lifecycleScope.launch { SetEventsCarMakerLifecycleCollector(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { SetEventsLifecycleCollector(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { ObserveViewModelWatchOnLifecycle16(activity, Lifecycle.State.STARTED, activity).run() }
        lifecycleScope.launch { ObserveViewModelWatchOnLifecycle17(activity, Lifecycle.State.STARTED, activity).run() }
        lifecycleScope.launch { ObserveViewModelLifecycleCollector(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { ObserveViewModelSecondLifecycleCollector(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { RepeatOnLifecycleCollector(activity, Lifecycle.State.STARTED, activity) }
    }

    /**
     * Appends the contact description into descLayout for Contact events and does nothing for any
     * other event.
     */
    fun showContactDescription(uiState: CarSearchEvent) {
        if (uiState !is CarSearchEvent.Contact) return
        documentGuideProcessor.addContactDescriptionLayout(uiState.contact, binding.descLayout)
    }

    /**
     * Adds the guide descriptions only for a Guide event that has a description list and a status
     * that allows editing.
     */
    fun showDocumentGuide(uiState: CarSearchEvent) {
        val guide = (uiState as? CarSearchEvent.Guide)?.guide ?: return
        val descriptionList = guide.descriptionList
        val statusType = guide.statusType
        if (descriptionList != null && isContentEditable(statusType)) {
            documentGuideProcessor.addDescriptionLayout(statusType, descriptionList, binding.descLayout)
        }
    }

    /**
     * Rebuilds the upload block for the chosen vehicle information. A registration card gets the
     * card photo type, a sample label and the guide's sample image. A rental agreement gets no
     * sample, so the sample layout is skipped.
     */
    fun updateVehicleInformationUpload(
            vehicleInformation: VehicleInformationType,
            targetState: ImageUploadButtonUiState
    ) {
        val photoType = when (vehicleInformation) {
            VehicleInformationType.VehicleRegistrationCard -> DocumentType.VehicleIdentificationCard
            VehicleInformationType.RentalAgreement -> DocumentType.RentalAgreement
        }
        val (sampleLabelRes, sampleImageUrl) = when (vehicleInformation) {
            VehicleInformationType.VehicleRegistrationCard ->
                R.string.vehicle_identification_card to targetState.guide?.vehicleIdentificationCardSampleImage
            VehicleInformationType.RentalAgreement -> null to null
        }
        binding.vehicleInformationsImageUploadBtnLayout
                .findViewById<LinearLayout>(2131364735)
                ?.removeAllViews()
        // Removes the previous block so each emission leaves exactly one upload block in the
        // layout.
        binding.vehicleInformationsImageUploadBtnLayout.removeAllViews()
        val uploadButton = createUploadButton(photoType, targetState.imageType)
        // The button's editability follows the status carried in the target state.
        uploadButton.setEditable(isContentEditable(targetState.statusType))
        val uploadSampleView = UploadSampleView(context)
        uploadSampleView.addUploadButton(uploadButton)
        if (sampleLabelRes != null && sampleImageUrl != null) {
            documentGuideProcessor.addSampleImageLayout(
                    targetState.statusType,
                    sampleLabelRes,
                    sampleImageUrl,
                    uploadSampleView.getSampleLabelLayout()
            ) { imageUrl ->
                showPreviewSampleImage(imageUrl)
            }
        }
        binding.vehicleInformationsImageUploadBtnLayout.addView(uploadSampleView)
    }

    /**
     * Returns the single upload button for a photo type, creating and registering it in
     * uploadButtons on first use, then refreshes its label, callbacks and image.
     */
    fun createUploadButton(bikePhotoType: DocumentType, imageType: ImageSource?): UploadImageButton {
        val label = when (bikePhotoType) {
            DocumentType.VehiclePicture -> getString(R.string.vehicle_picture)
            DocumentType.VehicleIdentificationCard -> getString(R.string.vehicle_identification_card)
            DocumentType.RentalAgreement -> getString(R.string.rental_agreement)
        }
        // Reuse the button created earlier for this photo type
        val uploadButton = uploadButtons.firstOrNull { it.id == bikePhotoType.ordinal }
                ?: UploadImageButton(this).also { uploadButtons.add(it) }
        // Looks the button up again by id when a file loads, and reports false if no button with
        // that id is in the list.
        uploadButton.loadFileCallback {
            val button = uploadButtons.firstOrNull { it.id == bikePhotoType.ordinal }
            viewModel.setHasFile(button?.hasFile ?: false, bikePhotoType)
        }
        // Clearing a button resets the matching view model photo to null. The registration card
        // and the rental agreement share one photo slot.
        setDocumentUploadButtonEvent(uploadButton) {
            when (bikePhotoType) {
                DocumentType.VehiclePicture -> viewModel.setVehiclePhoto(null)
                DocumentType.VehicleIdentificationCard,
                DocumentType.RentalAgreement -> viewModel.setVehicleInformationPhoto(null)
            }
        }
        // The ordinal id is the key used for reuse above and by onActivityResult, so each
        // DocumentType maps to at most one button.
        uploadButton.id = bikePhotoType.ordinal
        uploadButton.setLabel(label)
        // A file or URL is loaded into the button. A null image leaves whatever a reused button
        // already shows.
        when (imageType) {
            is ImageSource.FileType -> uploadButton.setFile(imageType.file)
            is ImageSource.UrlType -> uploadButton.setFileUrl(imageType.url)
            null -> Unit
        }
        return uploadButton
    }

    /**
     * Shows the document's remarks for this screen's field name in remarksView.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * Replaces any guide descriptions in descLayout with the update text. Tapping it starts the
     * flow for this field in car-changing mode without steps.
     */
    private fun showDocumentUpdateText() {
        binding.descLayout.removeAllViews()
        val documentUpdateTextView = TextView(context)
        setDocumentUpdateText(this, documentUpdateTextView) {
            mapToStartActivity(
                    fieldList = arrayListOf(
                            fieldName
                    ),
                    driverType = driverType,
                    taxiCompany = taxiCompany,
                    hasSteps = false,
                    isCarChanging = true
            )
        }
        binding.descLayout.addView(documentUpdateTextView)
    }

    /**
     * Ignores results that are not OK and a missing photo file. The button's id decides which view
     * model slot receives the file.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val photoButton = uploadButtons[currentIndex]
        val photoFile = currentPhotoFile ?: return

        when (photoButton.id) {
            DocumentType.VehiclePicture.ordinal -> {
                // Vehicle photo item
                viewModel.setVehiclePhoto(photoFile)
            }

            DocumentType.VehicleIdentificationCard.ordinal,
            DocumentType.RentalAgreement.ordinal -> {
                // Vehicle registration item
                viewModel.setVehicleInformationPhoto(photoFile)
            }
        }
    }

    /**
     * Hands the upload buttons to the view model to upload the documents
     */
    private fun saveDocument() {
        // Passes every upload button with the change-car-model flag; the view model takes it from
        // there.
        viewModel.uploadDocument(uploadDocumentParam = UploadCarModelDocumentParam(uploadButtons, isChangeCarModel))
    }

    companion object {
        /**
         * Builds the launch intent with extras keyed by "_Register/..." strings. A null driver
         * type is stored as 0, and STEP is set to the caller's step plus one only when hasSteps is
         * true.
         */
        fun createIntent(
                activity: BaseRegistrationActivity,
                fieldList: ArrayList<String>,
                driverType: DriverType? = null,
                taxiCompany: String? = null,
                hasSteps: Boolean = true,
                changeCarModel: Boolean = false
        ): Intent {
            return Intent(activity, RegistrationKHBikeDetailActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                if (hasSteps) {
                    putExtra(
                            "_Register/STEP",
                            activity.step.plus(
                                    1
                            )
                    )
                }
            }
        }
    }


    /**
     * Exposes the activity's default ViewModel factory as a function object.
     */
    class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    /**
     * Exposes the activity's ViewModelStore as a function object.
     */
    class ViewModelStoreGetter(private val activity: ComponentActivity) :
        Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    // Falls back to the activity's default extras when there is no producer or it yields none.
    class CreationExtrasGetter(
        val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

    /** The colour with whether it may be changed. */
    class CarColorEditableProducer : suspend (CarModelUiState) -> Pair<String, Boolean?> {
        override suspend fun invoke(state: CarModelUiState): Pair<String, Boolean?> = state.carColor to state.isEditable
    }

    /**
     * Applies a colour pair to the spinner, treating a null editable flag as not editable.
     */
    class CarColorEditableCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) : FlowCollector<Pair<String, Boolean?>> {
        override suspend fun emit(value: Pair<String, Boolean?>) {
            activity.updateCarColorSpinner(value.first, value.second ?: false)
        }
    }

    /**
     * Restarts FirstUiStateCollector each time the owner reaches the given state and cancels it
     * when the owner drops below that state.
     */
    class FirstUiStateLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun launch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                FirstUiStateCollector(activity).collectState()
            }
        }
    }

    class FirstUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        /**
         * mapLatest cancels an unfinished mapping when a newer state arrives, and
         * distinctUntilChanged skips the spinner update when the colour and editable pair is
         * unchanged.
         */
        suspend fun collectState() {
            activity.viewModel
                .uiState
                .mapLatest(RegistrationKHBikeDetailActivity.CarColorEditableProducer())
                .distinctUntilChanged()
                .collect(RegistrationKHBikeDetailActivity.CarColorEditableCollector(activity))
        }
    }

    /**
     * Same restart pattern as FirstUiStateLauncher, driving the maker collection in
     * SecondUiStateCollector.
     */
    class SecondUiStateLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun launch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                SecondUiStateCollector(activity).collectState()
            }
        }
    }

    class SecondUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        /**
         * Redraws the maker text only when CarMakerCollector's result differs from the previous
         * one.
         */
        suspend fun collectState() {
            activity.viewModel
                .uiState
                .mapLatest(CarMakerCollector())
                .distinctUntilChanged()
                .collect(CarMakerTextUpdater(activity))
        }
    }

    /**
     * Same restart pattern, driving the model collection in ThirdUiStateCollector.
     */
    class ThirdUiStateLauncher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        suspend fun launch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                ThirdUiStateCollector(activity).collectState()
            }
        }
    }

    class ThirdUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        /**
         * Redraws the model text only when CarModelCollector's result changes.
         */
        suspend fun collectState() {
            activity.viewModel
                .uiState
                .mapLatest(CarModelCollector())
                .distinctUntilChanged()
                .collect(CarModelTextUpdater(activity))
        }
    }

    class FourthUiStateCollector(
        private val activity: RegistrationKHBikeDetailActivity
    ) {
        /**
         * Maps uiState through CarPlateCollector and hands each distinct result to
         * PlateNoTextUpdater.
         */
        suspend fun collectState() {
            activity.viewModel
                .uiState
                .mapLatest(CarPlateCollector())
                .distinctUntilChanged()
                .collect(PlateNoTextUpdater(activity))
        }
    }
}
