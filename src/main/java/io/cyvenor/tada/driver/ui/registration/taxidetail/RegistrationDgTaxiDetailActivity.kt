/*
 * Drives a taxi detail form in which the driver picks a taxi company and engine type, enters
 * plate, car maker and model, ticks a confirmation box and attaches one picture, then uploads it
 * through TaxiDetailPresenter. Data moves both ways: widget listeners push each edit into the
 * presenter, and collectors on slices of uiState write values back into the widgets only when they
 * differ, so the two sides do not echo each other. The company spinner has a placeholder at
 * position 0 that shifts every company index by one, and the selection listener, setTaxiCompanies
 * and getCompanyPosition all rely on that offset. Guide and contact events arrive on the
 * presenter's event flow and are drawn through documentGuideProcessor, so that processor must
 * exist before the document request starts.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TaxiRegistrationBinding
import com.prisania.easiway.ewsharedlibrary.Models.TaxiCarModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding2.view.RxView
import app.bank.display.RegexInputFilter
import app.bank.display.setDocumentUpdateText
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import java.io.IOException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import driver.table.taxiTable
import app.ui.getDocumentRegistrationName
import app.ui.toFileUrlInfo

class RegistrationDgTaxiDetailActivity : DgTaxiDetailActivityBase() {

    /**
     * Obtained through viewModels, so it is scoped to the Activity and its uiState survives a
     * configuration change.
     */
    internal val viewModel: TaxiDetailPresenter by viewModels()
    /**
     * Inflated lazily without synchronization; its first access is setContentView in onCreate,
     * before any listener or collector reads it.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { TaxiRegistrationBinding.inflate(layoutInflater) }
    private lateinit var documentGuideProcessor: DocumentGuideProcessor
    lateinit var viewScrollUtil: ViewScrollController
    /**
     * Built on first access from the region that regionCode reads from the presenter; an unknown
     * region or missing table gives an empty list, leaving only the placeholder in the spinner.
     */
    internal val taxiCompanies: List<TaxiCompany> by lazy { loadTaxiCompanies() }
    private val companyPositions = hashMapOf<TaxiCompany, Int>()
    /**
     * Kept in step with the company spinner and read by loadTaxiCarModel and getCompanyPosition;
     * null while the placeholder is chosen.
     */
    internal var selectedTaxiCompany: TaxiCompany? = null
    /**
     * Mirrors the presenter's selectedCarModel through the collector in setupListeners.
     */
    internal var taxiCarModel: TaxiCarModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The processor is created before any listener or collector, because onGuideEvent and
        // onContactEvent draw through it.
        setupDocumentGuideProcessor()
        setupViews()
        setupListeners()
        observeViewModel()
        // Called only after every collector has been launched, so the document info it loads has
        // observers waiting for it.
        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    private fun setupListeners() {
        showActionBar()
        binding.taxiCompanySpinner.let { spinner ->
            RxView.touches(spinner).subscribe {
                if (it.action == MotionEvent.ACTION_UP) {
                    hideSoftKeyboard()
                    spinner.performClick()
                }
            }
            // skipInitialValue ignores the selection the widget reports on subscription; later
            // emissions also include setSelection calls made by the taxiCompany collector.
            spinner.itemSelections.skipInitialValue().subscribe {
                // Position 0 is the placeholder label, so companies start at 1
                selectedTaxiCompany = taxiCompanies.getOrNull(it - 1)
                // For position 0, getOrNull(-1) returns null, so the presenter is told no company
                // is chosen; position 2 maps to taxiCompanies[1].
                viewModel.setTaxiCompany(selectedTaxiCompany)

                selectedTaxiCompany?.let {
                    // A document guide is requested only for a real company; choosing the
                    // placeholder requests none.
                    viewModel.getDocumentGuide(TaxiDocumentGuideParam(it))
                }

                // Here it is the spinner position again, outside the let block, so the lower form
                // is hidden only for the placeholder.
                binding.bottomContentsLayout.isVisible = it != 0
            }
        }

        // distinctUntilChanged drops a repeated position, and the presenter receives the raw
        // spinner position, where 0 is the greyed first entry set up by setupSpinner.
        binding.engineTypeSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe {
                viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
            }

        // When the plate pattern applies, non-blank text must match one of the two CarPlateData
        // patterns; blank text always passes and is stored.
        binding.taxiLicensePlateEdit.textChanges().subscribe { text ->
            if (viewModel.uiState.value.applyLicenseNumberRegex &&
                !text.isNullOrBlank() &&
                !CarPlateData().filterRegex1.matches(text) && !CarPlateData().filterRegex2.matches(text)
            ) {
                // Input rejected by the plate pattern: restore the last accepted value
                val licenseNumber = viewModel.uiState.value.licenseNumber.value
                // The AllCaps filter upper-cases the restored value, so comparing with its
                // upper-case form stops the rewrite from triggering yet another rewrite when the
                // stored value itself fails the patterns.
                if (text.toString() != licenseNumber.uppercase()) {
                    binding.taxiLicensePlateEdit.text = licenseNumber
                    // Moves the cursor to the end after the reset so further typing appends.
                    binding.taxiLicensePlateEdit.editText.setSelection(binding.taxiLicensePlateEdit.text.length)
                }
            } else {
                viewModel.setLicenseNumber(text.toString())
            }
        }
        binding.carMakerET.textChanges().subscribe {
            viewModel.setCarMaker(it.toString())
        }
        binding.carModelET.textChanges().subscribe {
            viewModel.setCarModel(it.toString())
        }

        binding.taxiCheckCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isChecked(isChecked)
        }

        // Recomputes placement of the search result view on every scroll step, relative to the
        // scroll view, the car maker search field and the save button.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            viewScrollUtil.positionViewRelativeToParent(
                binding.nestedScrollView, binding.carMakerSearchView,
                binding.searchCarResultView, binding.saveBtn
            )
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each keyword re-reads the car model asset for the currently selected company, so
                // a company change takes effect on the next search.
                binding.carMakerSearchView.getSearchNowFlow().collect { keyword ->
                    viewModel.searchCar(keyword, loadTaxiCarModel())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.selectedCarModel }.distinctUntilChanged().collect {
                    taxiCarModel = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carModel }.distinctUntilChanged().collect {
                    // Writes back only when the text differs, so a presenter update does not
                    // re-fire textChanges with the value it just received.
                    if (binding.carModelET.text.toString() != it) {
                        binding.carModelET.text = it
                    }
                }
            }
        }

        binding.saveBtn.setOnClickListener {
            // Reachable only while isSaveEnabled holds, through the collector in observeViewModel
            // that enables this button.
            viewModel.uploadDocument(TaxiDetailDocumentParam(isChangeCarModel))
        }
    }

    private fun setupViews() {
        binding.taxiCompanySpinner.setTitle(R.string.register_taxi_sg)
        // Editing a car model, or a flow without steps, shows Save; otherwise the button shows
        // Next.
        binding.saveBtn.text = getString(if (isChangeCarModel || !hasSteps) R.string.common_save else R.string.common_next)
        // Plate input is upper-cased as typed, which the restore check in setupListeners relies
        // on.
        binding.taxiLicensePlateEdit.editText.filters = arrayOf(InputFilter.AllCaps())

        binding.selectTaxiMdtPictureBtn.setLabel(getString(R.string.register_dg_tadadriver_picture_btn))

        setUploadButtons(
            arrayListOf(
                binding.selectTaxiMdtPictureBtn
            )
        )

        // Whenever any button loads a file, the presenter receives the file info of every button
        // in order, not only the one that changed.
        uploadButtons.forEach { btn ->
            setDocumentUploadButtonEvent(btn)
            btn.loadFileCallback {
                viewModel.setImageFileList(uploadButtons.map { it.toFileUrlInfo() })
            }
        }

        // Hands the presenter the localized text for the other-car option.
        viewModel.updateOtherCarTranslateText(getString(R.string.register_taxi_others))

        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)
    }

    internal fun loadTaxiCarModel(): List<TaxiCarModel> {
        return try {
            val gson = Gson()

            // The asset is read whole on every call; any failure below returns an empty list
            // instead of throwing.
            val json = assets.open("sg/taxi_cars.json").bufferedReader().use { reader ->
                reader.readText()
            }

            // Car models keyed by upper-case taxi company value
            val map: Map<String?, List<TaxiCarModel>> = gson.fromJson(
                json,
                object : TypeToken<Map<String?, List<TaxiCarModel>>>() {}.type
            )

            // The key is the selected company's value upper-cased, e.g. a value abc looks up ABC;
            // with no company selected the key is null and the result is an empty list.
            map[
                selectedTaxiCompany
                    ?.value
                    ?.uppercase()
            ] ?: listOf()
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            listOf()
        } catch (exception: Exception) {
            exception.printStackTrace()
            listOf()
        }
    }

    private fun loadTaxiCompanies(): List<TaxiCompany> {
        val companys = RegionConfiguration.fromCode(regionCode)?.let { region ->
            taxiTable(region)?.toList()
        }
        // HDT is left out of the spinner list.
        return companys?.filter { it != TaxiCompany.HDT } ?: listOf<TaxiCompany>()
    }

    private fun observeViewModel() {
        // The progress indicator follows the presenter's loading counter.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collected from CREATED rather than STARTED, so events are handled while the
                // screen is stopped too; this collector acts only on guide events and the one
                // further down only on contact events.
                viewModel.event.collect {
                    onGuideEvent(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.isChecked }.distinctUntilChanged().collect {
                    // Setting isChecked fires the change listener, which reports the same value
                    // back; distinctUntilChanged on this slice keeps that from looping.
                    binding.taxiCheckCheckBox.isChecked = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.licenseNumber.value }.distinctUntilChanged().collect {
                    if (binding.taxiLicensePlateEdit.text.toString() != it) {
                        binding.taxiLicensePlateEdit.text = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carMaker }.distinctUntilChanged().collect {
                    if (binding.carMakerET.text.toString() != it) {
                        binding.carMakerET.text = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the three text fields follow isContentEditable; the spinners, checkbox and
                // upload button keep their state.
                viewModel.uiState.map { it.isContentEditable }.distinctUntilChanged().collect {
                    binding.taxiLicensePlateEdit.isEnabled = it
                    binding.carMakerET.isEnabled = it
                    binding.carModelET.isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Rebuilds the company adapter on each company change and selects its position;
                // the resulting selection then passes through the spinner listener in
                // setupListeners.
                viewModel.uiState.map { it.taxiCompany?.value }.distinctUntilChanged().collect { taxiCompany ->
                    setTaxiCompanies(binding.taxiCompanySpinner, taxiCompanies)
                    binding.taxiCompanySpinner.setSelection(getCompanyPosition(taxiCompany))
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.engineTypes }.distinctUntilChanged().collect {
                    // Each new engine type list replaces the adapter, whose first entry
                    // setupSpinner treats as a disabled hint.
                    setupSpinner(binding.engineTypeSpinner, it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Regex filters on maker and model are switched on and off with this flag; when
                // off, both fields accept any input.
                viewModel.uiState.map { it.applyCarModelRegex }.distinctUntilChanged().collect { apply ->
                    if (apply) {
                        setupInputFilters()
                    } else {
                        clearInputFilters()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.searchCarInfo }.distinctUntilChanged().collect {
                    // The result view is hidden whenever the search result list is empty.
                    binding.searchCarResultView.isVisible = it.isNotEmpty()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.event.collect {
                    onContactEvent(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.showDocumentUpdateText }.distinctUntilChanged().collect {
                    // Only true rebuilds the contact text; a later false leaves any text already
                    // added.
                    if (it) {
                        setupContactDescription()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.isSaveEnabled }.distinctUntilChanged().collect {
                    binding.saveBtn.isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the first file feeds the single MDT button; a local file takes precedence,
                // and the remote URL is used only when the file is null.
                viewModel.uiState.map { it.imageFiles }.distinctUntilChanged().collect { imageFiles ->
                    imageFiles.firstOrNull()?.let { fileUrlInfo ->
                        fileUrlInfo.file?.let { binding.selectTaxiMdtPictureBtn.file = it } ?: binding.selectTaxiMdtPictureBtn.setFileUrl(fileUrlInfo.imageUrl)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null documents are dropped, so remarks appear only once a document is present.
                viewModel.uiState.map { it.document }.filterNotNull().distinctUntilChanged().collect {
                    setDocumentRemarksView(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Same rule as the spinner listener: the lower form shows only for a position
                // above the placeholder, here taken from getCompanyPosition.
                viewModel.uiState.map { it.taxiCompany?.value }.distinctUntilChanged().collect { taxiCompany ->
                    binding.bottomContentsLayout.isVisible = getCompanyPosition(taxiCompany) > 0
                }
            }
        }

        // Inside launch and repeatOnLifecycle blocks this refers to the coroutine scope, so the
        // Activity is captured here to pass to the collectors and launchers below.
        val activity = this
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.resultViewState() }.distinctUntilChanged().collect(SearchResultCollector(activity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                LiveSearchStateMapper(viewModel.uiState.map { it.inputFieldViewState() }.distinctUntilChanged())
                    .collect(CarMakerSelectCollector(activity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                SearchStateFlow(viewModel.uiState.map { it.currentInputFieldViewState() }.distinctUntilChanged())
                    .collect(CarFieldsResetCollector(activity))
            }
        }
        lifecycleScope.launch { LifecycleRepeatLauncher(activity, Lifecycle.State.STARTED, activity) }
        lifecycleScope.launch { LiveSearchLifecycleWatcher(activity, Lifecycle.State.STARTED, activity)() }
        lifecycleScope.launch { EditableStateLauncher(activity, Lifecycle.State.STARTED, activity).start() }
        lifecycleScope.launch { UiStateLauncher(activity, Lifecycle.State.STARTED, activity).start() }
        lifecycleScope.launch { UiStateLatestLauncher(activity, Lifecycle.State.STARTED, activity).start() }
        lifecycleScope.launch { DocumentSavedLifecycleLauncher(Lifecycle.State.STARTED, activity) }
    }

    private fun addDescriptionLayout(guide: DocumentGuide) {
        // A guide without a description list adds nothing.
        val descriptionList = guide.descriptionList ?: return
        documentGuideProcessor.addDescriptionLayout(
            guide.statusType,
            descriptionList,
            binding.uploadDescLayout
        )
    }

    private fun addSampleImageLayouts(guide: DocumentGuide) {
        val status = guide.statusType

        // The MDT sample is added only when the guide has a URL; tapping it opens the preview.
        guide.mdtSampleImageUrl?.let {
            documentGuideProcessor.addSampleImageLayout(
                status,
                R.string.document_guide_mdt_sample_image_title,
                it,
                binding.mdtSampleImageLayout
            ) {
                showPreviewSampleImage(it)
            }
        }

        // Only these two companies get the statement sample; for any other the layout is emptied
        // so a sample from an earlier company choice does not stay on screen.
        if (guide.taxiCompany == TaxiCompany.SmrtCab || guide.taxiCompany == TaxiCompany.StridesPremier) {
            guide.companyStatementOfAccountSampleImageUrl?.let { url ->
                documentGuideProcessor.addSampleImageLayout(
                    status,
                    R.string.document_guide_co_statement_of_account_sample_image_title,
                    url,
                    binding.statementSampleImageLayout
                ) {
                    showPreviewSampleImage(it)
                }
            }
        } else {
            binding.statementSampleImageLayout.removeAllViews()
        }
    }

    internal fun clearInputFilters() {
        binding.carMakerET.clearInputFilter()
        binding.carModelET.clearInputFilter()
    }

    /**
     * Resolves the position from selectedTaxiCompany, falling back to the argument when nothing is
     * selected. Example with companies [A, B, C]: selected B gives 2. Nothing selected with a blank
     * argument gives 0. Nothing selected with argument C's value gives 3, or 0 if none matches.
     */
    internal fun getCompanyPosition(taxiCompany: String?): Int {
        if (taxiCompanies.indexOf(selectedTaxiCompany) == -1) {
            if (taxiCompany.isNullOrBlank()) return 0
            return taxiCompanies.indexOfFirst { it.value == taxiCompany } + 1
        } else {
            return taxiCompanies.indexOf(selectedTaxiCompany) + 1
        }
    }

    internal fun setTaxiCompanies(spinner: RegistrationSpinner, companies: List<TaxiCompany>) {
        // The label inserted at index 0 shifts each company one place down, matching getOrNull(it
        // - 1) in the selection listener and the +1 in getCompanyPosition.
        val taxiList = companies.map { it.getDocumentRegistrationName(this) }.toMutableList()
        taxiList.add(0, getString(R.string.document_guide_taxi_company_type_spinner_label))

        setupSpinner(spinner, taxiList.toList())
    }

    internal fun setupSpinner(spinner: RegistrationSpinner, strArray: List<String>) {
        // Shared by the company and engine type spinners, so both treat their first entry as a
        // greyed hint.
        val adapter = object : ArrayAdapter<String>(this, R.layout.layout_spinner, strArray) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view.findViewById<CheckedTextView>(android.R.id.text1)
                // The first item is a hint and is shown greyed out
                if (position == 0) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.gray06))
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                return view
            }

            // Disabling position 0 keeps the hint from being picked in the dropdown, while
            // setSelection(0) can still show it.
            override fun isEnabled(position: Int): Boolean {
                return when (position) {
                    0 -> false
                    else -> true
                }
            }
        }

        adapter.setDropDownViewResource(R.layout.layout_spinner)
        spinner.adapter = adapter
    }

    /**
     * The button label is set for any guide status, but descriptions and sample images are added
     * only when isContentEditable holds for that status.
     */
    internal fun onGuideEvent(it: TaxiDetailEvent) {
        (it as? TaxiDetailEvent.GuideEvent)?.guide?.also { guide ->
            binding.selectTaxiMdtPictureBtn.setLabel(guide.selectTaxiMdtPictureBtnLabel)

            if (!isContentEditable(guide.statusType)) {
                return
            }

            addDescriptionLayout(guide)
            addSampleImageLayouts(guide)
        }
    }

    private fun setupDocumentGuideProcessor() {
        // The region is resolved once here from regionCode; a later change of regionCode does not
        // rebuild the processor.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    internal fun onContactEvent(it: TaxiDetailEvent) {
        // Every other event type is ignored, mirroring onGuideEvent.
        if (it !is TaxiDetailEvent.ContactEvent) {
            return
        }

        documentGuideProcessor.addContactDescriptionLayout(
            it.contact,
            binding.descContactLayout
        )
    }

    internal fun setupInputFilters() {
        // Each filter upper-cases what it accepts; the maker field allows letters, digits and
        // whitespace, the model field also hyphens.
        val carMakerFilter = RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndWhitespace()) {
            it.uppercase()
        }
        val carModelFilter = RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndWhitespaceAndHyphen()) {
            it.uppercase()
        }
        binding.carMakerET.setInputFilter(arrayOf(carMakerFilter))
        binding.carModelET.setInputFilter(arrayOf(carModelFilter))
    }

    internal fun setupContactDescription() {
        // Cleared first so repeated true emissions never stack more than one description.
        binding.descContactLayout.removeAllViews()
        val descriptionTV = TextView(context)
        setDocumentUpdateText(this, descriptionTV) {
            val intent = ChangeCarModelActivity.createIntent(this)
            startActivity(intent)
        }
        binding.descContactLayout.addView(descriptionTV)
    }

    companion object {
        /**
         * Builds the launch intent; a null driverType is stored as 0, and STEP is written as the
         * caller's step plus one only when hasSteps is true, e.g. a caller at step 2 sends 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            isChangeCarModel: Boolean = false
        ): Intent {
            return Intent(activity, RegistrationDgTaxiDetailActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }

    /**
     * Read from the presenter on each access, while taxiCompanies and the guide processor capture
     * it once when first built.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value
}
