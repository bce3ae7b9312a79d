/*
 * Drives a car-model registration screen: it inflates the view binding, sets up the form views,
 * then, in repeatOnCreate, starts coroutines tied to the STARTED lifecycle state that collect the
 * view model's flows and push each change into the views. Most of the small nested classes are
 * either selectors that pick one field out of a UI state, or FlowCollector implementations that
 * hold the activity and apply that field to the binding. Each state slice is mapped and passed
 * through distinctUntilChanged, so a collector runs only when its own slice changes. Search text
 * flows from a text listener to the view model, and back through a query flow that triggers
 * searches.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.extension.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollUtil
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationDgCarModelActivity : KycBaseActivity<CarModelUiState, RegistrationDgCarModelVm>() {

    /**
     * viewModels() scopes the instance to this activity's ViewModelStore, so it survives
     * configuration changes and is created on first access.
     */
    override val viewModel: RegistrationDgCarModelVm by viewModels()

    /**
     * Assigned only in getViewBinding; every collector below reads it, so reading it before that
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityRegistrationDgCarModelBinding

    private lateinit var documentRemarkAdapter: ImageRemarkAdapter

    private lateinit var carBodyEntry: DefaultChoiceEntry
    private lateinit var carColorEntry: DefaultChoiceEntry
    private lateinit var engineTypeEntry: DefaultChoiceEntry

    private lateinit var searchInputManager: CarSearchInputViewManager
    private lateinit var guideViewManager: DocumentGuideViewManger

    /**
     * Created on the first focus-driven scroll and reused afterwards.
     */
    val viewScrollUtil by lazy { ViewScrollUtil() }

    /**
     * Reacts to search-field focus events: on gaining focus it aligns the search view near the
     * top, then places the result view; a clear-button event takes a separate path.
     */
    private class SearchFocusCollector(private val activity: RegistrationDgCarModelActivity) : FlowCollector<CarSearchFocus> {

        override suspend fun emit(value: CarSearchFocus) {

            if (value.hasFocus) {
                // Because this is a suspending call, the positioning below runs only after it
                // returns, so it measures the scrolled layout. Example: a 5 dp top gap over a 0.3
                // s animation.
                activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                    scrollView = activity.binding.nestedScrollView,
                    targetView = activity.binding.carMakerSearchView,
                    paddingDp = 5,
                    duration = 0.3.seconds,
                )

                activity.viewScrollUtil.positionViewRelativeToParent(
                    scrollView = activity.binding.nestedScrollView,
                    parentView = activity.binding.carMakerSearchView,
                    targetView = activity.binding.searchCarResultView,
                    targetToPosition = activity.binding.saveBtn,
                )
            }

            // A clear-button event hides the keyboard and resets the result view; it skips the
            // focus and cache updates of the else branch.
            when (value.onClickClearButton) {
                true -> {
                    activity.hideKeyboard()
                    activity.viewModel.changeResultViewToDefaultState()
                }

                else -> { // 일반적인 상태 변경
                    activity.viewModel.updateInputFieldViewFocusState(
                        hasFocus = value.hasFocus,
                        queryText = value.query
                    )
                    activity.viewModel.launchCacheStrategy(
                        hasFocus = value.hasFocus,
                        value = value.query
                    )
                }
            }
        }
    }

    /**
     * Turns each distinct search query into a debounced search request.
     */
    private class SearchQueryCollector(private val activity: RegistrationDgCarModelActivity) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // A query is searched if the field is focused or no car is selected yet. For example,
            // text that changes while the field is unfocused and a car is already selected starts
            // no search.
            if (activity.binding.carMakerSearchView.hasFocus || !activity.viewModel.selectedSomethingCar) {
                activity.viewModel.performSearchCar(
                    value = value,
                    debounce = true,
                )
            }
        }
    }

    private class UiStateCollector(private val activity: RegistrationDgCarModelActivity) : FlowCollector<CarModelSection> {

        /**
         * EmptySection changes nothing; HiddenSection only re-shows the upload notice; the other
         * two sections render their payload.
         */
        override suspend fun emit(value: CarModelSection) {
            when (value) {
                CarModelSection.EmptySection -> return
                CarModelSection.HiddenSection -> activity.addUploadNoticeView()
                is CarModelSection.ContactSection -> activity.showContactDescription(value)
                is CarModelSection.GuideSection -> activity.showDocumentGuides(value)
            }
        }

    }

    /**
     * Selects only the description slice, so the distinctUntilChanged after it drops updates where
     * only other fields changed.
     */
    private class DescriptionStateLambda : suspend (CarModelUiState) -> CarModelSection {
        override suspend fun invoke(state: CarModelUiState): CarModelSection {
            return state.descriptionUiState
        }
    }

    private class LifecycleWatchCoroutine(
        private val lifecycleOwner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgCarModelActivity,
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {

            // The block starts each time the owner reaches the given state and is cancelled when
            // it drops below; collectLatest also cancels an unfinished adapter update when a newer
            // list arrives.
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                activity.viewModel.document.collectLatest(DocumentRemarksCollector(activity))
            }
        }
    }

    private class DocumentRemarksCollector(private val activity: RegistrationDgCarModelActivity) : suspend (List<DocumentModel>?) -> Unit {

        override suspend fun invoke(value: List<DocumentModel>?) {
            // A null list leaves the adapter's current documents in place.
            value?.let { activity.documentRemarkAdapter.setDocument(it) }
        }
    }


    override fun getViewBinding(): View {
        binding = ActivityRegistrationDgCarModelBinding.inflate(LayoutInflater.from(this))
        return binding.root
    }

    private fun addUploadNoticeView() {
        binding.toolbar.layoutUploadNotice.visibility = View.VISIBLE
    }

    /**
     * Setup runs in this order; the upload notice is made visible at the end whatever the
     * description section later emits.
     */
    override fun initViews() {

        // bottom nav bar
        setupSaveButton()
        setupExitButton()

        // document guide
        setDocumentMode()

        // car inufo
        setupDocumentEntry()
        setupLocalInformation()

        // car info
        setupInputFieldState()

        // initialize view
        initSearchResultView()
        addUploadNoticeView()
    }

    /**
     * Launches three coroutines, each one repeating its collection while the activity is at least
     * STARTED.
     */
    override fun repeatOnCreate() {
        super.repeatOnCreate()

        // Feeds document lists into the remarks adapter.
        lifecycleScope.launch(block = LifecycleWatchCoroutine(
            lifecycleOwner = this@RegistrationDgCarModelActivity,
            state = Lifecycle.State.STARTED,
            activity = this@RegistrationDgCarModelActivity
        ))

        // Holds the UI-state, search and error collectors.
        lifecycleScope.launch(block = LifecycleUiStateCoroutine(
            this@RegistrationDgCarModelActivity,
            Lifecycle.State.STARTED,
            this@RegistrationDgCarModelActivity
        ))

        lifecycleScope.launch(block = LifecycleResponseMessageCoroutine(
            this@RegistrationDgCarModelActivity,
            Lifecycle.State.STARTED,
            this@RegistrationDgCarModelActivity
        ))
    }

    private class EngineTypeStateMapper : suspend (CarModelUiState) -> CarModelUiState.EngineTypeState? {
        override suspend fun invoke(state: CarModelUiState): CarModelUiState.EngineTypeState? {
            return state.engineTypeState
        }
    }

    private class EngineTypeStateEmitter(
        private val activity: RegistrationDgCarModelActivity
    ) : FlowCollector<CarModelUiState.EngineTypeState?> {

        /**
         * A null state passes null for both the title and the list.
         */
        override suspend fun emit(value: CarModelUiState.EngineTypeState?) {
            activity.setDefaultEngineType(
                getDefaultEngineTypeTitle = value?.currentEngineType,
                emitList = value?.engineTypeList
            )
        }
    }

    private class LifecycleUiStateCoroutine(
        private val lifecycleOwner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgCarModelActivity,
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {

            // All launches below are children of this block, so stopping the activity cancels
            // every one of them together and starting it again relaunches them.
            lifecycleOwner.lifecycle.repeatOnLifecycle(state) {

                // each flow is collected in its own child coroutine so none blocks the others
                launch {
                    // mapLatest cancels a slow selector if a newer state arrives; the selectors
                    // here just return a field, so in practice each state maps straight through.
                    activity.viewModel.uiState
                        .mapLatest(DescriptionStateLambda())
                        .distinctUntilChanged()
                        .collect(UiStateCollector(activity))
                }

                launch {
                    activity.viewModel.uiState
                        .mapLatest(EngineTypeStateMapper())
                        .distinctUntilChanged()
                        .collect(EngineTypeStateEmitter(activity))
                }

                launch {
                    activity.viewModel.uiState
                        .mapLatest(EditableStateLambda())
                        .distinctUntilChanged()
                        .collect(EditableToggleCollector(activity))
                }

                launch {
                    // Each distinct evaluated error state is stored in hasAllInfo before the
                    // progress bar visibility is recomputed, so that recomputation sees the new
                    // value.
                    activity.viewModel.isCarInfoViewProblem
                        .evaluate(RegistrationDgCarModelVm.ErrorBoxEvaluator)
                        .distinctUntilChanged()
                        .collectLatest { errorStates ->
                            activity.viewModel.hasAllInfo = errorStates
                            activity.setVisibilityProtogressBar()
                        }
                }

                launch {
                    activity.viewModel.uiState
                        .mapLatest(IsRegisterAvailableStateLambda())
                        .distinctUntilChanged()
                        .collect(IsRegisterAvailableCollector(activity))
                }

                // Each time the block restarts, a new text listener is registered and it is removed
                // when the block ends. A null Editable
                // posts an empty query, and surrounding whitespace is trimmed before posting.
                launch {
                    val watcher = activity.binding.carMakerSearchView.doAfterTextChanged { editable ->
                        activity.viewModel.postSearchQuery(editable?.toString()?.trim() ?: "")
                    }
                    try {
                        awaitCancellation()
                    } finally {
                        activity.binding.carMakerSearchView.removeTextChangedListener(watcher)
                    }
                }

                launch {
                    // Focus events are collected without distinctUntilChanged, so each emission,
                    // even a repeat, scrolls and updates the view model again.
                    activity.viewModel.searchCarFocusUiState
                        .collect(SearchFocusCollector(activity))
                }

                launch {
                    // Only a change in the query text reaches SearchQueryCollector; other changes
                    // to the search state are dropped.
                    activity.viewModel.searchQueryUiState
                        .mapLatest(SearchQueryStateMapper())
                        .distinctUntilChanged()
                        .collect(SearchQueryCollector(activity))
                }
            }
        }
    }

    override fun onStop() {
        // The keyboard is hidden with no delay before the base onStop runs.
        hideKeyboard(delay = 0)
        super.onStop()
    }

    private fun initSearchResultView() {
        // The Compose result card forwards a picked item to onSearchResultItemSelected; the margin
        // and the popup offset are both 6.
        binding.searchCarResultView.setContent {
            CarSearchResultCard(
                onItemSelected = { bodyInfo -> onSearchResultItemSelected(bodyInfo) },
                margin = 6,
                popupOffsetY = 6,
            )
        }
    }

    private class IsRegisterAvailableStateLambda : suspend (CarModelUiState) -> Boolean {
        override suspend fun invoke(state: CarModelUiState): Boolean {
            return state.isRegisterAvailable
        }
    }

    private class IsRegisterAvailableCollector(
        private val activity: RegistrationDgCarModelActivity
    ) : FlowCollector<Boolean> {

        /**
         * When registering is available, the button update uses its default argument; when it is
         * not, it passes true.
         */
        override suspend fun emit(value: Boolean) {
            when (value) {
                true -> activity.updateRegisterBtnUi()
                else -> activity.updateRegisterBtnUi(true)
            }
        }
    }

    private class SearchQueryStateMapper : suspend (SearchQueryUiState) -> String {
        override suspend fun invoke(state: SearchQueryUiState): String {
            return state.searchQuery
        }
    }

    private class EditableStateLambda : suspend (CarModelUiState) -> Boolean? {
        override suspend fun invoke(state: CarModelUiState): Boolean? {
            return state.isEditable
        }
    }

    private class EditableToggleCollector(private val activity: RegistrationDgCarModelActivity) : FlowCollector<Boolean?> {
        override suspend fun emit(value: Boolean?) {
            // A null editable flag leaves every view unchanged. Otherwise one flag sets the radio
            // options, the save button, the three text fields and the search view together, and
            // document-approved mode is its inverse.
            value?.let {
                // Only direct children of the radio group have their clickability changed.
                for (index in 0 until activity.binding.iVRDRadioG.childCount) {
                    activity.binding.iVRDRadioG.getChildAt(index).isClickable = it
                }

                activity.setDocumentApprovedMode(!it)
                activity.binding.saveBtn.isVisible = it

                // registrationOff is the inverse of editable. For example, isEditable = false
                // turns it on for the maker, model and plate fields and hides the save button.
                activity.binding.carMakerET.registrationOff = !it
                activity.binding.carModelET.registrationOff = !it
                activity.binding.plateNoET.registrationOff = !it

                activity.binding.carMakerSearchView.isEditable = it
            }
        }
    }

}
