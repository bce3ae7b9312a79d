/*
 * Runs the vehicle-details step of driver registration: the driver fills in car maker, model,
 * plate, engine type, colour, ownership and seat capacity and attaches vehicle photos, then saves
 * them as a document. In onCreate, inputs are wired first (text and spinner streams call
 * VehicleDetailsViewModel setters) and then many lifecycle-bound coroutines copy slices of
 * viewModel.uiState back onto the views. Only after that are the driver type and document info
 * requested, so the collectors are already listening when the loaded state arrives. Upload buttons
 * are built from VehicleFileUrlsState and appended to uploadButtons, and photo results are routed
 * to the entry at currentIndex. documentGuideProcessor is built from the region code on first use
 * and adds guide text, contact text and sample images to the layout.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.registration.content.DocumentGuideProcessor
import app.ui.adapters.ModelArrayAdapter
import app.ui.binding.VehicleRegistrationBinding
import app.ui.getName
import driver.table.taxiTable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.MvlSpinner
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Screen for the taxi vehicle-details form. uploadButtons, currentIndex, currentPhotoFile and
 * isChangeCarModel are used here without being declared in this class, and the photo-result
 * callbacks and the save button all share the same uploadButtons list.
 */
class RegistrationDgVehicleDetailsActivity: TaxiVehicleDetailsBaseActivity() {
    /**
     * The viewModels() delegate ties the view model to this activity, so uiState and its setters
     * outlive a configuration change while the views are rebuilt.
     */
    val viewModel: VehicleDetailsViewModel by viewModels()
    /**
     * NONE skips lazy's locking, so binding must only be touched from the main thread; its first
     * access is setContentView in onCreate, which inflates the layout.
     */
    val binding: VehicleRegistrationBinding by lazy(LazyThreadSafetyMode.NONE) {
        VehicleRegistrationBinding.inflate(layoutInflater)
    }
    /**
     * Read by the scroll listener set up in bindInputs, so it must be assigned before the first
     * scroll event; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewScrollUtil: ViewScrollController
    /**
     * Re-reads the view model's region code on every access instead of caching it.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value
    /**
     * Built once, on first access, from the region code at that moment; a later change of
     * regionCode does not rebuild it. onCreate forces that first access when it passes the
     * processor to getDocumentInfo.
     */
    val documentGuideProcessor: DocumentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode), context
        )
    }

    companion object {
        /**
         * Packs the arguments under string keys that onCreate and the base activity read back. The
         * step extra is written only when hasSteps is true, and it is one past the caller's step:
         * a caller on step 2 starts this screen as step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            changeCarModel: Boolean,
            documentActionType: DocumentActionType,
        ): Intent {
            val intent = Intent(activity, RegistrationDgVehicleDetailsActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            // A null driver type is stored as 0. onCreate reads the value back, and if
            // DriverType.fromEnum gives null for it, the screen falls back to Taxi.
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
            // The overload of putExtra chosen here depends on the declared type of
            // DocumentActionType.
            intent.putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
            if (hasSteps) {
                intent.putExtra("_Register/STEP", activity.step + 1)
            }
            return intent
        }
    }

    /**
     * The order matters: setUpDefaults and bindInputs need binding to be inflated, and
     * observeViewModel must start its collectors before initDriverType and getDocumentInfo produce
     * state, so the first loaded values reach the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setUpDefaults()

        bindInputs()
        observeViewModel()

        // When the extra is missing, Taxi's own enum value is the default, so a missing extra and
        // an unknown value both end up as Taxi.
        val driverType = DriverType.fromEnum(intent.getIntExtra("_Register/DRIVER_TYPE", DriverType.Taxi.enum))
        viewModel.initDriverType(driverType ?: DriverType.Taxi)
        // Passing documentGuideProcessor here builds it, so the region code must already be set in
        // the view model at this point.
        viewModel.getDocumentInfo(
            isChangeCarModel,
            documentGuideProcessor
        )
    }


    /**
     * Sets spinner titles and resets the taxi company to NOT_APPLICABLE before any input is bound.
     * The date pickers receive the state objects held by uiState.value at this moment, not a
     * stream of them.
     */
    private fun setUpDefaults() {
        binding.engineTypeSpinner.setTitle(R.string.engineType)
        binding.carSeatsCapacitySpinner.setTitle(R.string.car_seats_capacity)
        viewModel.setTaxiCompany(TaxiCompany.NOT_APPLICABLE)

        binding.apply {
            // Hands the picker the current licence-expiry state together with the compose view it
            // draws into; the manufacture date picker below is paired the same way with the
            // car-year state.
            licenceExpiresDatePicker.initDatePickerComposeView(
                viewModel.uiState.value.licenseExpiryDateState,
                composeView
            )
            manufactureDateBtn.initDatePickerComposeView(
                viewModel.uiState.value.carYearUiState,
                manufactureComposeView
            )
        }
    }

    /**
     * Any result other than RESULT_OK returns at once, without calling super. Otherwise the
     * handler tries to place the photo into the button at currentIndex, and super receives only
     * results that DocumentPhotoHandler reports as not handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        // currentIndex must be a valid index into uploadButtons at this point, or the lookup
        // throws.
        val uploadBtn = uploadButtons[currentIndex]
        if (!DocumentPhotoHandler.onGetDocumentPhotoResult(
                this,
                requestCode, data, uploadBtn, photoLabel.hashCode(), currentPhotoFile
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Same routing as onActivityResult for the system photo picker; the Boolean tells the caller
     * whether DocumentPhotoHandler took the result.
     */
    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        val uploadBtn = uploadButtons[currentIndex]
        return DocumentPhotoHandler.onPhotoPickerResult(this, uri, uploadBtn, photoLabel.hashCode())
    }

    /**
     * The RxBinding-style subscriptions return disposables that are discarded, which the
     * CheckResult suppression allows. Each spinner handler reads selectedItemPosition at the time
     * of the event rather than using the emitted value.
     */
    @SuppressLint("CheckResult")
    private fun bindInputs() {
        val selectedCountry = viewModel.uiState.value.selectedCountry

        showActionBar()

        // skipInitialValue keeps the text already in the field at subscribe time from being pushed
        // to the view model; only later edits call setCarMaker.
        binding.carMakerET.textChanges()
            .skipInitialValue()
            .subscribe { text -> viewModel.setCarMaker(text.toString()) }

        binding.carModelET.textChanges()
            .skipInitialValue()
            .subscribe { text -> viewModel.setCarModel(text.toString()) }

        // Without skipInitialValue, this stream sends the plate field's existing text once on
        // subscribe, so the view model gets a value right away.
        binding.plateNoET.textChanges()
            .subscribe { text -> viewModel.updateLicensePlateNumber(text.toString()) }


        // skipInitialValue drops the selection present when the subscription starts, and
        // distinctUntilChanged drops a repeated selection event, so selectEngineType runs only for
        // a real change.
        binding.engineTypeSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
                viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
            }

        binding.carColourSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.setCarColor(binding.carColourSpinner.selectedItemPosition) }

        binding.carOwnershipStatusSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.setVehicleOwnership(binding.carOwnershipStatusSpinner.selectedItemPosition) }

        // Save hands the whole uploadButtons list to the view model together with the
        // change-car-model flag; which files are sent depends on the buttons in that list.
        binding.saveBtn.setOnClickListener {
            viewModel.uploadDocument(
                UploadCarModelDocumentParam(
                    uploadButtons,
                    isChangeCarModel
                )
            )
        }

        // The view model gets the translated "other car model" label from this activity's
        // resources.
        viewModel.updateOtherCarTranslateText(getString(R.string.otherCarModel))
        // The search view's internal state flow runs in lifecycleScope, so it stops when the
        // activity is destroyed.
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)

        // On every scroll of the nested scroll view, the search result view is repositioned
        // relative to the search view and the save button, so it stays anchored while the form
        // moves.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            viewScrollUtil.positionViewRelativeToParent(
                binding.nestedScrollView,
                binding.carMakerSearchView,
                binding.searchCarResultView,
                binding.saveBtn
            )
        }

        // Only Guide effects are handled in this collector; every other effect is ignored here.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { model ->
                    when (model) {
                        is CarSearchEffect.Guide -> {
                            handleGuideEffect(model)
                        }
                        else -> {}
                    }
                }
            }
        }

        // This second collector of the same effect flow passes every effect to
        // showContactDescription, which acts only on Contact effects. Each collector subscribes on
        // its own.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect
                    .collect { model ->
                        this@RegistrationDgVehicleDetailsActivity.showContactDescription(model)
                    }
            }
        }

        // The seat-capacity adapter is rebuilt only when the item list changes. createAdapter
        // makes position 0 a disabled placeholder.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.carSeatsCapacityUIModel.items }
                    .distinctUntilChanged()
                    .collect { items ->
                        binding.carSeatsCapacitySpinner.adapter = createAdapter(items)
                    }
            }
        }

        // Sends the position, placeholder included, so position 0 cannot be picked from the
        // dropdown because the adapter disables it.
        binding.carSeatsCapacitySpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
                viewModel.selectCarSeatsCapacity(binding.carSeatsCapacitySpinner.selectedItemPosition)
            }
    }

    /**
     * Adds the contact text to uploadDescLayout for Contact effects; every other effect type does
     * nothing.
     */
    internal fun showContactDescription(uiState: CarSearchEffect) {
        when (uiState) {
            is CarSearchEffect.Contact -> {
                val contactDescription = uiState.contact
                binding.uploadDescLayout.let { descLayout ->
                    documentGuideProcessor.addContactDescriptionLayout(
                        contactDescription,
                        descLayout
                    )
                }
            }
            else -> {}
        }
    }

    /**
     * First adds the guide description when the status allows editing and a description exists.
     * Then, for each sample whose imageUrl is not null, it adds a sample image to the matching
     * layout: two samples for TaxiState and three for FourDoorVehicleState. The when has no else
     * branch, so these two cases cover the guide's type. The guide is returned unchanged.
     */
    internal fun handleGuideEffect(uiState: CarSearchEffect.Guide): TaxiVehicleDetailsState {
        val guide = uiState.guide
        val descStatus = guide.statusType
        val description = guide.description
        // A non-editable status or a null description skips the description, but the sample images
        // below are still added.
        if (descStatus.isContentEditable && description != null) {
            binding.uploadDescLayout.let { descLayout ->
                documentGuideProcessor.addDescriptionLayout(
                    descStatus,
                    description,
                    descLayout
                )
            }
        }
        return when (guide) {
            is TaxiVehicleDetailsState.TaxiState -> {
                with(guide) {
                    // run makes the non-null URL the receiver, passed on as this; a null URL adds
                    // nothing for that sample.
                    carPhotoSample.imageUrl?.run {
                        addSampleImage(
                            binding.carImageSampleImageLayout,
                            descStatus,
                            this,
                            carPhotoSample.titleRes
                        )
                    }
                    vehicleLicenseSample.imageUrl?.run {
                        addSampleImage(
                            binding.carDecalSampleImageLayout,
                            descStatus,
                            this,
                            vehicleLicenseSample.titleRes
                        )
                    }
                }
                guide
            }
            is TaxiVehicleDetailsState.FourDoorVehicleState -> {
                with(guide) {
                    carPictureSample.imageUrl?.run {
                        addSampleImage(
                            binding.carImageSampleImageLayout,
                            descStatus,
                            this,
                            carPictureSample.titleRes
                        )
                    }
                    vehicleLicenseSample.imageUrl?.run {
                        addSampleImage(
                            binding.carDecalSampleImageLayout,
                            descStatus,
                            this,
                            vehicleLicenseSample.titleRes
                        )
                    }
                    vehicleRegisterSample.imageUrl?.run {
                        addSampleImage(
                            binding.vehicleLicenseSampleImageLayout,
                            descStatus,
                            this,
                            vehicleRegisterSample.titleRes
                        )
                    }
                }
                guide
            }
        }
    }

    /**
     * Delegates layout building to documentGuideProcessor. The callback it is given, called with a
     * URL, makes the sample layout visible and opens a preview of that image.
     */
    private fun addSampleImage(
        sampleImageLayout: LinearLayout,
        descStatus: DocumentStatus2,
        imageUrl: String,
        titleRes: Int
    ) {
        documentGuideProcessor.addSampleImageLayout(
            descStatus,
            titleRes,
            imageUrl,
            sampleImageLayout
        ) { url ->
            sampleImageLayout.visibility = View.VISIBLE
            showPreviewSampleImage(url)
        }
    }

    /**
     * Each call builds a new set of buttons through uploadButtonsFor, adds them to their layouts
     * and to uploadButtons, and then sets all of them editable or read-only from the status.
     */
    internal fun setUploadButtonsEditable(uiState: VehicleFileUrlsState) {
        uploadButtonsFor(uiState).forEach { button ->
            button.setEditable(uiState.statusType.isContentEditable)
        }
    }

    /**
     * The order of each list sets the order of the buttons in uploadButtons, and so the index that
     * currentIndex and the hasFile list refer to. TaxiFileUrls gives two buttons (front photo and
     * vehicle licence), and FourDoorVehicleFileUrls gives three after revealing the third layout.
     */
    private fun uploadButtonsFor(uiState: VehicleFileUrlsState) = when (uiState) {
        is VehicleFileUrlsState.TaxiFileUrls -> {
            createButtonsFor(
                listOf(
                    ImageButtonInfo(
                        uiState.taxiPictureFrontFileUrl,
                        photoLabel,
                        binding.carImageUploadBtnLayout
                    ),
                    ImageButtonInfo(
                        uiState.vehicleLicenseSampleFileUrl,
                        labelFor(R.string.vehicle_license),
                        binding.carDecalUploadBtnLayout
                    )
                )
            )
        }
        is VehicleFileUrlsState.FourDoorVehicleFileUrls -> {
            // This layout is made visible only in the four-door case; in the taxi case its
            // visibility is left unchanged.
            binding.vehicleLicenseUploadBtnLayout.visibility = View.VISIBLE

            createButtonsFor(
                listOf(
                    ImageButtonInfo(
                        uiState.carPhotoFileUrl,
                        labelFor(R.string.car_picture),
                        binding.carImageUploadBtnLayout
                    ),
                    ImageButtonInfo(
                        uiState.vehicleLicenseFileUrl,
                        labelFor(R.string.vehicle_license),
                        binding.carDecalUploadBtnLayout
                    ),
                    ImageButtonInfo(
                        uiState.vehicleRegisterFileUrl,
                        labelFor(R.string.vehicle_register),
                        binding.vehicleLicenseUploadBtnLayout
                    )
                )
            )
        }
    }

    /**
     * map is used for its side effects: each button is created, registered in uploadButtons and
     * attached to its layout in list order, and then returned.
     */
    private fun createButtonsFor(imageButtons: List<ImageButtonInfo>): List<UploadImageButton> =
        imageButtons.map { info ->
            val btn = createUploadButton(info.label, info.url)
            info.layout.addView(btn)
            btn
        }

    /**
     * Puts a document name into the photo_label format string, for example the vehicle licence
     * name for the second button.
     */
    private fun labelFor(resId: Int) = getString(R.string.photo_label, getString(resId))

    /**
     * Lazy because getString needs the activity's resources, which are not ready while the
     * activity's properties are initialised.
     */
    private val photoLabel: String by lazy {
        getString(R.string.photo_label, getString(R.string.taxi_picture_front))
    }

    /**
     * The photoLabel parameter hides the property of the same name. The button is added to
     * uploadButtons before its callback is set up, so the callback always reports the full list.
     * Its id comes from the label, so two buttons with the same label get the same id.
     */
    private fun createUploadButton(
        photoLabel: String,
        url: String?
    ): UploadImageButton {
        val btn = UploadImageButton(this)
        uploadButtons.add(btn)

        // Report which upload buttons currently hold a file
        btn.loadFileCallback {
            // Sends one flag per button in uploadButtons order; with three buttons and only the
            // second holding a file, the view model gets [false, true, false].
            viewModel.setHasFile(uploadButtons.map { it.hasFile })
        }
        setDocumentUploadButtonEvent(btn)
        btn.id = photoLabel.hashCode()
        btn.setLabel(photoLabel)
        btn.setFileUrl(url)

        return btn
    }

    /**
     * Builds a plain string adapter whose first entry is a placeholder: it cannot be selected and
     * is drawn in the placeholder colour, while every other row uses colorMvl.
     */
    private fun setupSpinner(spinner: MvlSpinner, strArray: Array<String>) {
        val adapter = object : ArrayAdapter<String>(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            strArray
        ) {
            // Disabling position 0 keeps the placeholder from being picked from the dropdown,
            // although it can still be the initial selection.
            override fun isEnabled(position: Int): Boolean = position != 0

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val dropDownView = super.getDropDownView(position, convertView, parent)
                val view: TextView = dropDownView.findViewById<CheckedTextView>(android.R.id.text1)
                // Set the disable item text color
                if (position == 0) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.colorPlaceholder))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.colorMvl))
                }
                return dropDownView
            }
        }
        // Uses the same dropdown layout that was passed to the constructor.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter
    }

    /**
     * Puts the category_title placeholder in front of the company names, so spinner position n
     * stands for taxiTable entry n − 1.
     */
    internal fun setupTaxiCompanySpinner(
        spinner: MvlSpinner,
        taxiCompanies: Array<TaxiCompany>
    ) {
        setupSpinner(spinner, taxiCompanies.map { it.getName(this) }.toMutableList()
            .apply { add(0, getString(R.string.category_title)) }.toTypedArray())
    }

    /**
     * The country is read when each selection happens; with no country selected, the selection is
     * ignored.
     */
    internal fun setupTaxiCompanyListener() {
        // Taxi Company Spinner listener
        binding.taxiCompanySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedCountry = viewModel.uiState.value.selectedCountry ?: return
                when (position > 0) {
                    // Undoes the placeholder shift: position 3 maps to taxiTable(country)[2].
                    // Position 0 maps to null, and setTaxiCompany is not called.
                    true -> taxiTable(selectedCountry)[position - 1]
                    false -> null
                }?.let { viewModel.setTaxiCompany(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Same layout as the company spinner: the placeholder at 0, then one row per taxi type name.
     */
    internal fun setupTaxiTypeSpinner(spinner: MvlSpinner, taxiTypes: Array<TaxiType>) {
        setupSpinner(spinner, taxiTypes.map { it.getName(this) }.toMutableList()
            .apply { add(0, getString(R.string.category_title)) }.toTypedArray())
    }

    /**
     * Unlike the company listener, this captures the country when it is set up and passes it to
     * TaxiTypeSelectionListener, so a later country change needs this method to run again.
     */
    internal fun setupTaxiTypeListener() {
        // Taxi Type Spinner listener
        val selectedCountry = viewModel.uiState.value.selectedCountry
        binding.taxiTypeSpinner.onItemSelectedListener = TaxiTypeSelectionListener(selectedCountry, this)
    }

    /**
     * Variant of setupSpinner built on ModelArrayAdapter with item_spinner_dropdown. It keeps the
     * same disabled, grey position 0, and it also supplies getItemText for the adapter's own use.
     */
    internal fun createAdapter(itemList: List<String>): ModelArrayAdapter<String> {
        return object : ModelArrayAdapter<String>(
            this,
            R.layout.item_spinner_dropdown,
            android.R.id.text1,
            itemList
        ) {
            override fun isEnabled(position: Int): Boolean = position != 0

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val dropDownView = super.getDropDownView(position, convertView, parent)
                val view: TextView = dropDownView.findViewById<CheckedTextView>(android.R.id.text1)
                // Set the disable item text color
                if (position == 0) {
                    view.setTextColor(ContextCompat.getColor(context, R.color.colorPlaceholder))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, R.color.colorMvl))
                }
                // The row text is set again from getItem, so the shown label always matches the
                // list entry at that position.
                view.text = getItem(position)
                return dropDownView
            }

            override fun getItemText(position: Int): String {
                // A null item becomes an empty string, so getItemText never returns null.
                return getItem(position) ?: ""
            }
        }
    }

    /**
     * Remarks are shown only when the view model already holds document field values; otherwise
     * the call does nothing.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        val fieldValues = viewModel.documentField?.value
        if (fieldValues != null) {
            showRemarksView(document, fieldValues, binding.remarksView)
        }
    }

    /**
     * Collectors using CREATED keep running while the activity is stopped. Collectors using
     * STARTED are cancelled at onStop and start again at onStart, collecting the current state
     * once more, which replays their effect on the views.
     */
    @SuppressLint("ResourceAsColor")
    fun observeViewModel() {
        // A snapshot taken once, when observeViewModel runs; later changes to the country in
        // uiState do not change this local, which the country collector and
        // LifecycleUiStateObserver use.
        val selectedCountry = viewModel.uiState.value.selectedCountry

        // A LiveData observer tied to this activity drives the progress indicator.
        viewModel.loadingCounter.observe(this) { isLoading ->
            showProgress(isLoading)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Runs while CREATED, so UI events are also handled while the activity is stopped,
                // and each one receives the document photo dialog fragment.
                viewModel.uiEvents.collect { event ->
                    handle(
                        event,
                        getDocumentPhotoDialogFragment(),
                    )
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // makeAdapter can return null; in that case the spinner keeps its previous
                // adapter.
                viewModel.uiState.map { it.engineTypeUI }.distinctUntilChanged().collect { model ->
                    model.makeAdapter(this@RegistrationDgVehicleDetailsActivity)?.let {
                        binding.engineTypeSpinner.adapter = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carDetailUiState }.distinctUntilChanged().collect { carState ->
                    // A car picked in the search shows as the pick itself (CarSelectionCollector).
                    if (carState.hasCarModel() && !carState.carSearchState.selectedSomething) {
                        binding.carMakerSearchView.text = carState.carMaker
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Sets the maker logo on the search view; this runs while CREATED, so updates are
                // applied even when the activity is stopped.
                viewModel.carMakerImageUrl.collect { binding.carMakerSearchView.setCarMakerImage(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The save button's enabled state follows isSaveButtonEnabled, and it is written
                // only when that value changes.
                viewModel.uiState.map { it.isSaveButtonEnabled() }.distinctUntilChanged().collect { isUploaded ->
                    binding.saveBtn.isEnabled = isUploaded
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.otherCarModelVisibility }.distinctUntilChanged()
                    .collect { visibility ->
                        binding.carModelET.visibility = visibility
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.addCarVisibility }.distinctUntilChanged().collect { visibility ->
                    binding.carModelAddHintLayout.visibility = visibility
                }
            }
        }

        // A null brand state or a null title leaves the previous hint in place.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState
                    .map { it.carBrandUiState }
                    .distinctUntilChanged()
                    .collect { carBrand ->
                        carBrand?.titleOfSelectBox?.run { binding.carModelTextLayout.hint = this }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null upload state counts as no content, so the label is hidden until the state
                // reports content.
                viewModel.uiState.map { it.imageUploadButtonUiState?.hasContent }.distinctUntilChanged().collect { hasContent ->
                    binding.uploadedPhotosLabel.visibility =
                        if (hasContent == true) View.VISIBLE else View.GONE
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Without distinctUntilChanged, each uiState emission applies fillInputResult
                // again, even when its value has not changed.
                viewModel.uiState.map { it.fillInputResult }.collect { success ->
                    binding.carMakerSearchView.fillInputResult(false, success)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The car-year loading flag drives the licence expiry progress indicator, date
                // picker, text layout and compose view through updateLoadingIndicator.
                viewModel.uiState
                    .map { it.carYearUiState.isLoading }
                    .distinctUntilChanged()
                    .collect { isLoading ->
                        updateLoadingIndicator(
                            binding.licenceExpiresProgress,
                            binding.licenceExpiresDatePicker,
                            binding.licenseExpiryTextLayout,
                            binding.composeView,
                            isLoading
                        )
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.carYearUiState.title }
                    .distinctUntilChanged()
                    .collect {
                        binding.manufactureTextLayout.hint = it
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.licenseExpiryDateState.subtitle }
                    .distinctUntilChanged()
                    .collect {
                        binding.licenseExpiryTextLayout.hint = it
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the second part of each pair is shown in the spinner. An empty list leaves
                // the type spinner and its listener as they were.
                viewModel.uiState
                    .map { it.addCarTypeSpinnerItems }
                    .distinctUntilChanged()
                    .collect { spinnerItems ->
                        if (spinnerItems.isNotEmpty()) {
                            setupTaxiTypeSpinner(binding.taxiTypeSpinner,
                                spinnerItems.map { (_, value) -> value }.toTypedArray())
                            setupTaxiTypeListener()
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only GONE and VISIBLE are applied; any other value, such as INVISIBLE, leaves
                // manufactureTextLayout unchanged.
                viewModel.uiState.map { it.contactUIModel.visibility }.distinctUntilChanged().collect { visibility ->
                    when (visibility) {
                        View.GONE -> binding.manufactureTextLayout.visibility = View.GONE
                        View.VISIBLE -> binding.manufactureTextLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Sets the colour spinner from state. The bindInputs subscription skips only its
                // initial value, so a later position set here that differs from the last one also
                // reaches setCarColor.
                viewModel.uiState.map { it.getCarColorSpinnerSelectionPosition() }.distinctUntilChanged().collect { carColor ->
                    binding.carColourSpinner.setSelection(carColor)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // As with the contact visibility, only GONE and VISIBLE change the seat-capacity
                // layout.
                viewModel.uiState.map { it.carSeatsCapacityUIModel.visibility }.distinctUntilChanged().collect { visibility ->
                    when (visibility) {
                        View.GONE -> binding.carSeatsCapacityLayout.visibility = View.GONE
                        View.VISIBLE -> binding.carSeatsCapacityLayout.visibility = View.VISIBLE
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Until the upload state exists, the save button keeps its layout visibility;
                // after that it is visible only while the status is editable.
                viewModel.uiState.map { it.imageUploadButtonUiState?.statusType }.distinctUntilChanged().collect { status ->
                    if (status == null) return@collect
                    binding.saveBtn.isVisible = status.isContentEditable
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // There is no distinctUntilChanged, so initUIEvent runs on every uiState emission
                // in which the upload state is not null, not just the first.
                viewModel.uiState.map {
                    it.imageUploadButtonUiState
                }.collect { isInitialized ->
                    if (isInitialized != null) {
                        viewModel.initUIEvent()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Nulls are filtered out, so remarks are shown only when a string resource id
                // arrives, and the same id in a row is shown once.
                viewModel.remarksStringRes
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collect { id ->
                        setViewVisibility(true, binding.remarksView, getString(id))
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // When the document field has a driving-year value, it is formatted with the
                // taxi_driving_year string and sent back to the view model.
                viewModel.uiState
                    .map { it.documentField }
                    .distinctUntilChanged()
                    .collect { field ->
                        field?.value?.drivingYearValue()?.also {
                            viewModel.setDrivingYearString(getString(R.string.taxi_driving_year, it))
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A blank subtitle leaves the caption hint unchanged; otherwise the hint is built
                // from dateCaption, not from the subtitle.
                viewModel.uiState
                    .map { it.carYearUiState }
                    .distinctUntilChanged()
                    .collect { model ->
                        if (model.subtitle.isBlank()) return@collect
                        binding.carYearCaptionLayout.hint =
                            getString(R.string.car_year_caption, model.dateCaption)
                    }
            }
        }

        // Any distinct change of the licence-expiry state enables both the picker and its text
        // layout; nothing here disables them again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.map {
                    it.licenseExpiryDateState
                }.distinctUntilChanged().collect {
                    binding.licenceExpiresDatePicker.isEnabled = true
                    binding.licenseExpiryTextLayout.isEnabled = true
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState
                    .map { it.selectedCountry }
                    .distinctUntilChanged()
                    .collect {
                        // The country used comes from the snapshot taken at the start of
                        // observeViewModel, not from the emitted value; the emission only sets off
                        // the spinner and listener rebuild.
                        val country = selectedCountry ?: return@collect
                        setupTaxiCompanySpinner(binding.taxiCompanySpinner, taxiTable(country))
                        setupTaxiCompanyListener()
                    }
            }
        }

        // Each distinct non-null upload state goes to setUploadButtonsEditable, which creates and
        // attaches buttons as well as setting their editability.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.imageUploadButtonUiState }
                    .distinctUntilChanged()
                    .collect { uiState ->
                        if (uiState == null) return@collect
                        setUploadButtonsEditable(uiState)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Sets the engine spinner from state; distinctUntilChanged in the bindInputs
                // subscription holds back only a repeat of the position it last passed on.
                viewModel.uiState.map { it.selectedEngineType }.distinctUntilChanged().collect { engineType ->
                    binding.engineTypeSpinner.setSelection(engineType)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.map { it.selectedVehicleOwnership }.distinctUntilChanged().collect { ownership ->
                    binding.carOwnershipStatusSpinner.setSelection(ownership)
                }
            }
        }

        // The manufacture date button and its text layout are enabled once the car-year subtitle
        // is not blank; a blank subtitle changes nothing.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carYearUiState }
                    .distinctUntilChanged()
                    .collect { model ->
                        if (model.subtitle.isBlank()) return@collect
                        with(binding.manufactureDateBtn) {
                            isEnabled = true
                        }
                        with(binding.manufactureTextLayout) {
                            isEnabled = true
                        }
                    }
            }
        }

        // Each watcher collects in its own coroutine, restarted with the lifecycle.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.carMaker }
                    .distinctUntilChanged()
                    .collect {
                        // Assigning the text fires the text-change stream subscribed in
                        // bindInputs, which calls setCarMaker again; the inequality check limits
                        // that to values that differ.
                        if (binding.carMakerET.text != it)
                            binding.carMakerET.text = it
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // There is no distinctUntilChanged on the flow, so the position check prevents
                // repeated setSelection calls for the same value.
                viewModel.uiState
                    .map { it.form.ownershipStatusPosition }
                    .collect {
                        if (binding.ownershipSP.selectedItemPosition != it)
                            binding.ownershipSP.setSelection(it)
                    }
            }
        }

        // Each helper below gets this activity as its lifecycle owner and runs in its own
        // coroutine, so one suspended collector does not block the others.
        lifecycleScope.launch { observeCarMaker(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeFormEditable(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeSideEffects(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { LifecycleRepeatOnStartLambda(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).run() }
        lifecycleScope.launch { FocusLifecycleBlock(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).run() }
        lifecycleScope.launch { SearchStateLifecycleBlock(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).run() }
        lifecycleScope.launch { SubtitleLifecycleObserver(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).observe() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapLatest cancels an unfinished mapping when a newer state arrives. After
                // distinctUntilChanged, MappedUiStateFlow drops the nulls, so
                // CarSelectionCollector sees only non-null input field states.
                MappedUiStateFlow(viewModel.uiState.mapLatest(ObserveInputFieldStateLambda()::invoke).distinctUntilChanged())
                    .collect(CarSelectionCollector(this@RegistrationDgVehicleDetailsActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged runs before the null filter, so repeated nulls collapse
                // into one: states A, null, null, B, null reach the collector as just two nulls,
                // one for each change to null.
                MappedTitleTextFlow(viewModel.uiState.mapLatest(ObserveInputFieldStateLambdaAlt()::invoke).distinctUntilChanged())
                    .collect(CarSelectionResetCollector(this@RegistrationDgVehicleDetailsActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each state is wrapped in EditableStateMapper, and FormEditableEmitter receives
                // only wrappers that differ from the one before.
                viewModel.uiState.mapLatest { EditableStateMapper(it) }.distinctUntilChanged()
                    .collect(FormEditableEmitter(this@RegistrationDgVehicleDetailsActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The document-saved value is mapped from each state, and NextOnSuccessCollector
                // receives only changes of that value.
                viewModel.uiState.mapLatest(ObserveDocumentSavedLambda()::invoke).distinctUntilChanged()
                    .collect(NextOnSuccessCollector(this@RegistrationDgVehicleDetailsActivity))
            }
        }
        lifecycleScope.launch { TaxiUiLifecycleLauncher(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).launch() }
        lifecycleScope.launch { VehicleUiLifecycleLauncher(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).launch() }
        lifecycleScope.launch { DetailsLifecycleCollector(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity) }
        lifecycleScope.launch { DocumentWatchBlock(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).run() }
        lifecycleScope.launch { saveButtonLifecycleStarter(Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity) }
        lifecycleScope.launch { observeCarYearUiState(Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeManufactureDateUiState(Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeTitleTextUiState(Lifecycle.State.STARTED) }
        lifecycleScope.launch { LifecycleDistinctObserver(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).observe() }
        lifecycleScope.launch { LifecycleStateObserver(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).observe() }
        lifecycleScope.launch { LifecycleUiStateObserver(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity, selectedCountry).observe() }
        lifecycleScope.launch { UiStateLifecycleCollector(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity) }
        lifecycleScope.launch { UiStateLifecycleCoroutine(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity) }
        lifecycleScope.launch { CarColorLifecycleCoroutine(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity) }
        lifecycleScope.launch { ButtonStateLifecycleCollector(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity) }
        lifecycleScope.launch { DescriptionLifecycleObserver(this@RegistrationDgVehicleDetailsActivity, Lifecycle.State.STARTED, this@RegistrationDgVehicleDetailsActivity).observe() }
    }

    /**
     * Suspends for as long as the owner's lifecycle exists, collecting while it is at least in the
     * given state. Null maker-list events and repeated events are skipped.
     */
    private suspend fun observeCarMaker(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.uiState
                .mapLatest { it.loadCarMakerListEvent }
                .distinctUntilChanged()
                .collect { makers ->
                    makers?.let {
                        renderCarMakerOnSpinner(
                            it
                        )
                    }
                }
        }
    }

    /**
     * A null isEdit value counts as not editable. When editing is on, the maker field and the seat
     * spinner are enabled and drawn at 0.3 alpha, and the plate field's input is turned off; when
     * it is off, the alphas are 0.7.
     */
    private suspend fun observeFormEditable(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.uiState
                .mapLatest { it.isEdit }
                .distinctUntilChanged()
                .collect { isEditable ->
                    val editEnabled = isEditable.value ?: false
                    binding.apply {

                        etCarMake.apply {
                            isEnabled = if (!editEnabled) editEnabled else editEnabled
                            alpha = if (editEnabled) 0.3f else .7f
                        }

                        etNoPlate.alpha = if (editEnabled) 0.3f else .7f
                        etNoPlate.setInputEnable(!editEnabled)
                        etVehicleDetailsSeatsOfCapacitySpinner.isEnabled = editEnabled
                        // The alpha follows the enabled state just set from editEnabled: enabled
                        // gives 0.3, disabled gives 0.7.
                        if (etVehicleDetailsSeatsOfCapacitySpinner.isEnabled) {
                            etVehicleDetailsSeatsOfCapacitySpinner.alpha = 0.3f
                        } else {
                            etVehicleDetailsSeatsOfCapacitySpinner.alpha = 0.7f
                        }
                    }
                }
        }
    }

    /**
     * A new SimpleDialogFragment is built for each state that has a message resource. Fragments
     * compare by identity, so distinctUntilChanged never holds a fresh one back: every such
     * emission shows a dialog, including the collection that restarts after each onStart.
     */
    private suspend fun observeSideEffects(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.uiState
                .mapLatest { uiState ->
                    uiState.messageResourceId?.run {
                        SimpleDialogFragment(
                            message = getString(this),
                            positiveButton = getString(R.string.res_common_ok)
                        )
                    }
                }
                .distinctUntilChanged()
                .collect { dialog ->
                    dialog?.apply {
                        show(
                            this@RegistrationDgVehicleDetailsActivity
                                .supportFragmentManager,
                            "TagVehicleDetailsDialog"
                        )
                        // The loading UI is hidden right after the dialog is shown, so a message
                        // also ends the loading display.
                        hideLoadingUi()
                    }

                }
        }
    }

    // Passes on only the non-null input field states.
    private class MappedUiStateFlow(
        private val state: Flow<CarSearchState.InputFieldViewState?>
    ) : Flow<CarSearchState.InputFieldViewState> {

        /**
         * Collects the upstream flow and forwards each non-null value; nulls are dropped, so the
         * collector's type can be non-null.
         */
        override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
            state.collect {
                it?.let { collector.emit(it) }
            }
        }
    }

    /**
     * Turns each vehicle-details state into its carSeatsCapacitySpinnerList, a list of label and
     * number pairs, and emits one list for each upstream state.
     */
    class SaveButtonStateMapper(private val state: Flow<TaxiVehicleDetailsUiState>) :
        Flow<List<Pair<String, Int>>> {

        override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
            state.collect {
                collector.emit(it.carSeatsCapacitySpinnerList)
            }
        }
    }

    // Passes on only the null input field states.
    private class MappedTitleTextFlow(
        private val state: Flow<CarSearchState.InputFieldViewState?>
    ) : Flow<CarSearchState.InputFieldViewState?> {

        /**
         * Non-null states are dropped, so every value the collector receives is null; it serves
         * only as a signal that the input field state went back to null.
         */
        override suspend fun collect(
            collector: FlowCollector<CarSearchState.InputFieldViewState?>
        ) {
            state.collect {
                if (it == null) {
                    collector.emit(it)
                }
            }
        }
    }
}
