/*
 * Android screen where a driver enters car details (maker, model, plate, colour, seat count,
 * manufacture year) and uploads one car photo. Input listeners and spinner subscriptions push each
 * value into RegistrationCarDetailViewModel, and observeViewModel collects the view model's flows
 * back into the widgets, the description area and the upload buttons. The uploadButtons list from
 * the base class is shared state. renderUploadButtons rebuilds it, every button's file callback
 * reads it, uploadDocuments sends it, and onActivityResult indexes it with currentIndex. onCreate
 * must create documentGuideProcessor before observers or getDocumentInfo can use it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.RegistrationCarDetailBinding
import app.bank.display.setDocumentUpdateText
import app.registration.content.DocumentGuideProcessor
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
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.DocumentGuide
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import java.util.ArrayList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.ui.hide
import app.ui.applyOnce

class RegistrationCarDetailActivity : RegistrationCarBaseActivity() {
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes. Every
     * widget and flow on this screen goes through it.
     */
    private val viewModel: RegistrationCarDetailViewModel by viewModels()

    /**
     * Thread-safety is turned off because the binding is only touched from the main thread. The
     * first access is the setContentView call in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationCarDetailBinding.inflate(layoutInflater)
    }

    /**
     * The label's hashCode becomes the button id in createUploadButton and is also passed to
     * DocumentPhotoHandler in onActivityResult. Both therefore depend on this same string.
     */
    private val carPictureLabel: String by lazy {
        context.getString(R.string.driver_document_car_picture)
    }

    /**
     * Index 0 is a placeholder with a null value, and the adapters disable that index. Any other
     * index maps to the colour key the view model receives; for example, position 5 gives "blue".
     */
    private val colourOptions: Array<out Pair<String, String?>> by lazy {
        arrayOf(
            Pair(this.getString(R.string.label_select), null),
            Pair(this.getString(R.string.car_color_black), "black"),
            Pair(this.getString(R.string.car_color_white), "white"),
            Pair(this.getString(R.string.car_color_silver), "silver"),
            Pair(this.getString(R.string.car_color_grey), "grey"),
            Pair(this.getString(R.string.car_color_blue), "blue"),
            Pair(this.getString(R.string.car_color_red), "red"),
            Pair(this.getString(R.string.car_color_green), "green"),
            Pair(this.getString(R.string.car_color_orange), "orange"),
            Pair(this.getString(R.string.car_color_pink), "pink"),
            Pair(this.getString(R.string.car_color_purple), "purple"),
            Pair(this.getString(R.string.car_color_yellow), "yellow"),
            Pair(this.getString(R.string.car_color_bronze), "bronze"),
            Pair(this.getString(R.string.car_color_brown), "brown"),
            Pair(this.getString(R.string.car_color_gold), "gold")
        )
    }

    /**
     * Same layout as colourOptions: index 0 is a null placeholder and indexes 1 to 8 hold seat
     * counts 2 to 9. So a count of n sits at index n − 1.
     */
    private val seatOptions: Array<out Pair<String, Int?>> by lazy {
        arrayOf(
            Pair(this.getString(R.string.label_select), null),
            Pair(this.getString(R.string.number_2), 2),
            Pair(this.getString(R.string.number_3), 3),
            Pair(this.getString(R.string.number_4), 4),
            Pair(this.getString(R.string.number_5), 5),
            Pair(this.getString(R.string.number_6), 6),
            Pair(this.getString(R.string.number_7), 7),
            Pair(this.getString(R.string.number_8), 8),
            Pair(this.getString(R.string.number_9), 9)
        )
    }

    /**
     * Built once per activity instance on first access, so the current year is fixed at that
     * moment. If that year is Y, index 1 is Y, index 2 is Y − 1, and the last index holds 1950,
     * for Y − 1950 + 2 entries in all.
     */
    private val yearOptions: ArrayList<Pair<String, Int?>> by lazy {
        val yearList = ArrayList<Pair<String, Int?>>()

        yearList.add(Pair(this.getString(R.string.label_select), null))

        val yearArray = mutableListOf<Pair<String, Int?>>()
        // downTo puts the newest year first, directly under the placeholder.
        for (year in DateTime.now().year downTo 1950) {
            yearArray.add(Pair(year.toString(), year))
        }

        yearList.addAll(yearArray)

        yearList
    }

    /**
     * Null until the view model has a region code; RegionConfiguration.fromCode receives that null as is.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Each new button is added to uploadButtons before its callbacks are wired, so the hasFile
     * check in its callback includes the button itself.
     */
    private fun createUploadButton(label: String, fileUrl: String?): UploadImageButton {
        return UploadImageButton(this).also { button ->
            uploadButtons.add(button)
            button.loadFileCallback {
                // Save availability depends on every registered button holding a file. A single
                // empty button makes this false.
                viewModel.setHasFile(uploadButtons.all { it.hasFile })
            }
            setDocumentUploadButtonEvent(button)
            // The id comes from the label's hashCode. This is what lets onActivityResult match a
            // result to this button through carPictureLabel.hashCode().
            button.id = label.hashCode()
            button.setLabel(label)
            button.setFileUrl(fileUrl)
        }
    }

    /**
     * Turns label and URL pairs into buttons. The list holds only the car picture pair, so the
     * result always has exactly one button.
     */
    private fun createUploadButtons(carPhotoUrl: String?): List<UploadImageButton> {
        return listOf(
            Pair(carPictureLabel, carPhotoUrl)
        ).map { documentButton ->
            val (label, fileUrl) = documentButton
            createUploadButton(label, fileUrl)
        }
    }

    /**
     * Inside with(colourOptions) the receiver is the array. This is why the adapter gets `this` as
     * its items and getOrNull below reads the same array.
     */
    private fun setupColourSpinner() = with(colourOptions) {
        val adapter = object : ArrayAdapter<Pair<String, String?>>(
            this@RegistrationCarDetailActivity, R.layout.simple_spinner_dropdown_item_no_ellipse, this
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                // The placeholder row is drawn at half opacity and real choices in the primary
                // colour. Recycled row views get their colour reset on both branches.
                if (position == 0) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.blackOpacity50
                        )
                    )
                } else {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.colorPrimaryBlack
                        )
                    )
                }

                // ArrayAdapter would otherwise show the Pair's toString. Only the visible label is
                // shown.
                textView.text = getItem(position)?.first

                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The closed spinner reuses the drop-down row view, so it shows the same layout.
                // The text colour is left unchanged here.
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                textView.text = getItem(position)?.first
                return view
            }

            // Disabling position 0 stops the placeholder from being picked from the open list. It
            // can still be shown through setSelection(0).
            override fun isEnabled(position: Int) = position != 0
        }

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_no_ellipse)

        binding.carColourSpinner.setTitle(R.string.label_car_color)
        binding.carColourSpinner.adapter = adapter
        binding.carColourSpinner.itemSelections.subscribe {
            // The placeholder's null value, or an index outside the array, reaches the view model
            // as an empty string.
            viewModel.setCarColor(getOrNull(it)?.second ?: "")
        }
    }

    /**
     * Mirrors setupColourSpinner, but the values are seat counts.
     */
    private fun setupSeatsSpinner() = with(seatOptions) {
        val adapter = object : ArrayAdapter<Pair<String, Int?>>(
            this@RegistrationCarDetailActivity, R.layout.simple_spinner_dropdown_item_no_ellipse, this
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                if (position == 0) {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.blackOpacity50
                        )
                    )
                } else {
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.colorPrimaryBlack
                        )
                    )
                }

                textView.text = getItem(position)?.first

                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)

                textView.text = getItem(position)?.first
                return view
            }

            override fun isEnabled(position: Int) = position != 0
        }

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_no_ellipse)

        binding.carSeatsNumberSpinner.setTitle(R.string.label_number_of_seats)
        binding.carSeatsNumberSpinner.adapter = adapter
        binding.carSeatsNumberSpinner.itemSelections.subscribe {
            // The placeholder, or an out-of-range index, reaches the view model as -1 instead of a
            // seat count.
            viewModel.setNumberOfCarSeats(getOrNull(it)?.second ?: -1)
        }
    }

    private fun setupSpinners() {
        setupColourSpinner()
        setupSeatsSpinner()
    }

    /**
     * Hands over the live uploadButtons list, so the request holds whatever buttons
     * renderUploadButtons last built.
     */
    private fun uploadDocuments() {
        val uploadRequest = UploadCarModelDocumentParam(
            uploadBtnList = uploadButtons,
            isChangeCarModel = this.isChangeCarModel
        )
        viewModel.uploadDocument(uploadRequest)
    }

    /**
     * Scans every option and keeps the last index whose value equals the colour. For example,
     * "blue" gives 5. An empty string or an unknown key leaves the position at 0, which is the
     * placeholder.
     */
    private fun setColourSelection(colour: String, isEditable: Boolean) {
        binding.carColourSpinner.setEditable(isEditable)
        var colourPosition = 0
        colourOptions.forEachIndexed { index, it ->
            when (colour) {
                it.second -> colourPosition = index
                "" -> colourPosition = 0
            }
        }
        binding.carColourSpinner.setSelection(
            if (colourOptions.size >= colourPosition) colourPosition else 0
        )
    }

    private fun showContactDescription(
        selectedDocumentState: RegistrationCarDetailState
    ) {
        // Only a ContactState carries a contact description; any other state leaves the
        // description area untouched.
        val contactState = (selectedDocumentState as? RegistrationCarDetailState.ContactState)
        contactState ?: return
        documentGuideProcessor.addContactDescriptionLayout(
            contactDescription = contactState.contact,
            targetLayout = binding.descLayout
        )
    }

    /**
     * Must run before renderState, showContactDescription, renderUploadButtons or getDocumentInfo
     * touch the lateinit processor. regionCode is read once here, so a region that arrives later
     * does not swap the processor.
     */
    private fun initDocumentGuideProcessor() {
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    private fun bindInputListeners() {
        // Each text change pushes the field's full current text into the view model.
        binding.saveBtn.setOnClickListener { uploadDocuments() }
        binding.carMakerET.textChanges().subscribe {
            viewModel.setCarMaker(it.toString())
        }
        binding.carModelET.textChanges().subscribe {
            viewModel.setCarModel(it.toString())
        }

        binding.plateNoET.textChanges().subscribe {
            viewModel.setPlateNum(it.toString())
        }
    }

    /**
     * Only a GuideState with a non-null guide is rendered. Other states, and a GuideState whose
     * guide is null, change nothing.
     */
    private fun renderState(state: RegistrationCarDetailState) {
        (state as? RegistrationCarDetailState.GuideState)?.guide?.apply {
            // The description layout is added only when the guide has a description list and its
            // status still allows editing. The upload buttons are rebuilt in every case.
            if (this.descriptionList != null &&
                isContentEditable(this.statusType)) {

                documentGuideProcessor.addDescriptionLayout(
                    statusType = this.statusType,
                    descriptionList = this.descriptionList,
                    targetLayout = binding.descLayout
                )
            }

            renderUploadButtons(this)
        }
    }

    private fun renderUploadButtons(documentGuide: DocumentGuide) {
        // Clearing both the layout and uploadButtons first keeps them in step. Without this, stale
        // buttons would stay in the hasFile check and in the upload request.
        val uploadBtnLayout = binding.carImageUploadBtnLayout.also {
            it.removeAllViews()
        }
        uploadButtons.clear()

        createUploadButtons(documentGuide.carPhoto).forEach {
            // A button can be edited only while the guide's status type allows editing.
            it.setEditable(isContentEditable(documentGuide.statusType))
            val sampleImage = documentGuide.sampleImage

            // Each button is wrapped in an UploadSampleView that can also carry a sample-image
            // label.
            UploadSampleView(context).apply {
                addUploadButton(it)
                // The sample image label is added only when the guide supplies a sample image URL.
                // Tapping it opens the preview with the clicked picture.
                sampleImage?.let {
                    val labelLayout = getSampleLabelLayout()
                    documentGuideProcessor.addSampleImageLayout(
                        statusType = documentGuide.statusType,
                        titleRes = R.string.driver_document_car_picture,
                        imageUrl = it,
                        targetLayout = labelLayout,
                        onClick = { picture ->
                            showPreviewSampleImage(picture)
                        }
                    )
                }
                uploadBtnLayout.addView(this)
            }
        }
    }

    /**
     * Builds a new RegistrationSpinner on every call. Both host layouts are cleared first, so only
     * the latest spinner is shown: in the top layout when editable, in the bottom one when not.
     */
    private fun setupManufactureYear(year: Int?, isEditable: Boolean) {
        val adapter = object : ArrayAdapter<Pair<String, Int?>>(
            this@RegistrationCarDetailActivity,
            R.layout.simple_spinner_dropdown_item_no_ellipse,
            yearOptions
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.blackOpacity50))
                } else {
                    textView.setTextColor(
                        ContextCompat.getColor(context, R.color.colorPrimaryBlack)
                    )
                }
                textView.text = getItem(position)?.first
                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                textView.text = getItem(position)?.first
                return view
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_no_ellipse)

        val spinner = RegistrationSpinner(context).apply {
            setTitle(R.string.label_car_manufacture_year)
            this.adapter = adapter
        }
        // Finds the index whose year equals the given year; for example, Y − 1 gives 2. A null
        // year, or one before 1950 or after Y, stays at 0, the placeholder.
        var yearPosition = 0
        yearOptions.forEachIndexed { index, pair ->
            when (year) {
                pair.second -> yearPosition = index
            }
        }
        spinner.setSelection(
            if (yearOptions.size >= yearPosition) yearPosition else 0
        )
        spinner.setEditable(isEditable)

        binding.manufactureLayoutTop.removeAllViews()
        binding.manufactureLayoutBottom.removeAllViews()
        if (isEditable) binding.manufactureLayoutTop.addView(spinner)
        else binding.manufactureLayoutBottom.addView(spinner)

        // The subscription is attached only after the initial selection and editability are set.
        spinner.itemSelections.subscribe {
            // The placeholder maps to -1, matching how the seats spinner reports no choice.
            viewModel.setManufactureYear(yearOptions.getOrNull(it)?.second ?: -1)
        }
    }

    /**
     * Works like setColourSelection but compares seat counts, so 5 selects index 4 and a null
     * count selects the placeholder.
     */
    private fun setSeatsNumber(numberOfSeats: Int?, isEditable: Boolean) {
        binding.carSeatsNumberSpinner.setEditable(isEditable)
        var seatsPosition = 0
        seatOptions.forEachIndexed { index, it ->
            when (numberOfSeats) {
                it.second -> seatsPosition = index
            }
        }
        binding.carSeatsNumberSpinner
            .setSelection(
                if (seatOptions.size >= seatsPosition) seatsPosition else 0
            )
    }

    private fun showChangeCarModelLink() {
        // Clearing descLayout also removes any guide description or contact layout placed there
        // earlier. Whichever flow writes to this layout last decides what it shows.
        binding.descLayout.removeAllViews()
        val updateDescView = TextView(context)
        // The update text's action opens ChangeCarModelActivity on top of this screen.
        setDocumentUpdateText(this, updateDescView) {
            startActivity(ChangeCarModelActivity.createIntent(this@RegistrationCarDetailActivity))
        }
        binding.descLayout.addView(updateDescView)
    }

    /**
     * Flows collected under CREATED keep running while the screen is stopped. Those under STARTED
     * are suspended while the screen is not visible and re-collected when it becomes visible
     * again.
     */
    fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The save button's enabled state follows the view model's flag.
                viewModel.isSaveEnabled.collect { binding.saveBtn.isEnabled = it }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Null messages are skipped; each non-null message shows a short toast.
                viewModel.errorMsg.collectLatest {
                    it?.let { message ->
                        Toast.makeText(this@RegistrationCarDetailActivity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { renderState(it) }
            }
        }

        /** Observe Car Maker */
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carMaker.collect { maker -> binding.carMakerET.applyOnce(maker) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carModel.collect { model -> binding.carModelET.applyOnce(model) }
            }
        }

        /*Car Info Details*/
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null value means the details are not loaded yet and is ignored. Each non-null
                // value rebuilds the year spinner, reselects colour and seats, and replaces
                // descLayout with the change-car-model link.
                viewModel.carDetails.collect { carDetails ->
                    if (carDetails == null) return@collect

                    // Editability here comes from viewModel.isEditable, not from the editMode flow
                    // handled below.
                    setupManufactureYear(carDetails.carYear, viewModel.isEditable)
                    setColourSelection(carDetails.carColour, viewModel.isEditable)
                    setSeatsNumber(carDetails.numberOfCarSeats, viewModel.isEditable)
                    showChangeCarModelLink()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { showContactDescription(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.plateNum.collect { plateNum -> binding.plateNoET.applyOnce(plateNum) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A true value returns RESULT_OK to the caller and closes the screen; false does
                // nothing.
                viewModel.uploadSuccess.collectLatest {
                    if (it) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Toggles the colour and seat spinners and the three text fields. The manufacture
                // year spinner is not touched here; its editability is set only in
                // setupManufactureYear.
                viewModel.editMode.collectLatest {
                    val isEdit = it

                    binding.carColourSpinner.setEditable(isEdit)
                    binding.carMakerET.isEnabled = isEdit
                    binding.carModelET.isEnabled = isEdit
                    binding.carSeatsNumberSpinner.setEditable(isEdit)
                    binding.plateNoET.isEnabled = isEdit
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each non-null document refreshes the remarks view.
                viewModel.document.collectLatest {
                    it?.let { document -> setDocumentRemarksView(document) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-null intent is started as a new activity.
                viewModel.nextIntent.collectLatest {
                    it?.let { intent -> startActivity(intent) }
                }
            }
        }
    }

    companion object {
        /**
         * Every extra is keyed by the strings below, and the base activity is expected to read the
         * same keys. A null driverType is stored as 0.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            changeCarModel: Boolean = false
        ): Intent {
            return Intent(activity, RegistrationCarDetailActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
                // The step extra is written only when steps are shown, as the launching activity's
                // step plus one.
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // fieldName comes from the base activity and selects which remarks apply to this screen.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is dropped without calling super.
        if (resultCode != RESULT_OK) return
        // currentIndex must point into uploadButtons, which renderUploadButtons rebuilds with a
        // single car picture button, so only index 0 is valid here.
        val currentButton = uploadButtons[currentIndex]

        // The handler gets the target button and the car picture id. Requests it does not handle
        // fall through to the superclass.
        if (!DocumentPhotoHandler.onGetDocumentPhotoResult(
                this,
                requestCode,
                data,
                currentButton,
                carPictureLabel.hashCode(),
                currentPhotoFile
            )) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before any binding-backed widget is configured.
        setContentView(binding.root)

        // Order matters: the processor must exist before observers render guide states and before
        // getDocumentInfo receives it.
        initDocumentGuideProcessor()
        setupSpinners()
        showActionBar()
        bindInputListeners()
        observeViewModel()

        // Called after observeViewModel, so the collectors are attached before the document info
        // request starts.
        viewModel.getDocumentInfo(
            isChangeCarModel,
            documentGuideProcessor,
        )
    }

    /**
     * Runs on every focus change. It shows step out of totalSteps when steps are enabled and hides
     * the header otherwise.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasSteps) {
            binding.progressBarHeader.showProgress(step, totalSteps)
        } else {
            binding.progressBarHeader.hide()
        }
    }
}
