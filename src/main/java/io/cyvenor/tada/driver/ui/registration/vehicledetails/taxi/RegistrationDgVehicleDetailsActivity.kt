package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class RegistrationDgVehicleDetailsActivity {

    /**
     * Suspends until the owner is destroyed. Collection stops whenever the lifecycle drops below
     * state and restarts on return, so the latest maker list is rendered again each time.
     */
    private suspend fun observeCarMaker(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.uiState
                .mapLatest { it.loadCarMakerListEvent }
                .distinctUntilChanged()
                .collect { makers ->
                    makers?.let {
                        // A null event is skipped, and the spinner keeps whatever it last
                        // rendered.
                        renderCarMakerOnSpinner(
                            it
                        )
                    }
                }
        }
    }

    private suspend fun observeFormEditable(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.uiState
                .mapLatest { it.isEdit }
                .distinctUntilChanged()
                .collect { isEditable ->
                    val editEnabled = isEditable.value ?: false
                    // editEnabled falls back to false when isEdit holds null.
                    binding.apply {

                        etCarMake.apply {
                            isEnabled = if (!editEnabled) editEnabled else editEnabled
                            alpha = if (editEnabled) 0.3f else .7f
                        }

                        etNoPlate.alpha = if (editEnabled) 0.3f else .7f
                        etNoPlate.setInputEnable(!editEnabled)
                        etVehicleDetailsSeatsOfCapacitySpinner.isEnabled = editEnabled
                        // The spinner's alpha follows the enabled flag set on the line above, so
                        // that flag must be assigned first.
                        if (etVehicleDetailsSeatsOfCapacitySpinner.isEnabled) {
                            etVehicleDetailsSeatsOfCapacitySpinner.alpha = 0.3f
                        } else {
                            etVehicleDetailsSeatsOfCapacitySpinner.alpha = 0.7f
                        }
                    }
                }
        }
    }

    private suspend fun observeSideEffects(owner: LifecycleOwner, state: Lifecycle.State) {
        owner.lifecycle.repeatOnLifecycle(state) {
            viewModel.uiState
                .mapLatest { uiState ->
                    uiState.messageResourceId?.run {
                        // A dialog is built only when the state carries a message resource.
                        // Otherwise null is passed on and nothing is shown.
                        SimpleDialogFragment(
                            message = getString(this),
                            positiveButton = getString(R.string.res_common_ok)
                        )
                    }
                }
                .distinctUntilChanged()
                .collect { dialog ->
                    dialog?.apply {
                        // The fixed tag is the name the dialog is registered under in the fragment
                        // manager.
                        show(
                            this@RegistrationDgVehicleDetailsActivity
                                .supportFragmentManager,
                            "TagVehicleDetailsDialog"
                        )
                        // The loading UI is hidden only on the path where a dialog is shown.
                        hideLoadingUi()
                    }

                }
        }
    }

    // Passes on only the non-null input field states.
    private class MappedUiStateFlow(
        private val state: Flow<CarSearchState.InputFieldViewState?>
    ) : Flow<CarSearchState.InputFieldViewState> {

        override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
            state.collect {
                it?.let { collector.emit(it) }
            }
        }
    }

    private class SaveButtonStateMapper(private val state: Flow<TaxiVehicleDetailsUiState>) :
        Flow<List<Pair<String, Int>>> {

        override suspend fun collect(collector: FlowCollector<List<Pair<String, Int>>>) {
            // Every upstream state emits its seat list, including repeats of the same list.
            state.collect {
                collector.emit(it.carSeatsCapacitySpinnerList)
            }
        }
    }

    // Passes on only the null input field states.
    private class MappedTitleTextFlow(
        private val state: Flow<CarSearchState.InputFieldViewState?>
    ) : Flow<CarSearchState.InputFieldViewState?> {

        override suspend fun collect(
            collector: FlowCollector<CarSearchState.InputFieldViewState?>
        ) {
            state.collect {
                if (it == null) {
                    collector.emit(it)
                }
            }
        }
    }
}
