/*
 * Runs the car model registration form on top of one shared RegistrationViewModel. Each text edit,
 * spinner choice or photo pick pushes its value into the view model and then recomputes whether
 * saving is allowed. Coroutines started in onCreate collect the flows of the view model and of the
 * search view only while the screen is at least STARTED, and render search results, the picked car
 * and the engine type spinner from them. The document requested at the end of onCreate arrives
 * through the document LiveData, fills the form and sets edit mode. Save builds one
 * UploadDriverDocumentParam plus photo parts and sends it either as an upload or as a change
 * request.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.extension.hideKeyboard; import app.ui.hideKeyboard
import app.ui.base.BaseActivity
import app.ui.binding.VehicleInfoBinding
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationViewModel
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The car model screen of regions without a screen of their own: licence plate, car maker and model
 * picked from the search (or typed under "other"), engine type where the region has one, and the car
 * and decal photos. Saved as one document upload, or as a change request when the car model is being
 * changed.
 */
class RegistrationCarModelActivity : HiltRegistrationCarModelActivity() {
    /**
     * The viewModels delegate keeps one instance per activity, so the viewModel property,
     * viewModel() and the top-level collector functions at the end all reach this same object and
     * its state.
     */
    internal val registrationViewModel: RegistrationViewModel by viewModels()

    internal val viewModel: RegistrationViewModel
        get() = registrationViewModel

    /**
     * Inflated on first access without locking; setContentView in onCreate is the first read, so
     * later reads from views and collectors get that same instance.
     */
    internal val binding: VehicleInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        VehicleInfoBinding.inflate(layoutInflater)
    }

    /**
     * SearchStateCollector reads this on each focus gain, and a lateinit read before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewScrollUtil: ViewScrollController

    /**
     * Written by both showDriverDocument and DocumentObserver before they bind the form.
     */
    private var documentModel: DriverDocumentModel? = null

    /** The colours offered, each with the value sent; the first is the caption and holds none. */
    private val carColours by lazy {
        // Built on first use, turning each pair of string resource and value into its display text
        // paired with the same value.
        CarModelViewModel.CAR_COLORS.map { (res, value) -> getString(res) to value }
    }

    /**
     * Read fresh from the view model on every access, so it is null until the view model's
     * regionCode holds a value.
     */
    override val regionCode: String?
        get() = registrationViewModel.regionCode.value

    internal fun viewModel(): RegistrationViewModel = registrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        // Set before any observer or collector below is started, so the view model already knows
        // which document field this screen edits when the first values arrive.
        registrationViewModel.setDocumentField(DocumentField.CarModel)
        registrationViewModel.updateOtherCarTranslateText(getString(R.string.otherCarModel))
        setUpViews()
        registrationViewModel.loadingCounter.observe(this) { showProgress(it) }
        // With shouldToggle false and no views, this observer only stores the document, fills the
        // form and shows remarks for each non-null value.
        registrationViewModel.document.observe(this, DocumentObserver(false, this))
        // Any value of the upload response moves on with next(), whatever its content.
        registrationViewModel.uploadDocumentResponse.observe(this) { next() }
        binding.carMakerSearchView.launchSearchViewStateFlow(lifecycleScope)
        val owner = this
        val started = Lifecycle.State.STARTED
        // Each launch suspends in repeatOnLifecycle, which starts its block when the lifecycle
        // reaches STARTED, cancels it on STOPPED and starts it again on the next start, so no view
        // is touched while the screen is stopped.
        lifecycleScope.launch { setEventsLifecycleCoroutine(owner, started) }
        lifecycleScope.launch { setEventsSearchFocusCoroutine(owner, started) }
        lifecycleScope.launch {
            // Queries go through SearchQueryCollector, which searches only while the field has
            // focus or no car is picked.
            owner.repeatOnLifecycle(started) { binding.carMakerSearchView.getSearchNowFlow().collect(SearchQueryCollector()) }
        }
        lifecycleScope.launch { RepeatOnLifecycleRequestDocumentWatcher(owner, started) }
        lifecycleScope.launch { RepeatOnLifecycleUiStateWatcher(owner, started) }
        lifecycleScope.launch { RepeatOnLifecycleUpdateRequestDocumentWatcher(owner, started) }
        lifecycleScope.launch { RepeatOnLifecycleSaveButtonWatcher(owner, started) }
        lifecycleScope.launch {
            owner.repeatOnLifecycle(started) {
                // Only changes of the input field's own state reach CarSelectionRenderer; null
                // states are dropped, so the last rendered state stays on screen.
                registrationViewModel.uiState.mapLatest { it.carSearchState.inputFieldViewState }
                    .distinctUntilChanged().filterNotNull().collect(CarSelectionRenderer(owner))
            }
        }
        lifecycleScope.launch { owner.repeatOnLifecycle(started) { UiStateCollector(owner).collect() } }
        lifecycleScope.launch { LifecycleUiStateWatcher4(owner, started, owner).watch() }
        lifecycleScope.launch { LifecycleUiStateWatcher6(owner, started, owner).watch() }
        lifecycleScope.launch { LifecycleUiStateWatcher7(owner, started, owner).watch() }
        lifecycleScope.launch {
            owner.repeatOnLifecycle(started) {
                // distinctUntilChanged keeps the engine spinner from being rebuilt on uiState
                // changes that leave the engine state equal.
                registrationViewModel.uiState.mapLatest { it.engineTypeUiState }.distinctUntilChanged().collect { showEngineType(it) }
            }
        }
        // Requested last, once every observer and collector above is registered; the not-found
        // error is asked for only in change-car-model mode.
        registrationViewModel.getDriverDocument(forceReload = true, shouldEmitNotFoundError = isChangeCarModel)
    }

    private fun setUpViews() = with(binding) {
        // A null editable becomes an empty string before it reaches the view model.
        plateNoET.editText.doAfterTextChanged {
            registrationViewModel.setPlateNum(it?.toString().orEmpty())
            refreshSaveState()
        }
        carMakerET.editText.doAfterTextChanged { registrationViewModel.updateCarMaker(it?.toString().orEmpty()) }
        carModelET.editText.doAfterTextChanged { registrationViewModel.updateCarModel(it?.toString().orEmpty()) }
        // This second listener on the maker and model fields runs after the one that updates the
        // view model; refreshSaveState reads these fields only when other is selected.
        listOf(carMakerET, carModelET).forEach { it.editText.doAfterTextChanged { refreshSaveState() } }
        // The list reaches the view model before any selection can happen, so setCarColor gets a
        // position to look up in it, where 0 is the caption.
        registrationViewModel.setCarColorList(carColours)
        carColourSpinner.setAdapter(createSpinnerAdapter(carColours.map { it.first }))
        carColourSpinner.onItemSelections { position ->
            registrationViewModel.setCarColor(position)
            refreshSaveState()
        }
        engineTypeSpinner.onItemSelections { position ->
            registrationViewModel.selectEngineType(position)
            refreshSaveState()
        }
        // The view model keeps only whether a file is present, read from the button after each
        // load.
        carImageBtn.loadFileCallback {
            registrationViewModel.setCarImageFile(carImageBtn.hasFile)
            refreshSaveState()
        }
        carDecalBtn.loadFileCallback {
            registrationViewModel.setHasDecalFile(carDecalBtn.hasFile)
            refreshSaveState()
        }
        setDocumentUploadButtonEvent(carImageBtn)
        setDocumentUploadButtonEvent(carDecalBtn)
        setUploadButtons(arrayListOf(carImageBtn, carDecalBtn))
        // Inside a step flow the button reads Next, otherwise Save; both run save().
        saveBtn.text = getString(if (hasSteps) R.string.next else R.string.save)
        saveBtn.setOnSafeClickListener { save() }
    }

    private fun showEngineType(state: SpinnerViewState) = with(binding.engineTypeSpinner) {
        // A hidden state skips the rebuild but still refreshes save state, because a hidden
        // spinner counts as chosen in refreshSaveState.
        isVisible = state is SpinnerViewState.Visible
        if (state is SpinnerViewState.Visible) {
            setTitle(R.string.registration_car_model_engine_type)
            // A new adapter is built each time, with the string resource of each entry turned into
            // text, and the state's selection and editable flag are applied after it.
            setAdapter(
                ArrayAdapter(
                    this@RegistrationCarModelActivity, R.layout.spinner_item, android.R.id.text1,
                    state.spinnerList.map { getString(it.first) },
                ),
            )
            setSelection(state.spinnerSelectionPosition)
            setEditable(state.enabled)
        }
        refreshSaveState()
    }

    internal fun createSpinnerAdapter(itemList: List<String>): ArrayAdapter<String> =
        ArrayAdapter(this, R.layout.spinner_item, android.R.id.text1, itemList)

    /** A new engine type list or choice can change whether the form may be saved. */
    internal fun onEngineTypeUiStateUpdated() = refreshSaveState()

    /** The document as the request answered it: fills the form. */
    fun showDriverDocument(document: DriverDocumentModel) {
        documentModel = document
        bindDocumentModel(document)
    }

    /** Fills the form with what the document already holds. */
    fun bindDocumentModel(document: DriverDocumentModel) = with(binding) {
        // A document whose field is not editable shows approved mode and locks the car search
        // view.
        val editable = document.isEditable(fieldName)
        setDocumentApprovedMode(!editable)
        registrationViewModel.editable = editable
        // editable is written before reloadUiState runs, so anything that reads it during the
        // reload gets this document's value.
        registrationViewModel.reloadUiState(document)
        carMakerSearchView.setEditable(editable)
        // setText fires the doAfterTextChanged listener from setUpViews, which also pushes the
        // plate to the view model.
        plateNoET.editText.setText(document.car_plate.orEmpty())
        carImageBtn.fileUrl = document.car_photo
        carDecalBtn.fileUrl = document.decal
        // A colour not in the list, or a null one, gives -1, which is raised to 0, the caption; an
        // unknown value selects the caption, not a colour.
        carColourSpinner.setSelection(carColours.indexOfFirst { it.second == document.car_color }.coerceAtLeast(0))
        refreshSaveState()
    }

    /** Saving needs the plate, a picked car (or a typed maker and model) and the car photo. */
    private fun refreshSaveState() = with(binding) {
        // In other mode the typed maker and model must both be non-blank; otherwise a search
        // result must be picked and the typed fields are ignored.
        val carChosen = if (registrationViewModel.selectedOther) {
            carMakerET.editText.text.isNotBlank() && carModelET.editText.text.isNotBlank()
        } else {
            registrationViewModel.selectedSomethingCar
        }
        // A region without engine types hides the spinner, so it needs only the plate, the car and
        // the photo.
        val engineChosen = !engineTypeSpinner.isVisible || registrationViewModel.selectedEngineType != null
        // Only the car photo enters the condition; the decal is not required. The result goes to
        // the view model's saveButtonEnabled flow, which is collected at the end of this file.
        registrationViewModel.updateSaveButtonEnabled(
            plateNoET.editText.text.isNotBlank() && carChosen && engineChosen && carImageBtn.hasFile,
        )
    }

    private fun save() = with(binding) {
        // Read from the current ui state, not from the text fields, so a picked car sends its own
        // maker, model and id.
        val selected = registrationViewModel.uiState.value.carSearchState.inputFieldViewState?.selectedCarInfo
        val other = registrationViewModel.selectedOther
        // Text is trimmed; carModelId is null in other mode and also when the id is 0, and an
        // empty colour string is sent as null.
        val params = UploadDriverDocumentParam(
            carPlate = plateNoET.editText.text.toString().trim(),
            carMaker = if (other) carMakerET.editText.text.toString().trim() else selected?.carMaker,
            carModel = if (other) carModelET.editText.text.toString().trim() else selected?.carModel,
            carModelId = selected?.id?.takeIf { !other && it != 0 },
            engineType = registrationViewModel.selectedEngineType,
            carColor = registrationViewModel.uiState.value.carColor.ifEmpty { null },
        )
        // A button with no file adds no part, so the list holds zero, one or two parts, named
        // carPhoto and decal.
        val fileParts = ArrayList<MultipartBody.Part>()
        carImageBtn.prepareFilePart("carPhoto")?.let { fileParts.add(it) }
        carDecalBtn.prepareFilePart("decal")?.let { fileParts.add(it) }
        // Change mode sends a change request with the same params and parts, and its response is
        // collected by CollectUpdateRequestDocumentCoroutine; otherwise the upload response
        // triggers next() through the observer in onCreate.
        if (isChangeCarModel) {
            registrationViewModel.updateRequestDocument(true, params, fileParts)
        } else {
            registrationViewModel.uploadDocument(params, fileParts)
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Remarks are shown for this screen's field in the layout's remarks view.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    companion object {
        /**
         * The driver type travels as its enum number, or 0 when null, and a step is added only
         * when hasSteps is set, as the caller's step plus one, so step 2 opens this screen as step
         * 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>?,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean,
        ): Intent = Intent(activity, RegistrationCarModelActivity::class.java).apply {
            putExtra(BaseRegistrationActivity.EXTRA_FIELD_LIST, fieldList)
            putExtra(BaseRegistrationActivity.EXTRA_DRIVER_TYPE, driverType?.enum ?: 0)
            putExtra(BaseRegistrationActivity.EXTRA_TAXI_COMPANY, taxiCompany)
            putExtra(BaseRegistrationActivity.EXTRA_HAS_STEPS, hasSteps)
            putExtra(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL, isChangeCarModel)
            if (hasSteps) putExtra(BaseRegistrationActivity.EXTRA_STEP, activity.step + 1)
        }
    }

    private suspend fun liveSearchStateCollector() {
        binding.carMakerSearchView.liveSearchState.collect(SearchEventCollector())
    }

    private suspend fun setEventsLifecycleCoroutine(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        // Typing states of the search view are collected only while started, and each goes to
        // SearchEventCollector.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) { liveSearchStateCollector() }
    }

    private suspend fun setEventsSearchFocusCoroutine(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            // distinctUntilChanged drops a focus state equal to the one before it, so a repeated
            // state does not scroll or search again.
            binding.carMakerSearchView.focusAndKeyboardState
                .mapLatest { it }
                .distinctUntilChanged()
                .collect(SearchStateCollector())
        }
    }

    /**
     * Handles focus and clear-button changes of the search field. On focus it scrolls the field to
     * the top, then places the result list. A clear tap hides the keyboard, resets the result view
     * and returns, so the focus and cache updates at the end are skipped for it.
     */
    private inner class SearchStateCollector: FlowCollector<CarSearchFocus> {
        override suspend fun emit(value: CarSearchFocus) {
            when (value.hasFocus) {
                true -> {
                    // This suspending call completes before the positioning below runs, so the
                    // results are placed against the scrolled layout.
                    viewScrollUtil.smoothScrollToAlignTopSuspend(
                        binding.nestedScrollView,
                        binding.carMakerSearchView,
                        5,
                        0.3.toDuration(DurationUnit.SECONDS)
                    )

                    // keeps the result list attached below the focused search field
                    viewScrollUtil.positionViewRelativeToParent(
                        binding.nestedScrollView,
                        binding.carMakerSearchView,
                        binding.searchCarResultView,
                        if (binding.saveBtn.isVisible) binding.saveBtn else null
                    )
                }

                false -> false
            }

            when (value.onClickClearButton) {
                true -> {
                    hideKeyboard()
                    this@RegistrationCarModelActivity.registrationViewModel.changeResultViewToDefaultState()
                    return
                }
                false -> {}
            }

            // The focus state reaches the view model before its cache strategy runs with the same
            // focus and query.
            this@RegistrationCarModelActivity.registrationViewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
            this@RegistrationCarModelActivity.registrationViewModel.launchCacheStrategy(value.hasFocus, value.query)
        }
    }

    /**
     * Searches with each query the search view emits, passing true as the second argument, but
     * only while the field has focus or no car is picked.
     */
    internal inner class SearchQueryCollector : FlowCollector<String> {
        override suspend fun emit(value: String) {
            if (binding.carMakerSearchView.hasFocus || !registrationViewModel.selectedSomethingCar) {
                registrationViewModel.performSearchCar(value, true)
            }
        }
    }

    /**
     * A typing state searches with its query and any other state with an empty string, passing
     * false, under the same focus-or-nothing-picked guard as SearchQueryCollector.
     */
    internal inner class SearchEventCollector : FlowCollector<SearchState> {
        override suspend fun emit(value: SearchState) {
            if (binding.carMakerSearchView.hasFocus || !registrationViewModel.selectedSomethingCar) {
                val query = (value as? SearchState.Typing)?.query ?: ""
                registrationViewModel.performSearchCar(query, false)
            }
        }
    }

    private class ViewBindingFactory(private val activity: AppCompatActivity): () -> ViewBinding {
        override fun invoke(): ViewBinding  = VehicleInfoBinding.inflate(activity.layoutInflater)
    }

    private class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val activity: ComponentActivity
    ): () -> CreationExtras {
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

    private class DefaultFactoryProvider(
        private val activity: ComponentActivity
    ): () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
    }

    private class ViewModelStoreProvider(
        private val activity: ComponentActivity
    ): () -> ViewModelStore {
        override fun invoke(): ViewModelStore = activity.viewModelStore
    }

    /**
     * Ignores null values; for each document it stores the model, fills the form and shows
     * remarks.
     */
    private inner class DocumentObserver(
        private val shouldToggle: Boolean,
        private val owner: LifecycleOwner,
        private vararg val views: View
    ) : Observer<DriverDocumentModel?> {
        override fun onChanged(value: DriverDocumentModel?) {
            if (value != null) {
                // the observed value doubles as a loading resource when progress toggling is requested
                val observed: Any = value
                if (shouldToggle && observed is Resource<*>) {
                    val baseActivity = when {
                        // The base activity is the owner itself or, for a fragment, its host
                        // activity; any other owner skips progress handling.
                        owner is BaseActivity -> owner
                        owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                        else -> null
                    }

                    baseActivity?.apply {
                        when (observed.status) {
                            ResourceStatus.LOADING -> {
                                showProgress()
                                views.filterIsInstance<View>().onEach { it.isEnabled = false }
                            }
                            ResourceStatus.SUCCESS -> {
                                hideProgress()
                                views.filterIsInstance<View>().onEach { it.isEnabled = true }
                            }
                            // ERROR ends like SUCCESS: progress hidden and the views enabled
                            // again.
                            ResourceStatus.ERROR -> {
                                hideProgress()
                                views.filterIsInstance<View>().onEach { it.isEnabled = true }
                            }
                        }
                    }
                }
                // The stored document, the form and the remarks are updated in this order every
                // time, whether or not progress was toggled.
                documentModel = value
                bindDocumentModel(value)
                setDocumentRemarksView(value)
            }
        }
    }
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleRequestDocumentWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // Restarts collection of the request document response on each start, handing each value to
    // DocumentStateHandler.
    owner.lifecycle.repeatOnLifecycle(state) { CollectRequestDocumentCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectRequestDocumentCoroutine() {
    viewModel().getRequestDocumentResponse.collect(DocumentStateHandler(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleUiStateWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectUiStateCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectUiStateCoroutine() {
    // Each ui state is reduced by ResultViewStateSelector.select, and only a changed result is
    // rendered, so ui state changes that leave the result view state equal leave the result list
    // alone.
    viewModel().uiState
        .mapLatest(ResultViewStateSelector::select)
        .distinctUntilChanged()
        .collect(SearchResultRenderer(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleUpdateRequestDocumentWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectUpdateRequestDocumentCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectUpdateRequestDocumentCoroutine() {
    // Each change request response goes to the next-step collector for this activity.
    viewModel().updateRequestDocumentResponse.collect(RegistrationCarModelActivityNextCollector(this))
}

private suspend fun RegistrationCarModelActivity.RepeatOnLifecycleSaveButtonWatcher(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    owner.lifecycle.repeatOnLifecycle(state) { CollectSaveButtonEnabledCoroutine() }
}

private suspend fun RegistrationCarModelActivity.CollectSaveButtonEnabledCoroutine() {
    // The enabled values that refreshSaveState computes come back here and are passed to the
    // save-enabled collector.
    viewModel().saveButtonEnabled.collect(RegistrationCarModelActivitySaveEnabledCollector(this))
}

private suspend fun RegistrationCarModelActivity.CollectSgDriverTypeCoroutine() {
    viewModel().isSGDriverTypeToAppliesFormat.collect(RegistrationCarModelActivityLoadingCollector(this))
}
