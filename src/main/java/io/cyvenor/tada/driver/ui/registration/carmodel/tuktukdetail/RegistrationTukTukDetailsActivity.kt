/*
 * Collects a tuk tuk's registration details (colour, manufacture year, maker, model, plate number
 * and one back photo) and submits them through `RegistrationTukTukDetailsViewModel`. User input
 * goes one way: text watchers and spinner selections push values into the view model. View model
 * flows come back the other way, collected in `observeViewModel`, and rebuild the spinners, upload
 * buttons and description area. Upload buttons live in the inherited `uploadButtons` list, which
 * is shared by `createUploadButton`, `setupUploadButtons`, `submitDocuments` and
 * `onActivityResult`. `onCreate` must create the guide processor before `getDocumentInfo`, because
 * that call passes the processor on and guide events use it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import android.app.Activity
import android.content.Intent
import androidx.annotation.RequiresApi
import android.os.Build
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.setDocumentUpdateText
import dn.ActivityRegistrationTukTukDetailsBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import app.ui.hide
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.registration.content.DocumentGuideProcessor

class RegistrationTukTukDetailsActivity : BaseRegistrationTukTukDetailsActivity() {

    internal val viewModel: RegistrationTukTukDetailsViewModel by viewModels()
    internal val vm get() = viewModel
    /**
     * Inflated once, on first use, without locking, so it must only be touched from the main
     * thread; `onCreate` reaches it first through `setContentView`.
     */
    internal val binding: ActivityRegistrationTukTukDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegistrationTukTukDetailsBinding.inflate(layoutInflater)
    }
    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Serves both as the label of the only upload button and, through its hash, as that button's
     * id and the photo request code checked in `onActivityResult`.
     */
    private val backLabel: String by lazy { context.getString(R.string.label_tuktuk_picture_back) }

    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * Index 0 is a placeholder whose value is null; the other entries pair a localised name with
     * the colour key sent to the view model.
     */
    private val colorOptions: Array<Pair<String, String?>> by lazy {
        arrayOf(
            Pair(getString(R.string.label_select), null),
            Pair(getString(R.string.car_color_black), "black"),
            Pair(getString(R.string.car_color_white), "white"),
            Pair(getString(R.string.car_color_silver), "silver"),
            Pair(getString(R.string.car_color_grey), "grey"),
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
     * Index 0 is a placeholder, then every year from the current year down to 1950 inclusive, so
     * index k (k ≥ 1) holds the current year minus (k − 1).
     */
    private val yearOptions: ArrayList<Pair<String, Int?>> by lazy {
        val list = ArrayList<Pair<String, Int?>>()
        list.add(Pair(getString(R.string.label_select), null))
        list.addAll((DateTime.now().year downTo 1950).map { year ->
            Pair(year.toString(), year)
        })
        list
    }

    /**
     * Each new button registers itself in `uploadButtons`, so the list must be cleared before a
     * rebuild, as `setupUploadButtons` does.
     */
    private fun createUploadButton(label: String, fileUrl: String?): UploadImageButton {
        val uploadButton = UploadImageButton(this).apply {
            uploadButtons.add(this)
            loadFileCallback {
                // `hasFile` is recomputed over all registered buttons after any file loads, so it
                // turns true only once every button holds a file.
                viewModel.setHasFile(uploadButtons.all { it.hasFile })
            }
            setDocumentUploadButtonEvent(this)
            // The id is the label's hash, so the back photo button's id equals
            // `backLabel.hashCode()`, the value `onActivityResult` passes to
            // `DocumentPhotoHandler`. Changing the label or this id scheme breaks that match.
            id = label.hashCode()
            setLabel(label)
            setFileUrl(fileUrl)
        }

        return uploadButton
    }

    /**
     * Builds exactly one button, the back photo, prefilled with the stored photo URL when there is
     * one.
     */
    internal fun createUploadButtons(carPhotoUrl: String?) = listOf(
        Pair(backLabel, carPhotoUrl)
    ).map {
        createUploadButton(it.first, it.second)
    }

    /**
     * The adapter shows `Pair.first` explicitly, because the default `ArrayAdapter` text would be
     * the pair's `toString()`, both halves together.
     */
    private fun setupColorSpinner() {
        val adapter =
            object : ArrayAdapter<Pair<String, String?>>(
                this,
                R.layout.simple_spinner_dropdown_item_no_ellipse,
                colorOptions
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    val textView: CheckedTextView = view.findViewById(android.R.id.text1)
                    // Greys out the placeholder row so it reads as a prompt rather than a choice.
                    if (position == 0) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.blackOpacity50))
                    } else {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.colorPrimaryBlack
                            )
                        )
                    }
                    textView.text = getItem(position)?.first
                    return view
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getDropDownView(position, convertView, parent)
                    val textView: CheckedTextView = view.findViewById(android.R.id.text1)
                    textView.text = getItem(position)?.first
                    return view
                }

                // Makes the placeholder row unselectable from the drop-down list.
                override fun isEnabled(position: Int) = position != 0
            }

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_no_ellipse)
        binding.carColourSpinner.apply {
            setTitle(R.string.label_tuktuk_color)
            setAdapter(adapter)
            itemSelections.subscribe {
                // An out-of-range index or the placeholder (null value) both become an empty
                // string, so the view model never receives null.
                viewModel.setCarColor(colorOptions.getOrNull(it)?.second ?: "")
            }
        }
    }

    private fun setupSpinners() {
        setupColorSpinner()
    }

    private fun submitDocuments() {
        viewModel.uploadDocument(UploadCarModelDocumentParam(uploadButtons, isChangeCarModel))
    }

    /**
     * Scans every entry, and the last match wins. A null colour matches the placeholder's null,
     * and "" forces index 0. An unknown key such as "teal" matches nothing and leaves index 0, so
     * the spinner shows the placeholder.
     */
    fun updateCarColour(colour: String?, isEditable: Boolean) {
        binding.carColourSpinner.setEditable(isEditable)
        var selectedIndex = 0

        colorOptions.forEachIndexed { index, pair ->
            when {
                colour == pair.second -> {
                    selectedIndex = index
                }
                colour == "" -> {
                    selectedIndex = 0
                }
            }
        }

        binding.carColourSpinner.setSelection(
            if (colorOptions.size >= selectedIndex) selectedIndex else 0
        )
    }

    /**
     * Only `ErrorEvent` carries contact information; every other state leaves the description area
     * untouched.
     */
    fun showContactLayout(event: DescriptionUiState) {
        when (event) {
            is DescriptionUiState.ErrorEvent -> {
                documentGuideProcessor.addContactDescriptionLayout(event.contact, binding.descLayout)
            }
            else -> {}
        }
    }

    private fun initDocumentGuideProcessor() {
        // The processor depends on `regionCode`, read from the view model, so this must run before
        // anything that uses `documentGuideProcessor`.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(RegionConfiguration.fromCode(regionCode), context)
    }

    private fun bindInputs() {
        binding.run {
            saveBtn.setOnClickListener { submitDocuments() }
            // Each edit is pushed to the view model. The matching collectors in `observeViewModel`
            // write back only when the text differs, which stops a set-text, text-change,
            // set-value loop.
            carMakerET.textChanges().subscribe { viewModel.setCarMaker(it.toString()) }
            carModelET.textChanges().subscribe { viewModel.setCarModel(it.toString()) }
            plateNoET.textChanges().subscribe { viewModel.setPlateNum(it.toString()) }
        }
    }

    /**
     * Ignores anything that is not a `GuideEvent` with a non-null guide. The description list is
     * added only for editable statuses, but the upload buttons are rebuilt for every guide.
     */
    fun showDescriptionLayout(event: DescriptionUiState) {
        (event as? DescriptionUiState.GuideEvent)?.guide?.let { guide ->
            val descList = guide.descriptionList
            if (descList != null && guide.statusType.isContentEditable()) {
                documentGuideProcessor.addDescriptionLayout(guide.statusType, descList, binding.descLayout)
            }

            setupUploadButtons(guide)
        }
    }

    private fun setupUploadButtons(guide: CarGuide) {
        // Clearing both the layout and `uploadButtons` keeps a repeated guide event from
        // duplicating buttons. It also keeps the all-have-file check limited to the buttons on
        // screen.
        binding.carImageUploadBtnLayout.removeAllViews()
        uploadButtons.clear()

        createUploadButtons(guide.carPhoto).forEach { uploadBtn ->
            uploadBtn.setEditable(guide.statusType.isContentEditable())

            val uploadLayout = UploadSampleView(context)

            uploadLayout.addUploadButton(uploadBtn)

            val sampleUrl = guide.sampleImage
            if (sampleUrl != null) {
                // The sample label always uses the back-photo string, which matches the single
                // button built above.
                documentGuideProcessor.addSampleImageLayout(guide.statusType, R.string.label_tuktuk_picture_back, sampleUrl, uploadLayout.getSampleLabelLayout()) {
                    showPreviewSampleImage(it)
                }
            }

            binding.carImageUploadBtnLayout.addView(uploadLayout)
        }
    }

    /**
     * Runs on every `manufactureYearSelection` emission and builds a fresh spinner each time,
     * rather than updating an existing one.
     */
    internal fun setupManufactureYear(carYear: Int?, isEditable: Boolean) {

        val adapter = object : ArrayAdapter<Pair<String, Int?>>(
            this,
            R.layout.simple_spinner_dropdown_item_no_ellipse,
            yearOptions
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView: CheckedTextView = view.findViewById(android.R.id.text1)
                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.blackOpacity50))
                } else {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorPrimaryBlack
                        )
                    )
                }
                textView.text = getItem(position)?.first
                return view
            }

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView: CheckedTextView = view.findViewById(android.R.id.text1)
                textView.text = getItem(position)?.first
                return view
            }

            override fun isEnabled(position: Int) = position != 0
        }

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_no_ellipse)
        val spinner = RegistrationSpinner(context).also {
            it.setTitle(R.string.label_tuktuk_manufacture_year)
            it.setAdapter(adapter)

            var selectedIndex = 0

            // A null year matches the placeholder at index 0. A year of 1950 matches the last
            // index, and a year outside the list leaves the placeholder selected.
            yearOptions.forEachIndexed { index, pair ->
                if (carYear == pair.second) {
                    selectedIndex = index
                }
            }

            it.setSelection(
                if (yearOptions.size >= selectedIndex) selectedIndex else 0
            )

            it.setEditable(isEditable)
        }

        binding.run {
            // Both containers are emptied, so exactly one year spinner exists. An editable spinner
            // sits in the top container and a read-only one in the bottom.
            manufactureLayoutTop.removeAllViews()
            manufactureLayoutBottom.removeAllViews()

            (if (isEditable) manufactureLayoutTop else manufactureLayoutBottom).addView(spinner)

            spinner.itemSelections.subscribe {
                // The placeholder or an out-of-range index is reported as -1 rather than null.
                viewModel.setManufactureYear(yearOptions.getOrNull(it)?.second ?: -1)
            }
        }
    }

    /**
     * Replaces everything in `descLayout`, including any guide or contact layouts added earlier,
     * with a single text whose action opens `ChangeCarModelActivity`.
     */
    internal fun setupDescription() {
        binding.descLayout.removeAllViews()
        val textView = TextView(context)
        setDocumentUpdateText(this, textView) {
            startActivity(ChangeCarModelActivity.createIntent(this@RegistrationTukTukDetailsActivity))
        }
        binding.descLayout.addView(textView)
    }

    /**
     * Guide, change-car-model notice and remarks flows are collected whenever the activity is at
     * least CREATED; every other flow only while STARTED. `repeatOnLifecycle` cancels each
     * collection below its state and restarts it on return.
     */
    fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.guideEvent.collect { showDescriptionLayout(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contactEvent.collect { showContactLayout(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.changeCarModelNotice.collect { setupDescription() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carColorSelection.collect { updateCarColour(it.first, it.second) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.manufactureYearSelection.collect { setupManufactureYear(it.first, it.second) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carMaker.collect {
                    if (binding.carMakerET.text.toString() != it) binding.carMakerET.text = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModel.collect {
                    if (binding.carModelET.text.toString() != it) binding.carModelET.text = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.plateNum.collect {
                    if (binding.plateNoET.text.toString() != it) binding.plateNoET.text = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaveEnabled.collect { binding.saveBtn.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.documentRemarks.collect { setDocumentRemarksView(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission closes the screen and hands `RESULT_OK` back to the caller.
                viewModel.uploadSuccess.collect {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // `mapLatest` drops an unfinished mapping when a newer state arrives, and
                // `distinctUntilChanged` skips results equal to the previous one, so the
                // visibility collector only sees changes.
                viewModel.uiState.mapLatest(EditableStateMapper()::map).distinctUntilChanged()
                    .collect(EditableVisibilityCollector(this@RegistrationTukTukDetailsActivity))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Non-OK results return early without reaching the superclass.
        if (resultCode != Activity.RESULT_OK) return

        // The handler returns true when it consumed the result. The photo goes to the button at
        // the inherited `selectedIndex`, and `backLabel.hashCode()` is the request code it
        // compares against.
        if (DocumentPhotoHandler.onGetDocumentPhotoResult(
                this,
                requestCode,
                data,
                uploadButtons[selectedIndex],
                backLabel.hashCode(),
                cameraImageUri
            )
        ) return

        // Results the photo handler did not consume go to the superclass.
        return super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must precede `getDocumentInfo` below, which receives this processor. The collectors are
        // also registered before that load begins.
        initDocumentGuideProcessor()
        setupSpinners()
        showActionBar()
        bindInputs()
        observeViewModel()

        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Shows the step header only when the screen runs as part of a stepped flow; otherwise the
        // header is hidden.
        if (hasSteps) {
            binding.progressBarHeader.showProgress(step, totalSteps)
        } else {
            binding.progressBarHeader.hide()
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * `onStart` may only be called on API 26 or newer, as the annotation requires.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onStart() {
        super.onStart()
        //tuk tuk photos file is 2 minutes old
        LocalCacheStorageHelper.deleteTukTukPhotosWithDelay(TUK_TUK_PHOTO_CLEARING_DURATION)
    }

    companion object {

        // Duration in milliseconds we have to wait before destroying the tuk tuk photos file
        // Currently 2 minutes
        private const val TUK_TUK_PHOTO_CLEARING_DURATION = 2 * 60 * 1000L

        /**
         * Creates an intent with no extras, unlike `createIntent`.
         */
        fun buildIntent(context: Context): Intent {
            return Intent(context, RegistrationTukTukDetailsActivity::class.java)
        }

        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            changeCarModel: Boolean = false
        ): Intent {
            return Intent(
                activity,
                RegistrationTukTukDetailsActivity::class.java
            ).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                // A missing driver type is sent as 0 rather than left out.
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                // The next screen's step is the caller's step plus one. The step is added only
                // when the flow has steps.
                if (hasSteps) putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }

}
