/*
 * Drives the vehicle details registration screen. It inflates the layout, forwards typing, clicks
 * and car maker searches to VehicleDetailsViewModel, and mirrors the view model's uiState and
 * carState back into the views. onCreate sets the content view before initEvents and initView,
 * since both read binding. initView wires listeners and adapters, then calls observeViewModel,
 * which starts the flow collectors. Most collectors run inside repeatOnLifecycle(STARTED), so they
 * stop when the screen stops and restart from the current state on the next start. The nested
 * watcher and collector classes take the activity itself and reach its binding and viewModel
 * through their internal visibility.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.search.CarSearchResultView
import app.search.SearchViewState
import dagger.hilt.android.AndroidEntryPoint
import app.extension.hideKeyboard; import app.ui.hideKeyboard
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import theme.TadaDriverTheme
import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import app.ui.getName
import driver.table.taxiTable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.ui.component.MvlSpinner
import io.cyvenor.tada.driver.ui.registration.carmodel.ImageUploadButtonUiState
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi

@AndroidEntryPoint
class RegistrationDgVehicleDetailsActivity : Hilt_RegistrationDgVehicleDetailsActivity() {

    /**
     * Set in onCreate before any other setup. Because it is lateinit, reading it before that
     * assignment throws.
     */
    internal lateinit var binding: ActivityRegistrationDgVehicleDetailsBinding

    /**
     * Obtained through the viewModels delegate, so it outlives configuration changes and is the
     * same instance for every collector below.
     */
    internal val viewModel: VehicleDetailsViewModel by viewModels()

    lateinit var viewScrollUtil: ViewScrollController

    /**
     * Read from the current uiState snapshot on each access, so it follows region changes without
     * needing a collector.
     */
    override val regionCode: String get() = viewModel.uiState.value.region.code

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegistrationDgVehicleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initEvents runs before initView, so the maker search query collector is launched before
        // observeViewModel starts the state collectors.
        initEvents()
        initView()
    }

    private fun initEvents() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels this collection when the activity drops below STARTED and
            // restarts it on the next start, so no query reaches searchCarMaker while the activity
            // is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carMakerSearchView.searchNowFlow.collect { query ->
                    viewModel.searchCarMaker(query)
                }
            }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeViewModel() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Skips the assignment when the field already matches the plate value, so an
                // unchanged plate does not reset the text.
                viewModel.uiState.map { it.licensePlateNumber }.collect { plateData ->
                    if (binding.plateNoET.text == plateData.value) return@collect
                    binding.plateNoET.text = plateData.value
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carSearchState.resultViewState }.collect { resultState ->
                    if (resultState == SearchViewState.Idle) {
                        // An Idle result means the search is closed, so the keyboard is hidden
                        // before the result view is redrawn.
                        hideKeyboard()
                    }
                    // The composable content is replaced on every emission, so the result view
                    // always shows the latest state, wrapped in the app theme.
                    binding.searchCarResultView.setContent {
                        TadaDriverTheme {
                            // Results are only shown while the maker search field has focus
                            CarSearchResultView(
                                if (!binding.carMakerSearchView.hasFocus) SearchViewState.Idle else resultState
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pushes each car state into the search view, so its displayed states follow the
                // view model.
                viewModel.carState.collect { carState ->
                    binding.carMakerSearchView.currentStates = carState
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // mapNotNull drops states that have no selection. distinctUntilChanged stops
                // unrelated uiState changes from resetting the spinner to the same value.
                viewModel.uiState
                    .mapNotNull { it.ownershipStatusSelection }
                    .distinctUntilChanged()
                    .collect { ownershipStatusSelection ->
                        binding.ownershipStatusView.setSelection(ownershipStatusSelection)
                    }
            }
        }

        /** Start ***************************************************************** Observe Flows */
        lifecycleScope.launch {
            // Launched without repeatOnLifecycle, so this collector keeps running while the
            // activity is stopped, until lifecycleScope ends at destroy. The equality check keeps
            // setText from firing carMakerET's text watcher, which would call updateCarMaker with
            // the same value.
            viewModel.uiState.mapLatest { it.carMaker }.collect { carMaker ->
                if (binding.carMakerET.text.toString() == carMaker) return@collect
                binding.carMakerET.setText(carMaker)
            }
        }

        lifecycleScope.launch {
            // Reacts only when the input field view state changes. The maker and model fields are
            // shown only while viewModel.selectedOther is true, read at the moment of that change.
            viewModel.uiState.mapLatest { it.carSearchState.inputFieldViewState }.distinctUntilChanged().collect { inputFieldViewState ->
                val isOtherSelected = viewModel.selectedOther
                binding.carMakerET.visibility = if (isOtherSelected) View.VISIBLE else View.GONE
                binding.carModelET.visibility = if (isOtherSelected) View.VISIBLE else View.GONE

                // Closes the search view whenever the input field state changes: keyboard hidden, focus dropped and
                // live search stopped before the selected text is shown.
                with(binding.carMakerSearchView) {
                    hideKeyboard()
                    setFocus(false)
                    stopLiveSearchFlow()
                    updateSelectResult(true)
                    // A null inputFieldViewState or selected text gives empty text.
                    text = inputFieldViewState?.selectedText?.toString().orEmpty()
                }
            }
        }

        // Collected again each time the lifecycle reaches the watched state
        watchOnLifecycle {
            viewModel.uiState.mapNotNull { it.confirmedModel }.collect { }
        }
        /** End ******************************************************************* Observe Flows */

        val owner = this
        // The same owner and target state are handed to each watcher class below.
        val started = Lifecycle.State.STARTED
        // Each watchOnLifecycle call starts its own coroutine, so a collector that suspends does
        // not hold back the others.
        watchOnLifecycle { binding.carMakerSearchView.focusAndKeyboardState.map(::SearchStateIdentityCollector).collect(SearchStateEmitter(owner)) }
        watchOnLifecycle { binding.carMakerSearchView.liveSearchState.collect(SearchStateSink(owner)) }
        watchOnLifecycle { CarStateCollector(owner).collect() }
        watchOnLifecycle { CarColorListFlow(viewModel.uiState).distinctUntilChanged().collect(CarColourListCollector(owner)) }
        watchOnLifecycle { CarColorFlowMapper(viewModel.uiState).distinctUntilChanged().collect(CarColourSelectionCollector(owner)) }
        watchOnLifecycle { OwnershipStatusFlowMapper(viewModel.uiState).distinctUntilChanged().collect(CarOwnershipStatusCollector(owner)) }
        watchOnLifecycle { viewModel.uiState.mapLatest(CarYearEditableMapper()).distinctUntilChanged().collect(CarYearEditableCollector(owner)) }
        // Each watcher class gets the activity twice, once as LifecycleOwner and once as the
        // activity, and runs in its own coroutine on lifecycleScope.
        lifecycleScope.launch { FocusKeyboardLifecycleWatcher(owner, started, owner).watch() }
        lifecycleScope.launch { UiStateLifecycleWatcher(owner, started, owner).watch() }
        lifecycleScope.launch { SearchStateLifecycleWatcher(owner, started, owner).watch() }
        lifecycleScope.launch { DistinctStateLifecycleCollector(owner, started, owner).collect() }
        lifecycleScope.launch { DistinctStateLifecycleCollector2(owner, started, owner)() }
        lifecycleScope.launch { DistinctUiStateLifecycleObserver(owner, started, owner).observe() }
        lifecycleScope.launch { DocumentLifecycleLauncher(owner, started, owner).launch() }
        lifecycleScope.launch { LifecycleCollectStarter(owner, started, owner) }
        lifecycleScope.launch { LifecycleRepeatLauncher(owner, started, owner).launch() }
        lifecycleScope.launch { LifecycleSecondUiStateObserver(owner, started, owner).observe() }
        lifecycleScope.launch { LifecycleStartCollector(owner, started, owner).collect() }
        lifecycleScope.launch { LifecycleUiStateBodyObserver(owner, started, owner).observe() }
        lifecycleScope.launch { LifecycleUiStateCollector(owner, started, owner)() }
        lifecycleScope.launch { LifecycleUiStateObserver(owner, started, owner).observe() }
        lifecycleScope.launch { LifecycleWatchCoroutine(owner, started, owner).run() }
        lifecycleScope.launch { LifecycleWatchCoroutine2(owner, started, owner).run() }
        lifecycleScope.launch { LifecycleWatchCoroutine3(owner, started, owner)(this) }
        lifecycleScope.launch { SearchStateLifecycleStarter(owner, started, owner) }
        lifecycleScope.launch { UiStateCollectLatestStarter(owner, started, owner) }
        lifecycleScope.launch { UiStateLifecycleCollector(owner, started, owner, viewModel.uiState.value.region).collect() }
        lifecycleScope.launch { UiStateLifecycleWatcher2(owner, started, owner)(this) }
        lifecycleScope.launch { UiStateWatchStarter(owner, started, owner) }
        lifecycleScope.launch { ViewModelStateLifecycleWatcher(owner, started, owner)(this) }
        lifecycleScope.launch { WatchOnLifecycle16Block(owner, started, owner)() }
        lifecycleScope.launch { WatchOnLifecycle17Block(owner, started, owner)() }
        lifecycleScope.launch { WatchOnLifecycle18Block(owner, started, owner)() }
        lifecycleScope.launch { WatchOnLifecycleStarter(owner, started, owner) }
        // After the ownership spinner's filler (LifecycleWatchCoroutine3), so its adapter is set first.
        watchOnLifecycle { OwnershipTypeFlow(viewModel.uiState).distinctUntilChanged().collect(OwnershipStatusSelection(owner)) }
    }

    /**
     * Wraps block in repeatOnLifecycle(STARTED) on lifecycleScope. The block is cancelled when the
     * activity stops and runs again from its start on each later start, so a block that collects
     * uiState re-reads the current value every time.
     */
    private fun watchOnLifecycle(block: suspend CoroutineScope.() -> Unit) {
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }

    private fun initView() {
        // Hands the view model to the data binding variable, so layout expressions can read it.
        binding.vm = viewModel

        setTitle(R.string.registration_top_nav_title)

        // Each helper text fills the same format string with a different field label.
        binding.carModelL.helperText = getString(R.string.registration_hint, "Model")
        binding.carYearL.helperText = getString(R.string.registration_hint, "Year")
        binding.carOwnershipStatusL.helperText = getString(R.string.registration_hint, "Ownership Status")

        // Listeners and the year and ownership adapters are installed before observeViewModel, so
        // they exist before any collector starts writing state into the views.
        setOnClickListeners()
        addTextWatchers()
        onFocusChange()
        setYearSpinner()
        setOwnershipStatus()

        observeViewModel()
    }

    private fun setOnClickListeners() {
        with(binding) {
            registerButton.setOnClickListener {
                viewModel.reqVerifyVehicleDetails()
            }
        }
    }

    private fun addTextWatchers() {
        with(binding) {
            // Every edit forwards the whole current text, so the view model receives one call per
            // change.
            carPlateNumberET.addTextChangedListener {
                viewModel.updateCarPlateNumber(it.toString())
            }
            carMakerET.addTextChangedListener {
                viewModel.updateCarMaker(it.toString())
            }
            carModelET.addTextChangedListener {
                viewModel.updateCarModel(it.toString())
            }
        }
    }

    private fun onFocusChange() {
        // Hides the keyboard when the field loses focus. Gaining focus does nothing here.
        binding.carYearET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) hideKeyboard()
        }
        binding.carOwnershipStatusET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus.not()) hideKeyboard()
        }
    }

    private fun setYearSpinner() {
        // The adapter is built once from getYearsList, so later changes to that list are not shown
        // unless the adapter is replaced.
        val adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_dropdown,
            viewModel.getYearsList()
        )
        binding.carYearET.setAdapter(adapter)
    }

    private fun setOwnershipStatus() {
        // The adapter is built once from getCarOwnershipStatusList, with the same dropdown layout
        // as the year field.
        val adapter = ArrayAdapter(
            this,
            R.layout.item_spinner_dropdown,
            viewModel.getCarOwnershipStatusList()
        )
        binding.carOwnershipStatusET.setAdapter(adapter)
    }

    /**
     * Store Item clicked event from MvlSearchCarLabelEditText
     */
    fun storeItem(item: Any?) {
        // Passes the clicked item to the view model unchanged, null included, as the confirmed
        // model.
        viewModel.setConfirmedModel(item)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Uses the document field current at call time, not a collected value.
        showRemarksView(document, viewModel.uiState.value.documentField.value, binding.remarksView)
    }

    /**
     * Calls showProgress or hideProgress depending on the flag.
     */
    internal fun showProgress(show: Boolean) = if (show) showProgress() else hideProgress()

    /**
     * Used by the taxi spinner setters and SeatsCapacityCollector, so all of them share one
     * dropdown item layout.
     */
    internal fun createItemAdapter(itemList: List<String>): ArrayAdapter<String> =
        ArrayAdapter(this, R.layout.item_spinner_dropdown, itemList)

    /** The year field shows the document's year; it takes input only while editable. */
    internal fun setupManufactureYearSpinner(year: Int?, editable: Boolean) {
        // A null year becomes empty text in both views. The false argument to setText turns off
        // filtering, so setting the year does not open the dropdown with matches.
        binding.carYearText.text = year?.toString().orEmpty()
        binding.carYearET.setText(year?.toString().orEmpty(), false)
        // Disabling the dropdown field stops input, while carYearText still shows the value.
        binding.carYearET.isEnabled = editable
    }

    internal fun bindGuideState(state: DescriptionUiState.GuideState) {
        // The sample image layout is visible only when the guide has a description; otherwise it
        // is hidden.
        binding.vehicleLicenseSampleImageLayout.isVisible = state.guide.description != null
    }

    internal fun bindContactState(state: DescriptionUiState.ContactState) {
        // The remarks view is shown for any contact state; nothing in the state is read.
        binding.remarksView.isVisible = true
    }

    internal fun updateUploadButtonsEditable(state: ImageUploadButtonUiState) {
        // One editable flag from the status type drives both upload buttons, so they are always
        // enabled or disabled together.
        val editable = state.statusType.isContentEditable
        binding.carImageUploadBtnLayout.isEnabled = editable
        binding.carDecalUploadBtnLayout.isEnabled = editable
    }

    /** Position 0 of a taxi spinner is its placeholder. */
    private fun setupSpinner(spinner: MvlSpinner, items: List<String>) {
        // The placeholder is prepended, so item i of the list sits at spinner position i + 1. For
        // example, with types A and B, A is at position 1 and B at position 2.
        spinner.adapter = createItemAdapter(listOf(getString(R.string.category_title)) + items)
    }

    internal fun setupTaxiTypeSpinner(spinner: MvlSpinner, taxiTypes: Array<TaxiType>) =
        setupSpinner(spinner, taxiTypes.map { it.getName(this) })

    internal fun setupTaxiCompanySpinner(spinner: MvlSpinner, taxiCompanies: Array<TaxiCompany>) =
        setupSpinner(spinner, taxiCompanies.map { it.getName(this) })

    internal fun setupTaxiTypeListener() {
        // The listener gets the region current at install time. A later region change does not
        // reach it unless this is called again.
        binding.taxiTypeSpinner.onItemSelectedListener = TaxiTypeSpinnerListener(viewModel.uiState.value.region, this)
    }

    internal fun setupTaxiCompanyListener() {
        binding.taxiCompanySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Subtracts one to skip the placeholder. Position 0 gives index -1, and getOrNull
                // returns null, so choosing the placeholder sets nothing. Position 2 picks the
                // second company in the region's table.
                taxiTable(viewModel.uiState.value.region).getOrNull(position - 1)?.let { viewModel.setTaxiCompany(it) }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Adapts a downstream String collector into a uiState collector that forwards only
     * saveButtonText.
     */
    private class SaveButtonTextMapCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<VehicleDetailsUiState> {
        override suspend fun emit(value: VehicleDetailsUiState) {
            collector.emit(value.saveButtonText)
        }
    }

    // Maps each UI state to its save button text.
    internal class SaveButtonTextFlow(
        private val upstream: Flow<VehicleDetailsUiState>
    ) : Flow<String> {
        /**
         * Each collect on this flow collects upstream anew. Nothing is filtered, so repeated equal
         * texts are all emitted.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(SaveButtonTextMapCollector(collector))
        }
    }

    // Fills the seat capacity spinner with the labels of the given (label, value) pairs.
    internal class SeatsCapacityCollector(
        private val activity: RegistrationDgVehicleDetailsActivity
    ) : FlowCollector<List<Pair<String, Int>>> {
        /**
         * Replaces the whole adapter on each emission using only the labels. The Int values are
         * not kept in the spinner.
         */
        override suspend fun emit(value: List<Pair<String, Int>>) {
            activity.binding.carSeatsCapacitySpinner.adapter =
                activity.createItemAdapter(value.map { it.first })
        }
    }

    /**
     * Hides the tab slide view while the maker search field has focus and shows it again when
     * focus leaves.
     */
    private class FocusKeyboardLifecycleWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity
    ) {
        suspend fun watch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                // distinctUntilChanged stops changes that leave focus the same, such as
                // keyboard-only changes, from reapplying visibility.
                activity.binding.carMakerSearchView.focusAndKeyboardState
                    .mapLatest { it.hasFocus }
                    .distinctUntilChanged()
                    .collect(object : FlowCollector<Boolean> {
                        override suspend fun emit(value: Boolean) {
                            activity.binding.tabSlideView.isGone = value
                        }
                    })
            }
        }
    }

    /**
     * Enables the year text only while uiState says the year is editable.
     */
    private class UiStateLifecycleWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity
    ) {
        suspend fun watch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                activity.viewModel.uiState
                    .mapLatest { it.isCarYearEditable }
                    .distinctUntilChanged()
                    .collect(object : FlowCollector<Boolean> {
                        override suspend fun emit(value: Boolean) {
                            activity.binding.carYearText.isEnabled = value
                        }
                    })
            }
        }
    }

    /**
     * Shows the empty-results text only while the user is typing and the last search returned no
     * result.
     */
    private class SearchStateLifecycleWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity
    ) {
        suspend fun watch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                activity.binding.carMakerSearchView.liveSearchState
                    .collect(object : FlowCollector<SearchState> {
                        override suspend fun emit(value: SearchState) {
                            // Reads the view model's current result state at each search view
                            // event. A uiState change alone does not update the text until the
                            // next liveSearchState emission.
                            val noResult = activity.viewModel.uiState.value.carSearchState.resultViewState is SearchViewState.NoResult
                            activity.binding.carMakerSearchEmptyText.visibility =
                                if (value is SearchState.Typing && noResult) View.VISIBLE else View.GONE
                        }
                    })
            }
        }
    }
}
