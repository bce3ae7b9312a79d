/*
 * Runs a car-details registration form with maker and model fields, a search view, spinners for
 * class, seats, engine type and colour, a year picker, a wheelchair-accessible choice, a plate
 * field and photo upload buttons. Input goes one way: view listeners set up in bindEvents call
 * setters on CarModelUsaViewModel. State comes back the other way through lifecycle-scoped
 * collectors in observeViewModel, each of which maps out one slice of the state, drops repeats and
 * writes it to its view. onCreate must set the content view before it calls initViews, bindEvents
 * and observeViewModel, because all three use binding views. Camera and picker photo results go to
 * DocumentPhotoHandler together with the upload button at currentIndex.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import app.ui.adapters.ModelArrayAdapter
import databinding.CarRegistrationBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import app.bank.display.showToast
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.CropImageActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState
import java.util.ArrayList

/**
 * The view model holds the form's state, and the activity only forwards input to it and renders
 * what it emits.
 */
class RegistrationUSACarModelActivity: InjectableUsaCarModelActivity() {

    companion object {

        /**
         * Packs the screen's arguments into extras. A null driverType is stored as 0. The STEP
         * extra is written only when hasSteps is true, as the caller's step plus one, so a caller
         * on step 2 opens this screen as step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            changeCarModel : Boolean
        ): Intent {
            return Intent(activity,RegistrationUSACarModelActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST",fieldList)
                putExtra("_Register/DRIVER_TYPE",driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY",taxiCompany)
                putExtra("_Register/HAS_STEPS",hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL",changeCarModel)
                if (hasSteps) putExtra("_Register/STEP",activity.step + 1)
            }
        }

    }

    /**
     * Scoped to this activity through viewModels(), so the same instance outlives configuration
     * changes.
     */
    internal val viewModel by viewModels<CarModelUsaViewModel>()

    /**
     * Inflated on first access, which is setContentView in onCreate. It is not synchronised, so it
     * must only be touched from the main thread.
     */
    internal val binding: CarRegistrationBinding by lazy(LazyThreadSafetyMode.NONE) {
        CarRegistrationBinding.inflate(layoutInflater)
    }

    /**
     * Must be assigned before the first scroll event reaches onScrollChanged, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewScrollUtil: ViewScrollController

    /**
     * Reads the view model's current region value on every access rather than caching it.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value


    /**
     * The photo_upload_format string formatted with the car_model_upload label. It is the fallback
     * title, and its hashCode is the photo button id passed to DocumentPhotoHandler.
     */
    private val defaultTitle by lazy { getString(R.string.photo_upload_format,getString(R.string.car_model_upload)) }

    private fun initViews() {
        binding.apply {
            classesSpinner.setTitle(R.string.classes)
            carSeatsCapacitySpinner.setTitle(R.string.car_seat_capacity)
            carColourSpinner.setTitle(R.string.colour)

            // The year picker gets the state's initial year UI state once here; later changes
            // reach it through updateCarModelState.
            modelYear.initDatePickerComposeView(viewModel.state.value.yearDatePickerUiState, composeView = composeView)
        }

    }

    /**
     * Builds a spinner adapter in which row 0 is shown but can't be picked. For example, with
     * ["Select", "Sedan", "SUV"], only the rows at positions 1 and 2 are enabled.
     */
    internal fun createSpinnerAdapter(itemList: List<String>): ModelArrayAdapter<String> {
        return object : ModelArrayAdapter<String>(this, 2131558960, android.R.id.text1, itemList) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val dropDownView = super.getDropDownView(position, convertView, parent)
                val view: TextView = dropDownView.findViewById<CheckedTextView>(android.R.id.text1)
                // the first entry is a placeholder and gets its own text colour
                if (position == 0) {
                    view.setTextColor(ContextCompat.getColor(context, 2131099711))
                } else {
                    view.setTextColor(ContextCompat.getColor(context, 2131099765))
                }
                view.text = getItem(position)
                return dropDownView
            }

            override fun getItemText(position: Int): String {
                // A null item becomes an empty string, so callers never receive null text.
                return getItem(position) ?: ""
            }

            override fun isEnabled(position: Int): Boolean {
                // Disabling row 0 keeps the user from selecting the placeholder back after making
                // a real choice.
                return position != 0
            }
        }
    }

    /**
     * The maker and model streams skip their initial value, so subscribing doesn't echo the
     * current text back to the view model. The plate stream has no skip, so the current plate text
     * is sent at once. distinctUntilChanged on the spinners means that picking the same position
     * again calls nothing.
     */
    @SuppressLint("CheckResult")
    private fun bindEvents() {
        showActionBar()
        binding.apply {

            carMakerET.textChanges()
                .skipInitialValue()
                .subscribe(::onCarMakerTextChanged)

            carModelET.textChanges()
                .skipInitialValue()
                .subscribe(::onCarModelTextChanged)

            plateNoET.textChanges()
                .subscribe(::onPlateNoTextChanged)

            classesSpinner.itemSelections
                .skipInitialValue()
                .distinctUntilChanged()
                .subscribe(::onClassesSelected)

            carSeatsCapacitySpinner.itemSelections
                .skipInitialValue()
                .distinctUntilChanged()
                .subscribe(::onCarSeatsSelected)

            engineTypeSpinner.itemSelections
                .skipInitialValue()
                .distinctUntilChanged()
                .subscribe(::onEngineTypeSelected)

            carColourSpinner.itemSelections
                .skipInitialValue()
                .distinctUntilChanged()
                .subscribe(::onCarColorSelected)

            rbWavGroup.setOnCheckedChangeListener { group, checkedId ->
                onWavChanged(group, checkedId)
            }

            saveBtn.setOnClickListener { view ->
                onSaveClicked(view)
            }
        }
        // Hands the localised text for the "other" choice to the view model, which has no Context
        // of its own to read it from.
        viewModel.updateOtherCarTranslateText(getString(R.string.other_car_text))

        // The search view's flow runs in lifecycleScope and is cancelled when the activity is
        // destroyed.
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)

        // Every scroll repositions the search results so they stay attached to the search view.
        binding.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            onScrollChanged()
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carModelET.onFocusChangeListener

            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each time the screen reaches STARTED again, focus returns to the model field.
                binding.carModelET.requestFocus()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carModelET.onFocusChangeListener
            }
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {

    }

    /** The photos are cropped as car photos. */
    private val modelType = CropImageActivity.PhotoType.Car

    /** The upload button a photo result belongs to. */
    private val currentModelType: Int
        get() = currentIndex

    /**
     * Indexed with currentModelType, so currentIndex must lie within the base class's
     * uploadButtons list.
     */
    private fun getDocumentList(): ArrayList<UploadImageButton> = uploadButtons

    private fun showToast(message: String) = showToast(this, message)

    /**
     * Suspends for as long as the flow runs. For a state flow, that is until repeatOnLifecycle
     * cancels it when the lifecycle drops below the given state.
     */
    private suspend fun <T> Flow<T>.collectAndShow(show: (T) -> Unit) = collect { show(it) }

    /** Title, save button and the fields' editability follow the whole state. */
    private fun updateCarModelState(state: CarModelUsaUiState) = with(binding) {
        // An empty state title falls back to the default photo upload title.
        titleTV.text = state.title.ifEmpty { defaultTitle }
        saveBtn.isEnabled = state.isSaveButtonEnabled
        // A form that can't be edited hides the save button entirely rather than just disabling
        // it.
        saveBtn.visibility = if (state.isEditable) View.VISIBLE else View.GONE
        carColourSpinner.setEditable(state.carColorSpinnerEnabled)
        modelYear.updateUiState(state.yearDatePickerUiState)
    }

    /** The chosen car's name goes into the search field unless the maker and model are typed. */
    private fun showSearchOnTextChanged(names: List<String>) {
        // An empty name list leaves the search field as it is.
        val name = names.firstOrNull() ?: return
        // The search field is rewritten only when its text differs, so the same name emitted again
        // causes no write.
        if (!viewModel.selectedOther && binding.carMakerSearchView.text != name) {
            binding.carMakerSearchView.text = name
        }
    }

    private fun showCarMaker(carMaker: String) {
        // Writing the field feeds onCarMakerTextChanged, then the view model, then this method
        // again. The equality check ends that round trip once the field already holds the value.
        if (binding.carMakerET.text != carMaker) binding.carMakerET.text = carMaker
    }

    private fun showCarModel(carModel: String) {
        if (binding.carModelET.text != carModel) binding.carModelET.text = carModel
    }

    private fun showCarClass(carClass: String?) {
        // The adapter and selection are read from the view model's current state, and the emitted
        // class only triggers the refresh. The adapter is rebuilt so the list follows
        // selectableCarClasses.
        binding.classesSpinner.setAdapter(createSpinnerAdapter(viewModel.state.value.selectableCarClasses))
        binding.classesSpinner.setSelection(viewModel.state.value.classesSpinnerSelectionPosition)
    }

    private fun showCarSeat(seats: Int?) {
        binding.carSeatsCapacitySpinner.setSelection(viewModel.state.value.carSeatsCapacitySpinnerSelectionPosition)
    }

    private fun showEngineType(state: SpinnerUiState) {
        // Each engine type emission starts its own coroutine to run the updater.
        lifecycleScope.launch { EngineTypeSpinnerUpdater(this@RegistrationUSACarModelActivity)(state) }
    }

    private fun showCarColor(carColor: String) {
        binding.carColourSpinner.setSelection(viewModel.state.value.carColorSpinnerSelectionPosition)
    }

    /** The text of the chosen search result is shown in the search field. */
    private fun showCarModelTextDialog(text: String) {
        if (text.isNotEmpty() && binding.carMakerSearchView.text != text) binding.carMakerSearchView.text = text
    }

    private fun onClassesSelected(unit: Int?) {
        // The spinner's current position is sent rather than the emitted value.
        viewModel.selectClassesType(binding.classesSpinner.selectedItemPosition)
    }

    private fun onCarSeatsSelected(i: Int?) {
        viewModel.selectCarSeatsCapacity(binding.carSeatsCapacitySpinner.selectedItemPosition)
    }

    private fun onEngineTypeSelected(i: Int?) {
        viewModel.selectEngineType(binding.engineTypeSpinner.selectedItemPosition)
    }

    private fun onCarColorSelected(i: Int?) {
        viewModel.setCarColor(binding.carColourSpinner.selectedItemPosition)
    }

    private fun onWavChanged(group: RadioGroup, checkedId: Int) {
        // Any id other than the Yes button counts as false, including -1, which RadioGroup reports
        // when the selection is cleared.
        viewModel.setWav(when(checkedId) {
            binding.rbWavYes.id -> true
            binding.rbWavNo.id -> false
            else -> false
        })
    }

    private fun onSaveClicked(view: View) {
        // Sends every upload button along with the base class's change-car-model flag, so the view
        // model can upload all the photos in one call.
        viewModel.uploadDocument(UploadCarModelDocumentParam(getDocumentList(),isChangeCarModel))
    }

    private fun onScrollChanged() {
        // Recomputes where the search result view sits relative to the search view inside the
        // scroll view, with the save button also taken into account.
        viewScrollUtil.positionViewRelativeToParent(binding.nestedScrollView,binding.carMakerSearchView,binding.searchCarResultView,binding.saveBtn)
    }

    private fun onCarMakerTextChanged(text: CharSequence) {
        viewModel.setCarMaker(text.toString()) }

    private fun onCarModelTextChanged(text: CharSequence) {
        viewModel.setCarModel(text.toString()) }


    private fun onPlateNoTextChanged(text: CharSequence) {
        // With the plate regex on, blank text and text that matches either pattern are stored.
        // Anything else is rejected: if "AB1" is stored and an edit produces text neither pattern
        // matches, the field goes back to "AB1" with the cursor at 3.
        if (viewModel.state.value.applyCarPlateRegex) {
            if (!text.isNullOrBlank() && !CarPlateData().filterRegex1.matches(text) && !CarPlateData().filterRegex2.matches(text)) {
                // input not matching the plate format is replaced by the last accepted plate number
                if (text.toString() != viewModel.state.value.carPlate.value.uppercase()) {
                    binding.plateNoET.text = viewModel.state.value.carPlate.value
                    binding.plateNoET.selection = binding.plateNoET.text.length
                }
            } else {
                viewModel.setPlateNum(text.toString())
            }
        } else {
            viewModel.setPlateNum(text.toString())
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled. Other result codes return without reaching super.
        when(resultCode) {
            Activity.RESULT_OK -> {
                // The handler returns false when the request isn't a document photo request, and
                // only then does super handle the result.
                if (
                    !DocumentPhotoHandler.onGetDocumentPhotoResult(
                        this,
                        requestCode,
                        data,
                        selectedBtn = getDocumentList()[currentModelType],
                        photoButtonId = defaultTitle.hashCode(),
                        currentPhotoFile = currentPhotoFile,
                        photoType = modelType
                    )
                ){
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    /**
     * Returns whether the picked photo was consumed by the handler for the current upload button.
     */
    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        return DocumentPhotoHandler.onPhotoPickerResult(
            activity = this,
            uri = uri,
            selectedBtn = getDocumentList()[currentModelType],
            photoButtonId = defaultTitle.hashCode(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initViews()
        bindEvents()
        observeViewModel()
    }

    fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collected while CREATED, so an error that arrives while the screen is stopped
                // still reaches this collector. A toast is shown only when getContentIfNotHandled
                // returns content.
                viewModel.state
                    .collect {
                        it.carMakerE?.getContentIfNotHandled()?.let(::showToast)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .map { it.carMaker }
                    .distinctUntilChanged()
                    .collect {
                        // After the text is replaced, the cursor is moved to its end so that
                        // typing continues after the last character.
                        binding.carMakerET.apply {
                            text = it
                            selection = binding.carMakerET.text.length
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .map { it.carModel }
                    .distinctUntilChanged()
                    .collect {
                        binding.carModelET.apply {
                            text = it
                            selection = binding.carModelET.text.length
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Has no distinctUntilChanged, so every state emission checks the model error.
                viewModel.state
                    .map { it.carModelE }
                    .collect{
                        it?.getContentIfNotHandled()?.let(::showToast)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .collectAndShow(::updateCarModelState)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .mapLatest { it }
                    .distinctUntilChanged()
                    .collect { updateCarModelState(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Turns the selected-car model into a list of display names. An identical list
                // emitted again is dropped.
                viewModel.state
                    .map { it.uiModelCarModel.toModelCarList(applicationContext) }
                    .distinctUntilChanged()
                    .collectAndShow(::showSearchOnTextChanged)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each part of uiModelCarModel, from first to seventh, drives its own view through
                // a separate collector. The collectors at CREATED keep updating while the screen
                // is stopped, and those at STARTED pause.
                viewModel.state.map { it.uiModelCarModel.first }
                    .distinctUntilChanged()
                    .collectAndShow(::showCarMaker)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.map { it.uiModelCarModel.second }
                    .distinctUntilChanged()
                    .collectAndShow(::showCarModel)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state
                    .map { it.uiModelCarModel.third }
                    .distinctUntilChanged()
                    .collectAndShow(::showCarClass)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.map { it.uiModelCarModel.forth }
                    .distinctUntilChanged()
                    .collectAndShow(::showCarSeat)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.map { it.uiModelCarModel.fifth }
                    .distinctUntilChanged()
                    .collectAndShow(::showEngineType)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.map { it.uiModelCarModel.sixth }
                    .distinctUntilChanged()
                    .collectAndShow(::showCarColor)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.map { it.uiModelCarModel.seventh }
                    .distinctUntilChanged()
                    .collect { wavEnabled ->
                        binding.wavEligibilityGroup.visibility = if(wavEnabled == true) View.VISIBLE else View.GONE
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pairs the latest regex flag with the latest plate filter, and emits again
                // whenever either of them changes.
                combine(viewModel.state.map { it.applyCarPlateRegex }.distinctUntilChanged(),viewModel.state.map { it.filterCarPlate }.distinctUntilChanged()){ apply, filter ->  apply to filter}
                    .collect { (applyCarPlateRegex,filterCarPlate) ->
                        if (applyCarPlateRegex) {
                            // Replaces every existing filter on the plate field. With the regex
                            // on, input passes through the plate filter and is capped at
                            // VALID_PLATE_NUMBER_LENGTH.
                            binding.plateNoET.editText.filters = arrayOf(filterCarPlate, InputFilter.LengthFilter(Constants.VALID_PLATE_NUMBER_LENGTH))
                            binding.plateNoET.editText.text.apply {
                                // When the regex comes on and the current text fails filterRegex1,
                                // only its last character is removed, so "AB12" becomes "AB1".
                                if (length > 0 && !CarPlateData().filterRegex1.matches(this)) {
                                    delete(length -1 , length)
                                }
                            }

                        } else {
                            // With the regex off, only the length cap remains.
                            binding.plateNoET.editText.filters = arrayOf(InputFilter.LengthFilter(Constants.VALID_PLATE_NUMBER_LENGTH))
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state
                    .map { it.plateNum }
                    .distinctUntilChanged()
                    .collect {
                        binding.apply {
                            plateNoET.text.isNotEmpty().let {
                                // Keeps the plate cursor at the end each time the stored plate
                                // number changes.
                                plateNoET.selection = plateNoET.text.length
                            }
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.map { it.plateNumE }
                    .distinctUntilChanged()
                    .collect{
                        it?.getContentIfNotHandled()?.let(::showToast)
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.map { it.carColor }
                    .distinctUntilChanged()
                    .collect { carColorSelection ->
                        binding.carColourET.apply {
                            // The colour text field mirrors the colour held in the state.
                            setText(carColorSelection)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .collectAndShow(::updateCarModelState)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state
                    .collectAndShow(::updateCarModelState)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiCarModelState
                    .onEach { state-> showCarModelTextDialog(viewModel.uiCarModelState.value.text) }
                    .collect()
            }
        }

        // Once the document is saved the screen moves on to the next step.
        lifecycleScope.launch { CarColorEnabledLifecycleCollector(this@RegistrationUSACarModelActivity, Lifecycle.State.STARTED, this@RegistrationUSACarModelActivity).run() }
    }

    /**
     * Runs while the receiver's lifecycle is at least in the given state. mapLatest cancels a
     * title computation that is still running when a newer state arrives, and repeated titles are
     * dropped.
     */
    suspend fun LifecycleOwner.collectTitle(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            viewModel.state
                .mapLatest { TitleSuspendFunction().invoke(it) }
                .distinctUntilChanged()
                .collect(TitleCollector(this@RegistrationUSACarModelActivity))
        }
    }

    /**
     * Maps each state through InputFieldStateMapper and skips null results and repeats before
     * passing it to the car maker collector.
     */
    suspend fun LifecycleOwner.collectCarMaker(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            viewModel.state
                .mapLatest { InputFieldStateMapper().invoke(it) }
                .distinctUntilChanged()
                .filter { it != null }
                .collect(CarMakerSelectionCollector(this@RegistrationUSACarModelActivity))
        }
    }

    /**
     * Uses the same mapping and filtering as collectCarMaker, but the result goes to the collector
     * that resets the car selection.
     */
    suspend fun LifecycleOwner.collectCarSelectionReset(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            viewModel.state
                .mapLatest { InputFieldStateMapper().invoke(it) }
                .distinctUntilChanged()
                .filter { it != null }
                .collect(CarSelectionResetCollector(this@RegistrationUSACarModelActivity))
        }
    }

    /**
     * Pushes each new colour position from the state to the colour spinner. The empty collect only
     * keeps the flow running.
     */
    private suspend fun LifecycleOwner.collectCarColor(state: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(state) {
            viewModel.state
                .map { it.carColorSpinnerSelectionPosition }
                .distinctUntilChanged()
                .onEach(binding.carColourSpinner::setSelection)
                .collect {}
        }
    }

}
