/*
 * Drives the motorbike model and registration form: text and spinner input goes to
 * CarModelViewModel, and many small nested flows and collectors read its uiState and document
 * flows and write the results back into the views. onCreate must build the layout and the picture
 * button before bindInputs, observeViewModel and the document load run, since those all reach into
 * binding and uploadButtons. Lifecycle-scoped coroutines restart collection each time the screen
 * is started and stop when it is stopped. Registration-book upload buttons are rebuilt from each
 * received document and tracked by id in uploadButtonIds, which decides which buttons a save
 * uploads.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import app.ui.applyOnce
import io.cyvenor.tada.driver.model.DriverDocumentModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.bank.display.setDocumentUpdateText
import app.registration.content.DocumentGuideProcessor
import app.ui.adapters.ModelArrayAdapter
import app.ui.binding.VehicleRegistrationFormBinding
import app.ui.setViewId
import app.ui.toFileUrlInfo
import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Form screen for a motorbike's model and registration details. Text and spinner changes go to
 * CarModelViewModel, and the collectors beside this class render its uiState into the fields.
 */
class RegistrationTHBikeModelActivity : InjectableThBikeModelActivity() {

    /**
     * Read by SearchStateCollector to scroll the form on search focus; as a lateinit field,
     * reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewScrollUtil: ViewScrollController

    /**
     * Activity-scoped view model created lazily on first access, so every collector and listener
     * here talks to the same instance, and it survives configuration changes.
     */
    val viewModel by viewModels<CarModelViewModel>()

    /** Built on first use with no locking, so it must only be read on the main thread. */
    val binding by lazy(LazyThreadSafetyMode.NONE) { VehicleRegistrationFormBinding.inflate(layoutInflater) }

    /** Needs regionCode, which reads the view model, so it is built on first use after onCreate. */
    private val documentGuideProcessor by lazy {
        // Uses the default synchronized lazy; regionCode is read once here, so a later change in
        // the view model's region does not rebuild the processor.
        DocumentGuideProcessor.getDocumentGuideProcessor(RegionConfiguration.fromCode(regionCode), context)
    }

    /** Ids of the registration-book upload buttons; the bike picture button is not among them. */
    private val uploadButtonIds = mutableListOf<Int>()

    /**
     * Recomputed on every read by filtering the inherited uploadButtons through the tracked ids,
     * so the car picture button added in onCreate is never part of it.
     */
    private val uploadedButtons: List<UploadImageButton>
        get() = uploadButtons.filter { it.id in uploadButtonIds }

    /**
     * Read-through to the view model's current region, so callers always see its latest value
     * rather than a copy.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * Order matters: the content view must be set before any binding view is used, and the
     * observers are launched before getDocumentInfo so the loaded document and state are rendered
     * once they arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        // The picture button joins uploadButtons for the shared button handling, but its id is
        // never added to uploadButtonIds, so saving does not upload it; its file reaches the view
        // model through the callback below instead.
        uploadButtons += binding.carPictureFrontImageBtn
        setDocumentUploadButtonEvent(binding.carPictureFrontImageBtn)
        binding.carPictureFrontImageBtn.loadFileCallback {
            viewModel.updateCarPictureImage(binding.carPictureFrontImageBtn.toFileUrlInfo())
        }
        viewModel.updateOtherCarTranslateText(getString(R.string.car_tada_label))
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)
        // Passes the registration-book buttons only; the list is built at click time, so buttons
        // added or removed since creation are reflected.
        binding.saveBtn.setOnClickListener { viewModel.uploadDocument(uploadedButtons) }
        // Takes a one-time snapshot of the expiry-date state at creation; later changes arrive
        // through the collectors rather than through this call.
        binding.issuanceDatePicker.initDatePickerComposeView(viewModel.uiState.value.expiryDateUiState, binding.composeView)
        bindInputs()
        observeViewModel()
        // Asks the view model to load the document, giving it whether this is a car-model change
        // and the region's guide processor, whose first use here triggers its lazy creation.
        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    /** What the driver types or picks goes to the view model. */
    private fun bindInputs() = with(binding) {
        carMakerEdit.addTextChangedListener { viewModel.updateCarMakerEdit(it.toString()) }
        carModelEdit.addTextChangedListener { viewModel.updateCarModel(it.toString()) }
        carModelYearEdit.addTextChangedListener { viewModel.updateCarModelYear(it.toString()) }
        plateNumberEdit.addTextChangedListener { viewModel.updateLicensePlateNumber(it.toString()) }
        ownerNameEdit.addTextChangedListener { viewModel.updateOwnerNameEdit(it.toString()) }
        holderNameEdit.addTextChangedListener { viewModel.updateHolderNameEdit(it.toString()) }
        vehicleIdentificationEdit.addTextChangedListener { viewModel.updateVehicleIdentificationEdit(it.toString()) }
        engineCCEdit.addTextChangedListener { viewModel.updateEngineCCEdit(it.toString()) }
        engineMakeEdit.addTextChangedListener { viewModel.updateEngineMakeEdit(it.toString()) }
        carColourSpinner.onItemSelections { viewModel.selectCarColour(it) }
        licensePlateProvinceSpinner.onItemSelections { viewModel.selectProvince(it) }
        licensePlateColourSpinner.onItemSelections { viewModel.selectLicensePlateColour(it) }
        ownershipStatusSpinner.onItemSelections { viewModel.selectOwnershipStatus(it) }
        engineTypeSpinner.onItemSelections { viewModel.selectEngineType(it) }
    }

    /**
     * Each watcher runs in its own lifecycleScope coroutine, so they run side by side and are all
     * cancelled when the activity is destroyed. Those wrapped in repeatOnLifecycle with STARTED
     * stop collecting when the screen is stopped and restart, reading the current state again,
     * when it starts.
     */
    private fun observeViewModel() {
        val owner = this
        lifecycleScope.launch { DescriptionUiLifecycleWatcher(owner, Lifecycle.State.CREATED, owner).watch() }
        // Uses CREATED so document remarks and upload buttons keep updating while the screen is
        // stopped, from creation until destruction.
        lifecycleScope.launch { LifecycleWatchCoroutine(owner, Lifecycle.State.CREATED, owner).run() }
        lifecycleScope.launch { UiStateWatchCoroutine(owner, Lifecycle.State.STARTED, owner).run() }
        lifecycleScope.launch { CarModelYearLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        // Renders the car front picture info; distinctUntilChanged inside means the collector only
        // sees changed values.
        lifecycleScope.launch { LifecycleStateObserver(owner, Lifecycle.State.STARTED, owner).invoke(this) }
        lifecycleScope.launch { SearchLifecycleObserver(owner, Lifecycle.State.STARTED, owner).invoke(this) }
        // Collects SpinnerPairListFlow into ProvinceListCollector each time the screen starts.
        lifecycleScope.launch { VehicleIdentificationLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { ProvinceEnabledLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { uiStateLifecycleJob(owner, Lifecycle.State.STARTED) }
        lifecycleScope.launch { UiStateLifecycleBlock(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { SearchStateLifecycleCoroutine(owner, Lifecycle.State.STARTED, owner).run() }
        lifecycleScope.launch { SearchNowLifecycleBlock(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { LiveSearchLifecycleBlock(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { CarMakerFocusWatcher(owner, Lifecycle.State.STARTED, owner)() }
        lifecycleScope.launch { UiStateRenderWatcher(owner, Lifecycle.State.STARTED, owner)() }
        lifecycleScope.launch { WatchOnLifecycleBlock9(owner, Lifecycle.State.STARTED, owner).observe() }
        lifecycleScope.launch { WatchOnLifecycleBlock11(owner, Lifecycle.State.STARTED, owner).observe() }
        lifecycleScope.launch { RegistrationUiStateWatcher(owner, Lifecycle.State.STARTED, owner).watch() }
        lifecycleScope.launch { RegistrationUiStateWatcherAlt(owner, Lifecycle.State.STARTED, owner).watch() }
        // Unlike its neighbours this collector is not wrapped in repeatOnLifecycle, so it keeps
        // collecting while stopped and ends only when lifecycleScope is cancelled.
        lifecycleScope.launch { CarMakerRegistrationObserverCoroutine(this, owner).run() }
        lifecycleScope.launch { UiStateLifecycleObserver(owner, Lifecycle.State.STARTED, owner).observe() }
        lifecycleScope.launch { UiStateLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        // Here the lifecycle wrapper is applied inline instead of inside a watcher class; the
        // effect is the same start and stop behaviour.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { CarColourStateCollector(owner).collect() } }
        lifecycleScope.launch { InputFilterLifecycleJob(owner, Lifecycle.State.STARTED, owner).invoke(this) }
        lifecycleScope.launch { MaxLengthLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { RepeatOnLifecycleBlock(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { ShowErrorLifecycleBlock(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { EngineMakeLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { ProvinceListLifecycleCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { UiStateAllowSpecialCharsFlow(viewModel.uiState).collect(CarColourEditableCollector(owner)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { CarColourPositionFlow(viewModel.uiState).collect(CarColourSelectionCollector(owner)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { UiStateShowHintFlow(viewModel.uiState).collect(PlateNumberRegistrationCollector(owner)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { AllowSpecialCharsFlow(viewModel.uiState).collect(SpecialCharsCollector(owner)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { VehicleIdentificationUiStateJob(owner).collectUiState() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { CarModelYearSinkCoroutine(owner).run() } }
        lifecycleScope.launch { DistinctUiStateLifecycleJob2(owner, Lifecycle.State.STARTED, owner).invoke(this) }
        lifecycleScope.launch { EditDisabledLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { LifecycleWatcherBlock15(owner, Lifecycle.State.STARTED, owner).invoke(this) }
        lifecycleScope.launch { LifecycleModelUiStateCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { LifecycleUiStateCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { EditableLifecycleCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { UiStateLifecycleWatcher(owner, Lifecycle.State.STARTED, owner).watch() }
        lifecycleScope.launch { OwnershipStatusLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collectLifecycle() }
        lifecycleScope.launch { SaveButtonLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collectLifecycle() }
        lifecycleScope.launch { ErrorLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { HintLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { UiEventLifecycleCollect(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { StateWatchOnLifecycle(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { ExpiryDateLifecycleCollector(owner, Lifecycle.State.STARTED, owner).collect() }
        lifecycleScope.launch { LifecycleRepeatCollector(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { UiStateHandlerLauncher(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { UiStateRenderLauncher(owner, Lifecycle.State.STARTED, owner) }
        lifecycleScope.launch { EditableLifecycleObserver(owner, Lifecycle.State.STARTED, owner).observe() }
        lifecycleScope.launch { distinctUiStateLifecycleJob(owner, Lifecycle.State.STARTED) }
        lifecycleScope.launch { UploadDocumentWatcher(owner, Lifecycle.State.STARTED, owner)() }
    }

    /** The document is approved: its change goes through the change-car-model screen, which this link opens. */
    fun onBackPressAction() {
        // Each call appends a new link view to descLayout, so calling it twice shows two links.
        val changeCarModelTextView = TextView(context)
        setDocumentUpdateText(this, changeCarModelTextView) {
            // The click handler opens ChangeCarModelActivity with an intent built for this
            // activity.
            startActivity(ChangeCarModelActivity.createIntent(this))
        }
        binding.descLayout.addView(changeCarModelTextView)
    }

    /** Shows the guide's descriptions and its two sample images. */
    fun onPick(action: DocumentGuideAction.Guide) {
        val guide = action.guide
        // Each guide part is optional: a null description or sample image simply skips adding that
        // layout.
        guide.uploadDescription?.let { documentGuideProcessor.addDescriptionLayout(guide.statusType, it, binding.descLayout) }
        guide.carPictureSampleImage?.let {
            // Tapping the sample opens a preview of the image URL through the inherited
            // showPreviewSampleImage.
            documentGuideProcessor.addSampleImageLayout(
                guide.statusType, guide.carPictureSampleTitleRes, it, binding.carPhotoSampleImageLayout
            ) { imageUrl -> showPreviewSampleImage(imageUrl) }
        }
        guide.vehicleRegisterSampleImage?.let {
            documentGuideProcessor.addSampleImageLayout(
                guide.statusType, guide.vehicleRegisterSampleTitleRes, it, binding.vehicleRegisterSampleImageLayout
            ) { imageUrl -> showPreviewSampleImage(imageUrl) }
        }
    }

    /**
     * Appends the contact text to the same descLayout that holds the guide descriptions.
     */
    fun onSelect(action: DocumentGuideAction.Contact) {
        documentGuideProcessor.addContactDescriptionLayout(action.contact, binding.descLayout)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Routes the document's remarks to the remarks view, keyed by the inherited fieldName.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * One button per registration-book picture the document already has, then one empty slot while
     * the document is editable.
     */
    fun bindVehicleRegisterButtons(document: DriverDocumentModel) {
        // Editability comes from the status of the view model's current document field, so one
        // document may be editable for one field and read-only for another.
        val editable = document.getDocumentStatusType(viewModel.documentField.value).isContentEditable()
        binding.vehicleRegisterUploadBtnsLayout.removeAllViews()
        // Must run before the ids are cleared, since it finds the old registration buttons by id;
        // clearing first would leave stale buttons in uploadButtons and they would keep taking
        // part in shared button handling.
        uploadButtons.removeAll { it.id in uploadButtonIds }
        uploadButtonIds.clear()
        // Example: with vehicle_register set to a URL, vehicle_register_back blank and an editable
        // status, the blank back is dropped, one button shows the front URL and one empty slot
        // follows, giving two buttons; read-only with both null gives none.
        listOfNotNull(document.vehicle_register, document.vehicle_register_back)
            .filter { it.isNotNullNorBlank() }
            .forEach { url -> addUploadButton(editable, url) }
        if (editable) addUploadButton(true, null)
    }

    /**
     * Creates one registration-book button, registers it in both tracking lists and adds it to the
     * layout; the file URL may be null for an empty slot.
     */
    private fun addUploadButton(editable: Boolean, fileUrl: String?) {
        val button = UploadImageButton(this).apply {
            // The view id must be assigned before it is recorded, otherwise uploadButtonIds would
            // hold the unset id and uploadedButtons would not find the button.
            setViewId(this)
            uploadButtonIds += id
            uploadButtons += this
            setEditable(editable)
            // After any load the view model is told whether at least one registration button holds
            // a file, recomputed across all of them, not just this one.
            loadFileCallback { viewModel.setHasFile(uploadedButtons.any { it.hasFile }) }
            setDocumentUploadButtonEvent(this)
            // Set last, after editability and callbacks are in place, so the button is fully
            // configured when it shows the existing file.
            setFileUrl(fileUrl)
        }
        binding.vehicleRegisterUploadBtnsLayout.addView(button)
    }

    /**
     * Position 0 acts as a placeholder entry: it is drawn in the lighter grey in the drop-down and
     * reported as disabled, so it cannot be picked from the list.
     */
    fun createSpinnerAdapter(itemList: List<String>): ModelArrayAdapter<String> {
        return object : ModelArrayAdapter<String>(this, R.layout.spinner_model, android.R.id.text1, itemList) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                val colour = if (position == 0) R.color.bilobamatte_grey_bc else R.color.bilobamatte_grey_46
                textView.setTextColor(ContextCompat.getColor(context, colour))
                textView.text = getItem(position)
                return view
            }

            /**
             * Falls back to an empty string when the adapter holds no item at that position.
             */
            override fun getItemText(position: Int): String = getItem(position) ?: ""

            override fun isEnabled(position: Int): Boolean = position != 0
        }
    }

    companion object {
        /**
         * Packs the registration arguments into extras read by the base registration flow; a null
         * driverType is stored as 0.
         */
        fun createIntent(activity: BaseRegistrationActivity,
                         fieldList: ArrayList<String>,
                         driverType: DriverType?,
                         taxiCompany: String?,
                         hasSteps: Boolean,
                         changeCarModel: Boolean,
                         documentActionType: DocumentActionType): Intent {
            return Intent(activity, RegistrationTHBikeModelActivity::class.java)
                .putExtra("_Register/FIELD_LIST", fieldList)
                .putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                .putExtra("_Register/TAXI_COMPANY", taxiCompany)
                .putExtra("_Register/HAS_STEPS", hasSteps)
                .putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                .putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
                .apply {
                    // With steps enabled the new screen gets the caller's step plus one, for
                    // example step 2 becomes 3; without steps no step extra is set.
                    if (hasSteps) {
                        putExtra("_Register/STEP", activity.step + 1)
                    }
                }
        }
    }

    /**
     * The scope argument is ignored; collection runs in the caller's coroutine until it is
     * cancelled.
     */
    private class UiStateObserverCoroutine(private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            CarPictureFrontInfoFlow(activity.viewModel.uiState).distinctUntilChanged().collect(CarFrontPictureCollector(activity))
        }
    }

    /**
     * Restarts the car front picture collection each time the owner reaches the given state and
     * cancels it when it drops below.
     */
    private class LifecycleStateObserver(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state) {
                UiStateObserverCoroutine(activity).invoke(this)
            }
        }
    }

    /**
     * Maps each state to its plate colour spinner flag and passes it on with no filtering, so
     * repeated equal values are emitted again.
     */
    internal class PlateColourEnabledCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<CarDetailsUiState> {
        override suspend fun emit(value: CarDetailsUiState) {
            downstream.emit(value.plateColourSpinnerEnabled)
        }
    }

    /**
     * Feeds the car front picture button state into PictureEditableCollector for as long as the
     * calling coroutine runs.
     */
    private class SearchUiStateObserverCoroutine(private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            CarPictureFrontButtonFlow(activity.viewModel.uiState).collect(PictureEditableCollector(activity))
        }
    }

    /**
     * Replaces the save button's label with each received string.
     */
    internal class SaveButtonTextCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.binding.saveBtn.text = value
        }
    }

    /**
     * Enables or disables the save button from each received flag.
     */
    internal class SaveButtonEnabledCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.binding.saveBtn.isEnabled = value
        }
    }

    /**
     * A cold flow: each collect starts a fresh collection of the source and maps it through
     * PlateColourEnabledCollector.
     */
    internal class PlateColourEnabledFlow(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(PlateColourEnabledCollector(collector))
        }
    }

    /**
     * Same restart-per-state pattern as LifecycleStateObserver, driving
     * SearchUiStateObserverCoroutine instead.
     */
    private class SearchLifecycleObserver(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationTHBikeModelActivity) {
        suspend operator fun invoke(scope: CoroutineScope) {
            owner.lifecycle.repeatOnLifecycle(state) {
                SearchUiStateObserverCoroutine(activity).invoke(this)
            }
        }
    }

    /**
     * Returns the focus state it is given, unchanged.
     */
    class StateIdentityLambda {
        suspend operator fun invoke(state: CarSearchFocus): CarSearchFocus {
            return state
        }
    }

    /**
     * Handles every search focus event; the scroll and layout steps run only while focused, and
     * the clear button takes a different path from ordinary query changes.
     */
    class SearchStateCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<CarSearchFocus> {
        override suspend fun emit(value: CarSearchFocus) {
            // On focus, scroll the search field to the top and lay out the results below it
            if (value.hasFocus) {
                val scrollView = activity.viewScrollUtil
                val parentView = activity.binding.nestedScrollView
                val targetView = activity.binding.carMakerSearchView
                // Aligns the search view to the top of the scroll view over 0.3 seconds; the
                // results layout call below runs after this suspend call returns.
                scrollView.smoothScrollToAlignTopSuspend(parentView, targetView, 5, 0.3.toDuration(DurationUnit.SECONDS))
                scrollView.positionViewRelativeToParent(parentView, targetView, activity.binding.searchCarResultView, activity.binding.saveBtn)
            }
            // A clear button tap only hides the keyboard and resets the results view; focus and
            // query updates are skipped for that event, though the scroll above still happens if
            // the field has focus.
            if (value.onClickClearButton) {
                activity.hideKeyboard()
                activity.viewModel.changeResultViewToDefaultState()
            } else {
                // Focus and query go to both the field state and the cache strategy, so both see
                // the same values for this event.
                activity.viewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
                activity.viewModel.launchCacheStrategy(value.hasFocus, value.query)
            }
        }
    }

    /**
     * The scope argument is ignored; collection runs in the caller's coroutine.
     */
    private class CarMakerRegistrationObserverCoroutine(
        @Suppress("unused") private val scope: CoroutineScope,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                val uiState = viewModel.uiState

                // Inverts the flag, so the collector receives true when car details registration
                // is disabled; no distinctUntilChanged, so every state emission is passed on.
                uiState.map { it.carDetailsRegistrationEnabled.not() }
                    .collect(CarMakerEditRegistrationCollector(activity))
            }
        }
    }

    /**
     * Not a suspend function: run calls next on the activity directly and returns.
     */
    class NextStepCoroutine(private val activity: RegistrationTHBikeModelActivity) {
        fun run() {
            activity.next()
        }
    }

    /**
     * The scope argument is ignored; collection runs in the caller's coroutine.
     */
    private class UiStateCollectorCoroutine(
        @Suppress("unused") private val scope: CoroutineScope,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                val uiState = viewModel.uiState

                // Only changes of the expiry date reach IssuanceDateCollector, so edits to other
                // fields do not redraw the date.
                uiState.map { it.expiryDate }
                    .distinctUntilChanged()
                    .collect(IssuanceDateCollector(activity))
            }
        }
    }

    /**
     * Restarts the expiry date collection on each entry into the given state.
     */
    private class UiStateWatchCoroutine(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                owner.lifecycle.repeatOnLifecycle(state) {
                    UiStateCollectorCoroutine(this, activity).run()
                }
            }
        }
    }

    /**
     * The scope argument is ignored; collection runs in the caller's coroutine.
     */
    private class DocumentObserverCoroutine(
        @Suppress("unused") private val scope: CoroutineScope,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                val document = viewModel.document

                // Only the latest document is handled; a newer one cancels the previous handling
                document.collectLatest(DocumentRemarksConsumer(activity)::consume)
            }
        }
    }

    /**
     * Restarts the document collection on each entry into the given state, which is CREATED where
     * observeViewModel launches it.
     */
    private class LifecycleWatchCoroutine(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationTHBikeModelActivity,
    ) {
        suspend fun run() {
            with(activity) {
                owner.lifecycle.repeatOnLifecycle(state) {
                    DocumentObserverCoroutine(this, activity).run()
                }
            }
        }
    }

    /**
     * Emits the ownership status spinner flag for every source state, including repeats of the
     * same value.
     */
    class EnabledStatusFlow(
        private val source: Flow<CarDetailsUiState>,
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect { collector.emit(it.ownershipStatusSpinnerEnabled) }
        }
    }

    /**
     * Emits the ownership status list of label and number pairs for every source state, including
     * unchanged lists.
     */
    class OwnershipStatusListFlow(
        private val source: Flow<CarDetailsUiState>,
    ) : Flow<List<Pair<String, Int>>> {
        override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
            source.collect { collector.emit(it.ownershipStatusSpinnerList) }
        }
    }

    /* ============================================================
     * 1) 차량 년식 EditText 값 반영
     * ============================================================ */

    private class CarModelYearLifecycleCollector(
        private val owner: androidx.lifecycle.LifecycleOwner,
        private val state: androidx.lifecycle.Lifecycle.State,
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        /**
         * No distinctUntilChanged here, so every state emission passes the model year text to
         * CarModelYearEditUpdater, even when only other fields changed.
         */
        suspend fun collect() {
            owner.lifecycle.repeatOnLifecycle(state) {
                registrationThBikeModelActivity.viewModel.uiState
                    .map { it.carModelYearEdit }
                    .collect(CarModelYearEditUpdater(registrationThBikeModelActivity))
            }
        }
    }
    /* ============================================================
        * 3) VIN EditText -> error
        * ============================================================ */
    class ShowErrorFlowAdapter(
        private val upstream: Flow<CarDetailsUiState>
    ) : Flow<Boolean> {

        /**
         * A cold flow: each collect starts a new upstream collection and maps it to the
         * identification error flag.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ShowErrorMapCollector(collector))
        }

        /**
         * The cast holds because the only upstream it is created with is a flow of
         * CarDetailsUiState; any other type reaching it would throw ClassCastException.
         */
        private class ShowErrorMapCollector<T>(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val u = value as CarDetailsUiState
                collector.emit(u.getVehicleIdentificationEditShowError())
            }
        }
    }


    private class VehicleIdentificationLifecycleCollector(
        private val owner: androidx.lifecycle.LifecycleOwner,
        private val state: androidx.lifecycle.Lifecycle.State,
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        /**
         * Each time the state is reached, collects SpinnerPairListFlow into ProvinceListCollector,
         * and stops when it drops below.
         */
        suspend fun collect() {
            owner.lifecycle.repeatOnLifecycle(state) {
                VehicleIdentificationUiStateCollector(registrationThBikeModelActivity).collect()
            }
        }

        private class VehicleIdentificationUiStateCollector(
            private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
        ) {
            suspend fun collect() {
                SpinnerPairListFlow(registrationThBikeModelActivity.viewModel.uiState)
                    .collect(ProvinceListCollector(registrationThBikeModelActivity))
            }
        }
    }
    // uiState -> vehicleIdentificationEdit 매핑
    private class VehicleIdentificationFlowAdapter(
        private val upstream: Flow<CarDetailsUiState>
    ) : Flow<String?> {

        /**
         * A cold flow: each collect maps every upstream state to its nullable identification text.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(VehicleIdentificationMapCollector(collector))
        }

        /**
         * The cast relies on the upstream being a flow of CarDetailsUiState, as it is for the only
         * place this collector is created.
         */
        private class VehicleIdentificationMapCollector<T>(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val u = value as CarDetailsUiState
                collector.emit(u.vehicleIdentificationEdit)
            }
        }
    }

    // 문서 비고 수신 시 화면 반영 (null 이면 무시)
    private class DocumentRemarksConsumer(
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        /**
         * Remarks are shown before the upload buttons are rebuilt, both from the same document.
         */
        suspend fun consume(documentRemarks: DriverDocumentModel?) {
            if (documentRemarks == null) return
            registrationThBikeModelActivity.setDocumentRemarksView(documentRemarks)
            registrationThBikeModelActivity.bindVehicleRegisterButtons(documentRemarks)
        }
    }

    private class ProvinceEnabledLifecycleCollector(
        private val owner: androidx.lifecycle.LifecycleOwner,
        private val state: androidx.lifecycle.Lifecycle.State,
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        /**
         * Each time the state is reached, collects ProvinceEnabledFlow into EditableCollector, and
         * stops when it drops below.
         */
        suspend fun collect() {
            owner.lifecycle.repeatOnLifecycle(state) {
                ErrorStateUiStateCollector(registrationThBikeModelActivity).collect()
            }
        }

        private class ErrorStateUiStateCollector(
            private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
        ) {
            /**
             * Collects for as long as the enclosing repeatOnLifecycle block stays active.
             */
            suspend fun collect() {
                ProvinceEnabledFlow(registrationThBikeModelActivity.viewModel.uiState)
                    .collect(EditableCollector(registrationThBikeModelActivity))
            }
        }
    }


    /**
     * Writes each model year value into the year field through applyOnce; the field's text watcher
     * may then forward that value back to the view model.
     */
    class CarModelYearEditUpdater(
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            registrationThBikeModelActivity.binding.carModelYearEdit.applyOnce(value)
        }
    }




}
