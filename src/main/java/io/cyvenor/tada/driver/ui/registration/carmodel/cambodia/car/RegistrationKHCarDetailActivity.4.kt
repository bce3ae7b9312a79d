/*
 * Pipes the view model's event flow and state flow into this registration screen's widgets. Each
 * state property is pulled out by a small mapper, passed through distinctUntilChanged and handed
 * to a collector that updates one view, and every pipeline runs in lifecycleScope. Events go
 * through a when-dispatch instead. The nested flows split a nullable search-result flow into its
 * null and non-null values, and the observer adapter compares equal by the function it wraps. The
 * extension functions below collect uiState under repeatOnLifecycle to open pickers, apply
 * editability and fill the model-year field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class RegistrationKHCarDetailActivity : BaseActivity<RegistrationKhCarDetailBinding>() {

    private val viewModel: CarSearchViewModel by viewModel()

    override fun setUpLogic(savedInstanceState: Bundle?) {
        // All observation starts here, so each state pipeline begins with whatever state the view
        // model holds when the screen is set up.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each launchIn starts its own coroutine in lifecycleScope, so the pipelines run
        // independently and end with that scope; calling this twice would attach every collector a
        // second time.
        viewModel.eventFlow.onEach(UiEventCollector(this)::emit).launchIn(lifecycleScope)
        // The save button is not deduplicated and is recomputed on every state emission.
        viewModel.state.onEach(SaveButtonStateCollector(this)::emit).launchIn(lifecycleScope)
        // filterNotNull drops states without a year picker state, so the date button keeps its
        // last value; equal picker states are then skipped.
        viewModel.state.map(CarYearStateMapper()).filterNotNull().distinctUntilChanged().onEach(
            ManufactureDateCollector(this)::emit).launchIn(lifecycleScope)
        // Pairing seats with isEditable re-renders on a change of either, e.g. (4, false) then (4,
        // true) passes distinctUntilChanged.
        viewModel.state.map(SeatsEditableMapper()).distinctUntilChanged()
            .onEach(SeatsSelectionCollector(this)::emit).launchIn(lifecycleScope)
        viewModel.state.map(CarColorEditableMapper()).distinctUntilChanged()
            .onEach(CarColorCollector(this)::emit).launchIn(lifecycleScope)
        viewModel.state.map(CarMakerMapper()).distinctUntilChanged().onEach(
            CarMakerTextCollector(this)::emit).launchIn(lifecycleScope)
        viewModel.state.map(CarModelMapper()).distinctUntilChanged().onEach(
            CarModelTextCollector(this)::emit).launchIn(lifecycleScope)
    }

    private inner class UiEventCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<CarSearchEvent> {

        override suspend fun emit(value: CarSearchEvent) {
            when (value) {
                // Dismiss needs no UI work here and is ignored.
                CarSearchEvent.Dismiss -> Unit
                CarSearchEvent.Retry -> activity.setupDescriptionView()
                is CarSearchEvent.Contact -> activity.showContactDescription(value)
                is CarSearchEvent.Guide -> activity.renderGuide(value)
            }
        }

    }

    private inner class SaveButtonStateCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<CarUiState> {

        override suspend fun emit(value: CarUiState) {
            activity.binding.saveBtn.isEnabled = isSaveButtonEnabled(value)
        }

    }

    private class CarYearStateMapper : suspend (CarUiState) -> DatePickerUiState? {

        override suspend fun invoke(state: CarUiState): DatePickerUiState? {
            return state.carYearUiState
        }

    }

    private inner class ManufactureDateCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<DatePickerUiState> {

        override suspend fun emit(value: DatePickerUiState) {
            activity.binding.manufactureDateBtn.updateUiState(value)
        }

    }

    private class SeatsEditableMapper : suspend (CarUiState) -> Pair<Int?, Boolean?> {

        override suspend fun invoke(state: CarUiState): Pair<Int?, Boolean?> {
            return state.numberOfSeats to state.isEditable
        }

    }

    private inner class SeatsSelectionCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<Pair<Int?, Boolean?>> {

        override suspend fun emit(value: Pair<Int?, Boolean?>) {
            val (seats, editable) = value
            // A null editable flag is treated as not editable.
            activity.updateCarSeatsSelection(seats, editable ?: false)
        }

    }

    private class CarColorEditableMapper : suspend (CarUiState) -> Pair<String?, Boolean?> {

        override suspend fun invoke(state: CarUiState): Pair<String?, Boolean?> {
            return state.carColor to state.isEditable
        }

    }

    private inner class CarColorCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<Pair<String?, Boolean?>> {

        override suspend fun emit(value: Pair<String?, Boolean?>) {
            val (carColor, editable) = value
            // As with seats, a null editable flag locks the colour field.
            activity.updateCarColour(carColor, editable ?: false)
        }

    }

    private class CarMakerMapper : suspend (CarUiState) -> String {

        override suspend fun invoke(state: CarUiState): String {
            return state.carMaker
        }

    }

    private inner class CarMakerTextCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Skip when the field already shows this text
            if (activity.binding.carMakerET.text == value) {
                return
            }

            activity.binding.carMakerET.text = value
        }

    }

    private class CarModelMapper : suspend (CarUiState) -> String {

        override suspend fun invoke(state: CarUiState): String {
            return state.carModel
        }

    }

    private inner class CarModelTextCollector(
        private val activity: RegistrationKHCarDetailActivity,
    ) : FlowCollector<String> {

        override suspend fun emit(value: String) {
            // Skip when the field already shows this text
            if (activity.binding.carModelET.text == value) {
                return
            }

            activity.binding.carModelET.text = value
        }

    }

    /** Passes on only the non-null values of the upstream flow. */
    internal class NonNullFlow(
        private val upstream: Flow<CarSearchResult.Value?>
    ) : Flow<CarSearchResult.Value> {

        override suspend fun collect(
            collector: FlowCollector<CarSearchResult.Value>
        ) {
            // Each collect call wraps the downstream collector anew, so each collection filters
            // independently.
            upstream.collect(NonNullCollector(collector))
        }

        private class NonNullCollector(
            private val collector: FlowCollector<CarSearchResult.Value>
        ) : FlowCollector<CarSearchResult.Value?> {

            override suspend fun emit(value: CarSearchResult.Value?) {
                // Nulls are dropped, and the others are forwarded in upstream order, e.g. [A,
                // null, B] gives [A, B].
                if (value != null) {
                    collector.emit(value)
                }
            }

        }

    }

    /** Observer that forwards to a function and compares equal by that function. */
    private class LiveDataObserverAdapter<T>(
        private val function: (T) -> Unit,
    ) : Observer<T>, FunctionAdapter {

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Any observer that is also a FunctionAdapter and wraps the same function counts as equal,
         * so a collection keyed by observers treats two adapters of one function as one entry.
         */
        override fun equals(other: Any?): Boolean {
            return if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
        }

        /**
         * Hashing by the function matches equals, so equal adapters land in the same hash bucket.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }

        override fun onChanged(value: T) {
            function.invoke(value)
        }

    }

    /** Passes on only the null values of the upstream flow. */
    internal class NullFlow(
        private val upstream: Flow<CarSearchResult.Value?>
    ) : Flow<CarSearchResult.Value?> {

        override suspend fun collect(
            collector: FlowCollector<CarSearchResult.Value?>
        ) {
            upstream.collect(NullCollector(collector))
        }

        private class NullCollector(
            private val collector: FlowCollector<CarSearchResult.Value?>
        ) : FlowCollector<CarSearchResult.Value?> {

            override suspend fun emit(value: CarSearchResult.Value?) {
                // Only nulls pass, e.g. [A, null, B, null] gives [null, null], which lets
                // downstream react to each empty result.
                if (value == null) {
                    collector.emit(value)
                }
            }

        }

    }

}

// Moved from RegistrationKHCarDetailActivity.kt: collectors of this other version (year picker, colour picker,
// edit access) that the screen never started.
private suspend fun RegistrationKHCarDetailActivity.observeUiState2(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    // The block starts when the lifecycle reaches state, is cancelled when it drops below, and
    // restarts on the next rise; the call suspends until the lifecycle is destroyed.
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        // With distinctUntilChanged, only a change in uiEvent gets through, so the same event
        // twice in a row is suppressed unless it is cleared between them.
        viewModel.uiState
            .mapLatest { it.uiEvent }
            .distinctUntilChanged()
            .collect { event ->
                if (event != null) {
                    when (event) {
                        CarEvent.OpenCarYearPicker -> {
                            // An empty year list shows a toast that quotes the field's current
                            // text, and the picker is not opened.
                            if (viewModel.uiState.value.carYearList.isEmpty()) {
                                CommonToast.show(this@observeUiState2, getString(R.string.toast_no_more_available_year, carDetailBinding.etModelYear.text))
                                // The event is cleared before leaving, so distinctUntilChanged
                                // lets this same event through again later.
                                viewModel.onEventFinish()
                                return@collect
                            }
                            manufactureDatePickerDialog.show(supportFragmentManager, "date_picker")
                        }
                        CarEvent.OpenCarColorPicker -> {
                            carColorPickerLauncher.launch(Unit)
                        }
                    }
                    // Clearing after every handled event resets uiEvent, so a repeat of the same
                    // event counts as a change.
                    viewModel.onEventFinish()
                }
            }
    }
}

private suspend fun RegistrationKHCarDetailActivity.observeUiState3(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .collect {
                // There is no deduplication, so editability is applied again on every uiState
                // emission, even when isEditable has not changed.
                editAccess.changeFragmentEditabilityByMode(it.isEditable)
            }
    }
}

private suspend fun RegistrationKHCarDetailActivity.observeUiState4(lifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        viewModel.uiState
            .mapLatest {
                // Pairing the index with the year text re-renders when either changes, even if the
                // text is the same.
                Pair(it.manufactureYearIndex, it.selectedCarYear)
            }
            .distinctUntilChanged()
            .collect {
                it.second.let { item ->
                    if (item.isEmpty()) {
                        // An empty selected year clears the field.
                        carDetailBinding.etModelYear.setText("")
                    } else {
                        carDetailBinding.etModelYear.setText(item, false)
                        // The cursor goes to the end of the text, e.g. "2019" puts the selection
                        // at 4.
                        carDetailBinding.etModelYear.setSelection(item.length)
                    }
                }
            }
    }
}
