package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import carsearch.CarSearchResultState
import carsearch.CarSearchResultView
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.databinding.ActivityRegistrationDgVehicleDetailsBinding
import app.extension.hideKeyboard; import app.ui.hideKeyboard
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import theme.TadaDriverTheme
import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.cyvenor.tada.driver.ui.component.SearchUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest

@AndroidEntryPoint
class RegistrationDgVehicleDetailsActivity : Hilt_RegistrationDgVehicleDetailsActivity() {

    private lateinit var binding: ActivityRegistrationDgVehicleDetailsBinding

    private val viewModel: VehicleDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before both helpers run, since every collector reads it.
        binding = ActivityRegistrationDgVehicleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initEvents()
        observeViewModel()
    }

    private fun initEvents() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and restarted on start, so searches are not sent while the screen is not visible.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.carMakerSearchView.searchNowFlow.collect { query ->
                    viewModel.searchCarMaker(query)
                }
            }
        }
    }

    private fun observeViewModel() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every uiState emission reaches this collector, because map alone does not filter
                // out repeated plate values.
                viewModel.uiState.map { it.licensePlateNumber }.collect { plateData ->
                    if (binding.plateNoET.text == plateData.value) return@collect
                    binding.plateNoET.setText(plateData.value)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.carSearchState.resultViewState }.collect { resultState ->
                    if (resultState == CarSearchResultState.Hidden) {
                        hideKeyboard()
                    }
                    binding.searchCarResultView.setContent {
                        TadaDriverTheme {
                            // Results are only shown while the maker search field has focus
                            CarSearchResultView(
                                if (!binding.carMakerSearchView.hasFocus) CarSearchResultState.Hidden else resultState
                            )
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carState.collect { carState ->
                    binding.carSearchView.setCarState(carState)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null selections are dropped, so the view keeps its last choice.
                // distinctUntilChanged resets it only when the selection really changes, not on
                // every uiState emission.
                viewModel.uiState
                    .mapNotNull { it.ownershipStatusSelection }
                    .distinctUntilChanged()
                    .collect { ownershipStatusSelection ->
                        binding.ownershipStatusView.setSelection(ownershipStatusSelection)
                    }
            }
        }
    }

    private class SaveButtonTextMapCollector(
        private val collector: FlowCollector<String>
    ) : FlowCollector<VehicleDetailsUiState> {
        override suspend fun emit(value: VehicleDetailsUiState) {
            collector.emit(value.saveButtonText)
        }
    }

    // Maps each UI state to its save button text.
    private class SaveButtonTextFlow(
        private val upstream: Flow<VehicleDetailsUiState>
    ) : Flow<String> {
        /**
         * Each collect subscribes to upstream anew; no dedup is applied.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(SaveButtonTextMapCollector(collector))
        }
    }

    // Fills the seat capacity spinner with the labels of the given (label, value) pairs.
    private class SeatsCapacityCollector(
        private val activity: RegistrationDgVehicleDetailsActivity
    ) : FlowCollector<List<Pair<String, Int>>> {
        override suspend fun emit(value: List<Pair<String, Int>>) {
            // A new adapter replaces the old one on every emission; only labels are shown, so
            // spinner positions follow list order.
            activity.binding.carSeatsCapacitySpinner.adapter =
                activity.createSpinnerAdapter(value.map { it.first })
        }
    }

    private class FocusKeyboardLifecycleWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity
    ) {
        suspend fun watch() {
            // repeatOnLifecycle restarts this block each time the lifecycle reaches the given
            // state and cancels it when the lifecycle drops below; watch() suspends until the
            // owner is destroyed.
            owner.lifecycle.repeatOnLifecycle(state) {
                activity.binding.carMakerSearchView.focusAndKeyboardState
                    .mapLatest { (hasFocus, keyboardVisible) ->
                        hasFocus && keyboardVisible
                    }
                    .distinctUntilChanged()
                    .collect(object : FlowCollector<Boolean> {
                        override suspend fun emit(value: Boolean) {
                            activity.binding.tabSlideView.setHideTab(value)
                        }
                    })
            }
        }
    }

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

    private class SearchStateLifecycleWatcher(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationDgVehicleDetailsActivity
    ) {
        suspend fun watch() {
            owner.lifecycle.repeatOnLifecycle(state) {
                activity.binding.carMakerSearchView.liveSearchState
                    .collect(object : FlowCollector<SearchUiState> {
                        override suspend fun emit(value: SearchUiState) {
                            activity.binding.carMakerSearchEmptyText.visibility =
                                if (value == SearchUiState.Success()) View.VISIBLE else View.GONE
                        }
                    })
            }
        }
    }
}
