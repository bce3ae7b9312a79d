/*
 * Runs a vehicle details registration form with a car maker search, model and plate text fields,
 * colour, seat and engine type spinners, a manufacture date picker and one car photo upload.
 * onCreate sets the layout, builds the DocumentGuideProcessor, wires the views, listeners and flow
 * collectors, and only then asks the view model for the document, so every collector is already
 * running when data arrives. User input goes one way, into CambodiaCarViewModel setters. The view
 * model's uiState and event flows come back to refill fields, switch editability and draw the
 * guide, remarks and upload views. Saving passes the shared uploadButtons list to uploadDocument,
 * and a confirmed save moves on through next().
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import android.widget.Toast
import app.search.SearchViewState
import androidx.appcompat.app.AlertDialog
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.CarInfoBinding
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import kotlinx.coroutines.launch
import app.bank.display.setDocumentUpdateText
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class RegistrationKHCarDetailActivity: KhCarDetailBaseActivity() {
    companion object {
        /**
         * Builds the launch intent from the given form settings. A null driverType is stored as 0,
         * and STEP is written only when hasSteps is true, as the caller's step plus one, so a
         * caller on step 2 opens this screen as step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            changeCarModel: Boolean = false
        ): Intent {
            return Intent(activity, RegistrationKHCarDetailActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                // Stores the enum number rather than the DriverType object, with 0 standing for no
                // type.
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                // Without steps no STEP extra is added at all, so a reader of the intent sees it
                // as absent rather than as a number.
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }
    
    /**
     * Created lazily by viewModels() on first access, which happens in onCreate through regionCode
     * and the setup calls.
     */
    val viewModel: CambodiaCarViewModel by viewModels()
    /**
     * Thread-unsafe lazy is enough because the binding is only touched from the main thread, first
     * by setContentView in onCreate.
     */
    val binding: CarInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        CarInfoBinding.inflate(this.layoutInflater)
    }
    /**
     * The photo button's label, and through its hashCode the id that the photo result handlers use
     * to match the button.
     */
    private val defaultLabel: String by lazy {
        context.getString(R.string.registration_car_upload_carphoto_exterior_title_key)
    }
    /**
     * Index 0 is a prompt with a null value that the adapter disables. Each other position maps to
     * a seat count, so position 4 is 5 seats. updateCarSeatsSelection searches this array the
     * other way round.
     */
    private val seatOptions: Array<Pair<String, Int?>> by lazy {
        arrayOf(
            Pair(getString(R.string.common_enter_field_label), null),
            Pair(getString(R.string.registration_car_seats_number_2_key), 2),
            Pair(getString(R.string.registration_car_seats_number_3_key), 3),
            Pair(getString(R.string.registration_car_seats_number_4_key), 4),
            Pair(getString(R.string.registration_car_seats_number_5_key), 5),
            Pair(getString(R.string.registration_car_seats_number_6_key), 6),
            Pair(getString(R.string.registration_car_seats_number_7_key), 7),
            Pair(getString(R.string.registration_car_seats_number_8_key), 8),
            Pair(getString(R.string.registration_car_seats_number_9_key), 9)
        )
    }
    /**
     * Index 0 is a prompt with a null value. Other positions map to the lowercase colour key sent
     * to the view model, so position 5 gives "blue".
     */
    private val colorOptions: Array<Pair<String, String?>> by lazy {
        arrayOf(
            Pair(getString(R.string.common_enter_field_label), null),
            Pair(getString(R.string.colours_black), "black"),
            Pair(getString(R.string.colours_white), "white"),
            Pair(getString(R.string.colours_silver), "silver"),
            Pair(getString(R.string.colours_grey), "grey"),
            Pair(getString(R.string.colours_blue), "blue"),
            Pair(getString(R.string.colours_red), "red"),
            Pair(getString(R.string.colours_green), "green"),
            Pair(getString(R.string.colours_orange), "orange"),
            Pair(getString(R.string.colours_pink), "pink"),
            Pair(getString(R.string.colours_purple), "purple"),
            Pair(getString(R.string.colours_yellow), "yellow"),
            Pair(getString(R.string.colours_bronze), "bronze"),
            Pair(getString(R.string.colours_brown), "brown"),
            Pair(getString(R.string.colours_gold), "gold")
        )
    }
    
    /**
     * Must be set before observeViewModel and getDocumentInfo run, because renderGuide,
     * showContactDescription and the retry dialog all use it and a lateinit read before assignment
     * throws.
     */
    private lateinit var documentGuideProcessor: DocumentGuideProcessor
    /**
     * Read on every scroll change of nestedScrollView, so it has to be assigned before the first
     * scroll event arrives.
     */
    lateinit var viewScrollUtil: ViewScrollController
    
    /********************************************
     * On Create
     ********************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lazy binding is inflated here and becomes the content view before any of the setup
        // below touches its children.
        setContentView(binding.root)

        initDocumentGuideProcessor()
        initViews()
        showActionBar()
        bindListeners()
        // Collectors start before the load below, so the first emissions from getDocumentInfo are
        // not missed.
        observeViewModel()

        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    /**
     * Taken from the view model's current value at the moment of reading, so
     * initDocumentGuideProcessor gets whatever region the view model holds during onCreate.
     */
    override val regionCode
        get() = viewModel.regionCode.value

    /********************************************
     * Init
     ********************************************/
    private fun initDocumentGuideProcessor() {
        // Picks a processor for the region configuration, so the guide, contact and sample layouts
        // follow the region code read at creation time.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    private fun initViews() {
        setupColourSpinner()
        setupSeatsSpinner()

        // Hands the view model a translated label for it to use when it builds text for the
        // search.
        viewModel.updateOtherCarTranslateText(getString(R.string.common_car_seats_number_searchitem_label))

        with (binding) {
            // engine type
            engineTypeSpinner.isVisible = true
            carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)

            // This is a one-time snapshot used only to set up the date picker; later changes
            // arrive through the uiState collector in observeViewModel.
            val uiState = viewModel.uiState.value

            manufactureDateBtn.initDatePickerComposeView(uiState.carYearUiState, composeView)
        }
    }

    /********************************************
     * FORM BINDING
     ********************************************/

    private fun setupColourSpinner() {
        val options = colorOptions
        // isEnabled returning false for position 0 keeps the prompt visible but unselectable in
        // the dropdown.
        val adapter = object : ArrayAdapter<Pair<String, String?>>(this, R.layout.spinner_item, options) {
            override fun isEnabled(position: Int): Boolean = position != 0

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                textView.text = getItem(position)?.first
                return view
            }

            // The prompt row is drawn in grey and real colours in black, and each row's text is
            // the first half of its pair.
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.grey_500))
                else
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black01))
                textView.text = getItem(position)?.first
                return view
            }
        }
        // Dropdown rows use the same layout as the closed spinner.
        adapter.setDropDownViewResource(R.layout.spinner_item)

        binding.carColourSpinner.setTitle(R.string.carcolour)
        binding.carColourSpinner.setAdapter(adapter)
        // Maps the chosen position back through colorOptions. The prompt, or any position outside
        // the array, sends an empty string, and position 3 sends "silver".
        binding.carColourSpinner.itemSelections.subscribe {
            val colorValue = colorOptions.getOrNull(it)?.second ?: ""
            viewModel.setCarColor(colorValue)
        }
    }

    private fun setupSeatsSpinner() {
        val options = seatOptions
        // Same prompt-disabling adapter as the colour spinner, here over seatOptions.
        val adapter = object : ArrayAdapter<Pair<String, Int?>>(this, R.layout.spinner_item, options) {
            override fun isEnabled(position: Int): Boolean = position != 0

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                textView.text = getItem(position)?.first
                return view
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.grey_500))
                else
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black01))
                textView.text = getItem(position)?.first
                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.carSeatsNumberSpinner.setTitle(R.string.carcard_read_title_seats_label)
        binding.carSeatsNumberSpinner.setAdapter(adapter)
        // The prompt or an out-of-range position sends -1 as the seat count, and position 1 sends
        // 2.
        binding.carSeatsNumberSpinner.itemSelections.subscribe { position ->
            viewModel.setNumberOfCarSeats(seatOptions.getOrNull(position)?.second ?: -1)
        }
    }

    /**
     * Built anew each time engineTypeList emits and replaces the spinner's adapter. The first
     * entry of the list is treated as a prompt: it is disabled and drawn in grey.
     */
    fun createEngineTypeAdapter(itemList: List<String>) =
        object : ModelArrayAdapter<String>(this, R.layout.spinner_item, android.R.id.text1, itemList) {
            override fun getItemText(position: Int): String {
                // A null item shows as an empty string rather than failing.
                return getItem(position).orEmpty()
            }
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv: CheckedTextView = view.findViewById(android.R.id.text1)
                if (position == 0) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.grey_500))
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.black01))
                }

                tv.text = getItem(position)
                return view
            }
        }

    /**
     * Each new button joins the shared uploadButtons list before its callback can fire, so the
     * all() check covers it. After any file load the view model hears whether every listed button
     * now holds a file.
     */
    private fun createUploadButton(label: String, fileUrl: String?): UploadImageButton {
        val uploadButton = UploadImageButton(this)
        uploadButtons.add(uploadButton)

        uploadButton.loadFileCallback {
            viewModel.setHasFile(uploadButtons.all { it.hasFile })
        }

        setDocumentUploadButtonEvent(uploadButton)
        // The id is the label's hash, which lets the photo result handlers find the button through
        // defaultLabel.hashCode().
        uploadButton.id = label.hashCode()
        uploadButton.label = label
        uploadButton.setFileUrl(fileUrl)
        return uploadButton
    }

    /**
     * @param carPhotoUrl car photo url
     */
    fun createUploadButtons(
        carPhotoUrl: String?
    ): List<UploadImageButton> {
        // One pair gives exactly one button, labelled defaultLabel and preloaded with the given
        // car photo url, which may be null.
        return listOf(
            Pair(defaultLabel, carPhotoUrl)
        ).map { createUploadButton(it.first, it.second) }
    }

    @SuppressLint("CheckResult")
    private fun bindListeners() {
        // Saving and searchNowEvent both go through uploadCarDetails, so both upload the same
        // button list and flag.
        binding.saveBtn.setOnClickListener {
            uploadCarDetails()
        }

        // Each text edit in the maker, model and plate fields is copied into the view model as a
        // plain string.
        binding.carMakerET.textChanges()
            .subscribe {
                viewModel.setCarMaker(it.toString())
            }

        binding.carModelET.textChanges()
            .subscribe {
                viewModel.setCarModel(it.toString())
            }

        binding.plateNoET.textChanges()
            .subscribe {
                viewModel.setPlateNum(it.toString())
            }

        // The initial selection is skipped, and consecutive repeats of the same position are
        // dropped, before the view model is told.
        binding.engineTypeSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
                // Reads the spinner's current position rather than the emitted value, so the view
                // model gets whatever is selected at the moment of delivery.
                viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
            }

        with(binding) {
            // Re-runs on every scroll change, placing the search view, its result panel and the
            // save button relative to the scrolled parent.
            nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
                viewScrollUtil.positionViewRelativeToParent(nestedScrollView, carMakerSearchView, searchCarResultView, saveBtn)
            }
        }

        // STARTED-bound collectors like this one stop when the activity stops and begin a fresh
        // collection on each start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchNowEvent.collect {
                    uploadCarDetails()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showLiveSearchState.collect { visible ->
                    binding.searchCarResultView.isVisible = visible
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.focusKeyboardEvent.collect {
                    binding.carMakerSearchView.requestEditTextFocus()
                }
            }
        }
    }

    /**
     * Each flow gets its own coroutine, so a slow or suspended collector does not hold back the
     * others. The CREATED-bound ones keep running while the activity is stopped, and the
     * STARTED-bound ones pause.
     */
    fun observeViewModel() {
        with (viewModel) {
            // LiveData observation bound to this activity, forwarding the loading count to the
            // progress display.
            loadingCounter.observe(this@RegistrationKHCarDetailActivity) {
                showProgress(it)
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Kept alive down to CREATED so the search view follows maker state even while
                    // the activity is stopped.
                    carMakerUiState.collect {
                        binding.carMakerSearchView.uiState = it
                        // The result panel's composable content is set only for visible states. It
                        // receives the flow itself and setCarModelItem as the pick callback.
                        if (it.isVisible) {
                            binding.searchCarResultView.setContent {
                                binding.carMakerSearchView.RenderSearchResultView(viewModel.carMakerUiState, viewModel::setCarModelItem)
                            }
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    showContent.collect {
                        // Anything other than true, null included, hides the form and opens the
                        // retry dialog.
                        if (it == true) showMainContent() else showErrorRetry()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Every new list swaps in a fresh adapter, so the engine type selection is
                    // reapplied afterwards by the selectedEngineTypePosition collector.
                    engineTypeList.collect { engineTypes ->
                        binding.engineTypeSpinner.setAdapter(createEngineTypeAdapter(engineTypes))
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    guideUiState.collect {
                        renderGuide(it)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    contactUiState.collect {
                        showContactDescription(it)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Pushes the year part of each state into the date button, which initViews set
                    // up from an earlier snapshot.
                    uiState.collect {
                        binding.manufactureDateBtn.updateUiState(it.carYearUiState)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiState.collect {
                        // A null isEditable counts as not editable, and the same rule applies in
                        // every editability check below.
                        updateCarColour(it.carColor, it.isEditable == true)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiState.collect {
                        updateCarSeatsSelection(it.numberOfSeats, it.isEditable == true)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only a change of the flag is acted on, so the description layout is rebuilt
                    // once when the flag turns true, not on every state emission.
                    uiState.map { it.hasChangeCarModelInput }.distinctUntilChanged().collect { hasChangeCarModelInput ->
                        if (hasChangeCarModelInput) {
                            setupDescriptionView()
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A single state decides editability for the plate, maker, model and engine
                    // type fields together.
                    uiState.collect { uiState ->
                        with (binding) {
                            // driver car number
                            plateNoET.editable = uiState.isEditable == true
                            // car maker
                            carMakerET.editable = uiState.isEditable == true
                            // car model
                            carModelET.editable = uiState.isEditable == true
                            // engine type
                            engineTypeSpinner.setEditable(uiState.isEditable == true)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null document info is skipped, and a non-null value redraws the remarks
                    // view.
                    documentInfo.collect { documentInfo ->
                        documentInfo?.let {
                            setDocumentRemarksView(it)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                // Tied to CREATED, so network errors still show a toast while the activity is
                // stopped.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    showNetworkError.collect { message ->
                        showErrorToastMessage(message)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null values are ignored, and a document goes through the same remarks path
                    // as documentInfo.
                    remarksView.collect { remarksViewModel ->
                        remarksViewModel?.let {
                            updateRemarksView(it)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null events are ignored, and a non-null boolean decides whether the flow
                    // moves on.
                    confirmationEvent.collect { confirmationModel ->
                        confirmationModel?.let {
                            processConfirmationDialog(it)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The selection comes from the view model, which keeps the spinner in line
                    // with state after a new adapter or a reload.
                    selectedEngineTypePosition.collect {
                        binding.engineTypeSpinner.setSelection(it)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    saveButtonEnabled.collect {
                        binding.saveBtn.isEnabled = it
                    }
                }
            }

            // Runs the carSearchResultState collector in its own coroutine, bound to STARTED.
            lifecycleScope.launch { observeUiState16(this@RegistrationKHCarDetailActivity, Lifecycle.State.STARTED) }

            val activity = this@RegistrationKHCarDetailActivity
            lifecycleScope.launch { FocusKeyboardLifecycleBlock(activity, Lifecycle.State.STARTED, activity).run() }
            lifecycleScope.launch { LiveSearchStateLifecycleBlock(activity, Lifecycle.State.STARTED, activity).run() }
            lifecycleScope.launch { SearchNowLifecycleBlock(activity, Lifecycle.State.STARTED, activity).run() }
            lifecycleScope.launch { WrappedStateLifecycleCollector(activity, Lifecycle.State.STARTED, activity).collect() }
            lifecycleScope.launch { MappedStateLifecycleCollector(activity, Lifecycle.State.STARTED, activity).collect() }
            // These two watchers copy the maker and model strings from uiState into their text
            // fields while started.
            lifecycleScope.launch { UiStateWatcherThird(activity, Lifecycle.State.STARTED, activity).watch() }
            lifecycleScope.launch { UiStateWatcherFourth(activity, Lifecycle.State.STARTED, activity).watch() }
            lifecycleScope.launch { LifecycleCollectBlock(activity, Lifecycle.State.STARTED, activity).run() }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    uiState.map(EditableSelector()::invoke).distinctUntilChanged().collect(SaveButtonStateSetter(activity))
                }
            }
        }
    }

    /**
     * Sends the current upload buttons and the change-car-model flag together. Reached from the
     * save button and from searchNowEvent.
     */
    private fun uploadCarDetails() {
        viewModel.uploadDocument(
            UploadCarModelDocumentParam(
                uploadButtons,
                isChangeCarModel
            )
        )
    }

    /**
     * Update car colour value and it's enable status according to uiState
     *
     * @param carColor colour value to select in spinner, empty to select the first item
     * @param isEditable to indicate if need to make colour spinner editable
     */
    private fun updateCarColour(carColor: String, isEditable: Boolean) {
        //change spinner enable status according to isEditable value
        binding.carColourSpinner.setEditable(isEditable)
        //To select the car colour in spinner from carColor value
        val selectedIndex = colorOptions.indexOfFirst { it.second == carColor }
        // indexOfFirst gives -1 when nothing matches, and the clamp turns that into the prompt at
        // 0. An empty colour never matches, because the prompt's value is null, so "" selects
        // index 0 and "blue" selects 5.
        binding.carColourSpinner.setSelection(selectedIndex.coerceIn(0, colorOptions.size - 1))
    }

    private fun showContactDescription(uiState: CarSearchEvent) {
        // Only Contact events carry a contact description; any other event leaves the layout as it
        // is.
        if (uiState !is CarSearchEvent.Contact) {
            return
        }
        val contactDescription = uiState.contact
        val descLayout = binding.descLayout
        documentGuideProcessor.addContactDescriptionLayout(contactDescription, descLayout)
    }

    private fun renderGuide(uiState: CarSearchEvent) {
        (uiState as? CarSearchEvent.Guide)?.guide?.let { guide ->
            val descriptionList = guide.descriptionList
            val statusType = guide.statusType
            // Description lines are added only when the guide has them and its status allows
            // editing. The image buttons below are rebuilt for every guide either way.
            if (descriptionList != null && statusType.isContentEditable()) {
                val descLayout = binding.descLayout
                documentGuideProcessor.addDescriptionLayout(statusType, descriptionList, descLayout)
            }
            renderCarImageButtons(guide)
        }
    }

    private fun renderCarImageButtons(uiState: DocumentGuide) {
        // Clearing both the layout and the shared list first keeps repeated guide emissions from
        // stacking duplicate buttons or leaving stale ones in uploadButtons.
        binding.carImageUploadBtnLayout.removeAllViews()
        uploadButtons.clear()

        val buttons = createUploadButtons(uiState.carPhoto)
        buttons.forEach { button ->
            button.setEditable(uiState.statusType.isContentEditable())
            // The same sample url serves each button created for this guide.
            val url = uiState.sampleImage

            val uploadSampleView = UploadSampleView(context)
            uploadSampleView.addUploadButton(button)
            // Without a sample image the button is shown with no sample label section.
            if (url != null) {
                uploadSampleView.getSampleLabelLayout().let {
                    // car_photo upload
                    documentGuideProcessor.addSampleImageLayout(
                        uiState.statusType,
                        R.string.registration_car_upload_carphoto_exterior_title_key,
                        url,
                        it
                    ) { imageUrl ->
                        showPreviewSampleImage(imageUrl)
                    }
                }
            }

            // Each button goes in wrapped by its sample view, not on its own.
            binding.carImageUploadBtnLayout.addView(uploadSampleView)
        }
    }

    private fun updateCarSeatsSelection(numberOfSeats: Int?, isEditable: Boolean) {
        binding.carSeatsNumberSpinner.setEditable(isEditable)
        val selectedIndex = seatOptions.indexOfFirst { it.second == numberOfSeats }
        // A null seat count matches the prompt's null and selects 0. An unmatched count such as -1
        // gives -1 and is clamped to 0, while 5 selects index 4.
        binding.carSeatsNumberSpinner.setSelection(selectedIndex.coerceIn(0, seatOptions.size - 1))
    }

    private fun setupDescriptionView() {
        // Removes anything that guide or contact rendering put here, leaving only the update text.
        binding.descLayout.removeAllViews()
        TextView(context).apply {
            // The text's action opens the change car model screen from this activity.
            setDocumentUpdateText(this@RegistrationKHCarDetailActivity, this) {
                startActivity(ChangeCarModelActivity.createIntent(this@RegistrationKHCarDetailActivity))
            }
            binding.descLayout.addView(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed result returns here without reaching super or the photo handler.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // currentIndex picks which upload button receives the photo, so it has to be inside the
        // uploadButtons range when a result arrives.
        val uploadButton = uploadButtons[currentIndex]
        // Results the photo handler does not claim go on to the superclass.
        if (!DocumentPhotoHandler.onGetDocumentPhotoResult(this, requestCode, data, uploadButton,
                defaultLabel.hashCode(), currentPhotoFile)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns the handler's answer, so the caller can tell whether the picked uri was used.
     */
    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        val uploadButton = uploadButtons[currentIndex]
        return DocumentPhotoHandler.onPhotoPickerResult(this, uri, uploadButton, defaultLabel.hashCode())
    }

    private fun showMainContent() {
        binding.contentLayout.isVisible = true
    }

    /** Hides the form and offers to load the document again. */
    private fun showErrorRetry() {
        // The form is hidden first, so no stale content shows behind the dialog.
        binding.contentLayout.isVisible = false
        // Cannot be dismissed without a choice: retry reloads the document with the same flag and
        // processor, and cancel closes the activity.
        AlertDialog.Builder(this)
            .setMessage(R.string.common_error_retry)
            .setPositiveButton(R.string.retry) { _, _ -> viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    /**
     * internal rather than private so the file-level observeUiState16 extension can call it, since
     * private class members are not visible to top-level functions.
     */
    internal suspend fun processCarSearchResultState(state: SearchViewState) {
        CarSearchResultCollector(this).emit(state)
    }

    private fun showErrorToastMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun updateRemarksView(document: DriverDocumentModel) {
        setDocumentRemarksView(document)
    }

    /** A saved document moves on to the next step. */
    private fun processConfirmationDialog(saved: Boolean) {
        // A false value does nothing, leaving the user on this form.
        if (saved) next()
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Shows the remarks tied to this screen's fieldName in the binding's remarksView.
        val fieldName = fieldName
        showRemarksView(document, fieldName, binding.remarksView)
    }

    private class SeatsEditableMapper : suspend (CarUiState) -> Pair<Int?, Boolean?> {

        override suspend fun invoke(state: CarUiState): Pair<Int?, Boolean?> {
            return state.numberOfSeats to state.isEditable
        }

    }

    private class SeatsSelectionCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<Pair<Int?, Boolean?>> {

        override suspend fun emit(value: Pair<Int?, Boolean?>) {
            val (seats, editable) = value
            activity.updateCarSeatsSelection(seats, editable ?: false)
        }

    }

    private class CarColorEditableMapper : suspend (CarUiState) -> Pair<String?, Boolean?> {

        override suspend fun invoke(state: CarUiState): Pair<String?, Boolean?> {
            return state.carColor to state.isEditable
        }

    }

    private class CarColorCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<Pair<String?, Boolean?>> {

        override suspend fun emit(value: Pair<String?, Boolean?>) {
            val (carColor, editable) = value
            activity.updateCarColour(carColor.orEmpty(), editable ?: false)
        }

    }

    private class CarMakerMapper : suspend (CarUiState) -> String {

        override suspend fun invoke(state: CarUiState): String {
            return state.carMaker
        }

    }

    private class CarMakerTextCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<String> {

        /**
         * An equal value returns early, so a text the field already shows is not written back over
         * it and reported again through textChanges.
         */
        override suspend fun emit(value: String) {
            if (activity.binding.carMakerET.text == value) {
                return
            }

            activity.binding.carMakerET.text = value
        }

    }

    private class CarModelMapper : suspend (CarUiState) -> String {

        override suspend fun invoke(state: CarUiState): String {
            return state.carModel
        }

    }

    private class CarModelTextCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Skip when the field already shows this text
            if (activity.binding.carModelET.text == value) {
                return
            }

            activity.binding.carModelET.text = value
        }

    }

    public class UiStateCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            activity.viewModel.uiState.mapLatest(transform = SeatsEditableMapper())
                .distinctUntilChanged().collect(collector = SeatsSelectionCollector(activity))
        }
    }

    public class UiStateWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollector(activity).collect()
            }
        }
    }

    public class UiStateCollectorSecond(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            activity.viewModel.uiState.mapLatest(transform = CarColorEditableMapper())
                .distinctUntilChanged().collect(collector = CarColorCollector(activity))
        }
    }

    public class UiStateWatcherSecond(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollectorSecond(activity).collect()
            }
        }
    }

    public class UiStateCollectorThird(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            activity.viewModel.uiState.mapLatest(transform = CarMakerMapper())
                .distinctUntilChanged().collect(collector = CarMakerTextCollector(activity))
        }
    }

    /**
     * Re-collects maker text each time the owner reaches the given state, and stops when it falls
     * below it.
     */
    public class UiStateWatcherThird(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        /**
         * Each new lifecycle entry makes a fresh collector, which restarts mapLatest and
         * distinctUntilChanged from the current state.
         */
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollectorThird(activity).collect()
            }
        }
    }

    public class UiStateCollectorFourth(
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun collect(): Unit {
            activity.viewModel.uiState.mapLatest(transform = CarModelMapper())
                .distinctUntilChanged().collect(collector = CarModelTextCollector(activity))
        }
    }

    /**
     * Same lifecycle-bound pattern as UiStateWatcherThird, here for the car model text.
     */
    public class UiStateWatcherFourth(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationKHCarDetailActivity,
    ) {
        public suspend fun watch(): Unit {
            owner.lifecycle.repeatOnLifecycle(state = state) {
                UiStateCollectorFourth(activity).collect()
            }
        }
    }
}

/**
 * mapLatest drops an unfinished mapping when a newer state arrives, and distinctUntilChanged skips
 * repeated search result states, so each distinct state is processed once per collection.
 */
private suspend fun RegistrationKHCarDetailActivity.observeUiState16(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .mapLatest { it.carSearchResultState }
            .distinctUntilChanged()
            .collect {
                processCarSearchResultState(it)
            }
    }
}

private fun RegistrationKHCarDetailActivity.defaultExtras(extrasProducer: (() -> CreationExtras)?, activity: ComponentActivity): CreationExtras =
    extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
