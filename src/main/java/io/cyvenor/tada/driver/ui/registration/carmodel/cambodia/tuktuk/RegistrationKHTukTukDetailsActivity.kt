/*
 * Collects a vehicle's maker, model, plate number, engine type, colour, manufacture date and one
 * photo, and hands each value to TuktukCarModelViewModel as the user edits it. Input runs one way:
 * text-change and spinner-selection subscriptions push values into the view model. Its uiState
 * flows come back through lifecycle-bound collectors that redraw the spinners, the description
 * area and the photo buttons. The shared uploadButtons list links three paths: photo rendering
 * fills it, activity results pick an entry by currentIndex, and the save button passes the whole
 * list to uploadDocument. onCreate fixes the setup order so the lateinit guide processor exists
 * before any collector or request reads it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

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
import androidx.appcompat.app.AlertDialog
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.CarRegistrationBinding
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.bank.display.setDocumentUpdateText

class RegistrationKHTukTukDetailsActivity : TukTukDetailBaseActivity() {

    /**
     * lateinit and assigned nowhere in this class, so the scroll listener registered in
     * bindListeners needs it set from outside before the first scroll.
     */
    lateinit var viewScrollUtil: ViewScrollController

    internal val viewModel: TuktukCarModelViewModel by viewModels()
    private lateinit var documentGuideProcessor: DocumentGuideProcessor
    /**
     * Thread-safety is off because the binding is only touched from main-thread UI callbacks and
     * collectors on lifecycleScope.
     */
    internal val binding: CarRegistrationBinding by lazy(LazyThreadSafetyMode.NONE) {
        CarRegistrationBinding.inflate(layoutInflater)
    }
    private val carPhotoLabel by lazy { context.getString(R.string.upload_image_car) }
    /**
     * Pairs of display label and stored value. Index 0 is a prompt whose value is null, so picking
     * it sends "" to the view model. applyCarColour maps "" back to index 0, which keeps the
     * placeholder round trip stable.
     */
    private val carColourOptions by lazy {
        arrayOf(
            getString(R.string.choose_car_colour) to null,
            getString(R.string.issue_type_car_colour_black) to "black",
            getString(R.string.issue_type_car_colour_white) to "white",
            getString(R.string.issue_type_car_colour_silver) to "silver",
            getString(R.string.issue_type_car_colour_grey) to "grey",
            getString(R.string.issue_type_car_colour_blue) to "blue",
            getString(R.string.issue_type_car_colour_red) to "red",
            getString(R.string.issue_type_car_colour_green) to "green",
            getString(R.string.issue_type_car_colour_orange) to "orange",
            getString(R.string.issue_type_car_colour_pink) to "pink",
            getString(R.string.issue_type_car_colour_purple) to "purple",
            getString(R.string.issue_type_car_colour_yellow) to "yellow",
            getString(R.string.issue_type_car_colour_bronze) to "bronze",
            getString(R.string.issue_type_car_colour_brown) to "brown",
            getString(R.string.issue_type_car_colour_gold) to "gold"
        )
    }
    companion object {
        /**
         * Builds the launch intent. A null driverType is written as 0. The step extra is added
         * only when hasSteps is true, and it is the caller's step plus one, so a caller on step 2
         * opens this screen as step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            changeCarModel: Boolean = false
        ): Intent = Intent(activity, RegistrationKHTukTukDetailsActivity::class.java).apply {
            putExtra("_Register/FIELD_LIST", fieldList)
            putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            putExtra("_Register/TAXI_COMPANY", taxiCompany)
            putExtra("_Register/HAS_STEPS", hasSteps)
            putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
            if (hasSteps) {
                putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }

    /**
     * The processor depends on the region read from viewModel.regionCode, so it is built in
     * onCreate after the view model is reachable. It must come before observeViewModel and
     * getDocumentInfo, which both use this lateinit field.
     */
    private fun initDocumentGuideProcessor() {
        documentGuideProcessor =
            DocumentGuideProcessor.getDocumentGuideProcessor(RegionConfiguration.fromCode(regionCode), context)
    }

    /**
     * The Rx subscriptions' disposables are not kept; CheckResult is suppressed for that reason.
     */
    @SuppressLint("CheckResult")
    private fun bindListeners() {
        binding.saveBtn.setOnClickListener {
            uploadDocument2()
        }
        binding.carMakerET.textChanges().subscribe { viewModel.setCarMaker(it.toString()) }
        binding.carModelET.textChanges().subscribe { viewModel.setCarModel(it.toString()) }
        binding.plateNoET.textChanges().subscribe { viewModel.setPlateNum(it.toString()) }
        // skipInitialValue drops the emission made when the subscription starts, and
        // distinctUntilChanged drops repeats. The view model is then only told about real changes,
        // and it reads the position from the spinner itself rather than from the emitted item.
        binding.engineTypeSpinner.itemSelections.skipInitialValue().distinctUntilChanged()
            .subscribe {
                viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
            }

        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            // Keep the search result view placed relative to the car maker search field while scrolling
            viewScrollUtil.positionViewRelativeToParent(
                binding.nestedScrollView,
                binding.carMakerSearchView,
                binding.searchCarResultView,
                binding.saveBtn
            )
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Blank keywords are dropped here, so an explicit search never runs on empty
                // input. collectLatest cancels an unfinished search block when a newer action
                // arrives.
                viewModel.searchNowAction.collectLatest {
                    val keyword = it.keyword
                    if (keyword.isNotBlank()) {
                        viewModel.searchNow(keyword)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the explicit search above, live search gets every keyword, blank ones
                // included.
                viewModel.liveSearchAction.collectLatest {
                    viewModel.liveSearch(it.keyword)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.focusKeyboardAction.collectLatest {
                    binding.carMakerET.requestFocus()
                }
            }
        }
    }

    /**
     * Order matters: the content view comes first so the binding is attached, and the guide
     * processor is built before any collector uses it. Listeners and observers are registered
     * before getDocumentInfo, so the results of that request reach subscribers that are already in
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initDocumentGuideProcessor()
        setupViews()
        showActionBar()
        bindListeners()
        observeViewModel()
        viewModel.getDocumentInfo(
            isChangeCarModel,
            documentGuideProcessor
        )
    }

    /**
     * Reads the view model's current region on each access rather than caching it.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    fun observeViewModel() {
        with(viewModel) {
            // loadingCounter is a LiveData observed with this activity as owner, and each value
            // goes straight to showProgress.
            loadingCounter.observe(this@RegistrationKHTukTukDetailsActivity, ::showProgress)
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Each emission clears descLayout before adding the update text. Guide or
                    // contact content placed there earlier by the collectors below is removed
                    // whenever this fires.
                    showDocumentUpdateText.collectLatest {
                        renderDescriptionLayout()
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Only descriptionUiState is mapped and deduplicated, so changes elsewhere in
                    // uiState (engine, colour, year) do not redraw the guide or rebuild the photo
                    // buttons.
                    uiState.map { it.descriptionUiState }.distinctUntilChanged().collectLatest { descUiState ->
                        renderDocumentGuide(descUiState)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Same mapped flow as above, but collected from CREATED, so contact content is
                    // also added while the screen is stopped but not destroyed.
                    uiState.map { it.descriptionUiState }.distinctUntilChanged().collectLatest { uiState ->
                        showContactDescription(uiState)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collects the full state without deduplication, so the engine spinner text,
                    // its editability and the colour selection are reapplied on every uiState
                    // emission. A null engineType or carColor leaves that control unchanged.
                    uiState.collectLatest { uiState ->
                        val engineType = uiState.carEngineUiState.engineType
                        engineType?.let {
                            binding.engineTypeSpinner.setText(it.name)
                            val engineTypeEditable = it.editable
                            documentGuideProcessor.updateTextColorState(
                                binding.engineTypeSpinner,
                                engineTypeEditable
                            )
                            binding.engineTypeSpinner.setEditable(engineTypeEditable)
                        }
                        val carColor = uiState.carEngineUiState.carColor
                        carColor?.let {
                            applyCarColour(carColor.value, carColor.editable)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The adapter is replaced only when the engine type list itself changes, which
                    // keeps the current selection on unrelated state updates.
                    uiState.map { it.carEngineUiState.engineTypeList }.distinctUntilChanged().collectLatest { engineTypes ->
                        binding.engineTypeSpinner.setAdapter(createEngineTypeAdapter(engineTypes))
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    setDocumentNotifyDialog { showNotificationDialog(it) }
                }
            }
        }

        val activity = this
        lifecycleScope.launch { FocusKeyboardLifecycleBlock(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { LiveSearchLifecycleBlock(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { SearchNowLifecycleBlock(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch(block = RepeatOnLifecycleBlock1(activity, Lifecycle.State.STARTED, activity))
        lifecycleScope.launch(block = RepeatOnLifecycleBlock2(activity, Lifecycle.State.STARTED, activity))
        lifecycleScope.launch(block = RepeatOnLifecycleBlock4(activity, Lifecycle.State.STARTED, activity))
        lifecycleScope.launch { MappedUiStateLauncher(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { FilteredUiStateLauncher(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { UiStateLifecycleStarter(activity, Lifecycle.State.STARTED, activity).start() }
        lifecycleScope.launch { RepeatOnLifecycleCollector(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { UiStateLifecycleJob6(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { UiStateLifecycleJob7(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { UiStateLifecycleJob8(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { LifecycleStateWatcher(activity, Lifecycle.State.STARTED, activity).watch() }
    }

    /**
     * Removes the old views and empties uploadButtons before rebuilding. Without that, stale
     * buttons would stay in the list, and the all-files check in createCarPhotoButton would count
     * them. Editability follows the guide's status; the sample-image row is added only when the
     * guide carries a sample image.
     */
    private fun renderCarPhotoButtons(guideUiState: DocumentGuide) {
        binding.carImageUploadBtnLayout.removeAllViews()
        uploadButtons.clear()
        buildCarPhotoButtons(guideUiState.carPhoto).forEach { button ->
            button.setEditable(isContentEditable(guideUiState.statusType))
            binding.carImageUploadBtnLayout.addView(
                UploadSampleView(context).apply {
                    addUploadButton(button)
                    guideUiState.sampleImage?.let { sampleImage ->
                        documentGuideProcessor.addSampleImageLayout(
                            guideUiState.statusType,
                            R.string.upload_image_car,
                            sampleImage,
                            getSampleLabelLayout()
                        ) { showPreviewSampleImage(it) }
                    }
                })
        }
    }

    /**
     * Position 0 acts as a prompt: it is drawn grey and isEnabled returns false, so it can be
     * shown but not picked from the drop-down. Every other item is drawn black.
     */
    fun createEngineTypeAdapter(itemList: List<String>): ModelArrayAdapter<String> {
        return object : ModelArrayAdapter<String>(
            this,
            R.layout.simple_spinner_item_0_bold,
            android.R.id.text1,
            itemList
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.grey))
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }

                textView.text = getItem(position)
                return view
            }

            override fun getItemText(position: Int): String {
                // A null item yields "" rather than failing.
                return getItem(position) ?: ""
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
    }

    private fun setupCarColourSpinner() {
        // Items are label/value pairs. Both the closed view and the drop-down rows show only the
        // label (first), and the drop-down uses the same layout as the closed view.
        val carColourAdapter = object : ArrayAdapter<Pair<String, String?>>(
            this,
            R.layout.simple_spinner_item_0_bold,
            carColourOptions
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.grey))
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }

                textView.text = getItem(position)?.first
                return view
            }

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // The closed spinner is built through getDropDownView too, so it takes the grey
                // colour when the prompt at index 0 is selected.
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                textView.text = getItem(position)?.first

                return view
            }
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }

        carColourAdapter.setDropDownViewResource(R.layout.simple_spinner_item_0_bold)
        binding.carColourSpinner.setTitle(R.string.car_colour)
        binding.carColourSpinner.setAdapter(carColourAdapter)

        // Turns the selected position into the colour value. The prompt's null value, or a
        // position outside the array, becomes "", so the view model never gets null.
        binding.carColourSpinner.itemSelections
            .subscribe { position ->
                val colourValue = carColourOptions.getOrNull(position)?.second ?: ""
                viewModel.setCarColor(colourValue)
            }

    }

    private fun setupViews() {
        setupCarColourSpinner()
        // Seeds the view model's "other colour" text with a localized default before any collector
        // runs.
        val defaultValue = getString(R.string.no_other_car_colour_specify)
        viewModel.updateOtherCarTranslateText(defaultValue)
        binding.engineTypeSpinner.visibility = View.VISIBLE
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)
        // Takes a single snapshot of carYearUiState at setup; later year changes in uiState are
        // not passed in again here.
        binding.manufactureDateBtn.initDatePickerComposeView(
            viewModel.uiState.value.carYearUiState,
            binding.composeView
        )
    }

    /** Shows the document's remark in a dialog the driver closes. */
    internal fun showNotificationDialog(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Shows remarks for this screen's fieldName in the layout's remarks view.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    internal fun renderDescriptionLayout() {
        binding.descLayout.removeAllViews()
        TextView(context).also { textView ->
            setDocumentUpdateText(this, textView) {
                // The link in the update text opens ChangeCarModelActivity.
                startActivity(ChangeCarModelActivity.createIntent(this))
            }
            binding.descLayout.addView(textView)
        }
    }


    /**
     * Does nothing unless the state is a Guide with a non-null guide. The description list is
     * added only when it is present and the status allows editing. The photo buttons are rebuilt
     * whenever a guide arrives, with their editability set from the same status.
     */
    internal fun renderDocumentGuide(descUiState: DescriptionUiState) {
        if (descUiState is DescriptionUiState.Guide && descUiState.guide != null) {
            val desc = descUiState.guide.descriptionList
            val status = descUiState.guide.statusType
            if (desc != null && isContentEditable(status)) documentGuideProcessor.addDescriptionLayout(
                descUiState.guide.statusType,
                desc,
                binding.descLayout
            )
            renderCarPhotoButtons(descUiState.guide)
        }
    }

    internal fun showContactDescription(uiState: DescriptionUiState) {
        // Non-Contact states are ignored, so the Guide and Contact collectors can share one flow
        // without drawing over each other.
        if (uiState !is DescriptionUiState.Contact) return
        documentGuideProcessor.addContactDescriptionLayout(
            uiState.contact,
            binding.descLayout
        )
    }

    /**
     * Sends the current uploadButtons together with the change-car-model flag; the view model
     * reads the chosen files from those buttons.
     */
    private fun uploadDocument2() {
        viewModel.uploadDocument(
            UploadCarModelDocumentParam(
                uploadButtons,
                isChangeCarModel
            )
        )
    }

    /**
     * The new button adds itself to uploadButtons before its callbacks are set. After each file
     * load, hasFile is reported true only when every button in the list holds a file. The id is
     * the label's hash, the same value onActivityResult and the photo-picker path pass to
     * DocumentPhotoHandler to match results to this button.
     */
    private fun createCarPhotoButton(label: String, photoUrl: String?): UploadImageButton {
        return UploadImageButton(this).apply {
            uploadButtons.add(this)
            loadFileCallback {
                viewModel.setHasFile(uploadButtons.all { it.hasFile })
            }
            setDocumentUploadButtonEvent(this)
            setId(label.hashCode())
            setLabel(label)
            setFileUrl(photoUrl)
        }
    }

    /**
     * A single car photo entry, so the list always holds exactly one button.
     */
    internal fun buildCarPhotoButtons(carPhotoUrl: String?): List<UploadImageButton> {
        return listOf(carPhotoLabel to carPhotoUrl).map { (label, url) ->
            createCarPhotoButton(label, url)
        }
    }

    /**
     * The mapped list is discarded; the pass only serves to set selectedIndex. Examples: "blue"
     * matches at index 5, so 5 is selected. "" sets index 0 on every entry, so the prompt is
     * selected. A value with no match, such as "teal", leaves the index at 0. The placeholder's
     * null value can never equal a String, so index 0 is only reached through those fallbacks.
     */
    internal fun applyCarColour(colorValue: String, editable: Boolean) {
        binding.carColourSpinner.setEditable(editable)
        var selectedIndex = 0
        carColourOptions
            .mapIndexed { index, pair ->
                when (colorValue) {
                    pair.second -> {
                        selectedIndex = index
                        pair
                    }
                    "" -> {
                        selectedIndex = 0
                        pair
                    }
                    else -> null
                }
            }
            .filterNotNull()
        binding.carColourSpinner.setSelection(
            if (carColourOptions.size >= selectedIndex) selectedIndex else 0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results return early and are not passed to super.
        if (resultCode != Activity.RESULT_OK) return
        // Expects uploadButtons to hold an entry at currentIndex; the list is filled by
        // renderCarPhotoButtons.
        val currentButton = uploadButtons[currentIndex]
        val handled = DocumentPhotoHandler.onGetDocumentPhotoResult(
            this,
            requestCode,
            data,
            currentButton,
            carPhotoLabel.hashCode(),
            currentPhotoFile
        )

        // Only results that DocumentPhotoHandler does not claim go on to the base class.
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        // Uses the same currentIndex lookup and label-hash id as onActivityResult, and returns
        // whether the handler took the picked image.
        val currentButton = uploadButtons[currentIndex]
        return DocumentPhotoHandler.onPhotoPickerResult(this, uri, currentButton, carPhotoLabel.hashCode())
    }
}
