package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.component.SearchUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class RegistrationDgVehicleDetailsActivity : BaseActivity<ActivityRegistrationDgVehicleDetailsBinding>() {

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
