package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.applyOnce
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Small pieces of the car form's collectors: the maker text, the search view's live and
 * search-now queries, its focus state, the plate colour switch and the engine cc field.
 */
class CarMakerCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.carMakerEdit.applyOnce(value)
    }
}

/** A typed query searches live; once a car is picked and the view has no focus, nothing is searched. */
class CarSearchStateCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        if (activity.binding.carMakerSearchView.hasFocus.not() && activity.viewModel.selectedSomethingCar) return
        activity.viewModel.performSearchCar((value as? SearchState.Typing)?.query.orEmpty(), false)
    }
}

/** The search-now query is searched in full. */
class CarMakerSearchCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.viewModel.performSearchCar(value, true)
    }
}

/** The focus state passes unchanged. */
class SearchStateCoroutine : suspend (CarSearchFocus) -> CarSearchFocus {
    override suspend fun invoke(state: CarSearchFocus): CarSearchFocus = state
}

class PlateColourEnabledFlow(private val source: Flow<CarUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it.plateColourSpinnerEnabled) }
    }
}

class EngineCcTextCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.binding.engineCCEdit.applyOnce(value)
    }
}

/** The flag is the field's disabled state, which turns its registration mode off. */
class EngineCcRegistrationCollector(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.engineCCEdit.setRegistrationOff(value)
    }
}

class CarModelEditDisabledLambda : suspend (CarUiState) -> Boolean {
    override suspend fun invoke(state: CarUiState): Boolean = state.carModelEditDisabled
}

class PlateColourListFlow(private val source: Flow<CarUiState>) : Flow<List<Pair<String, String>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<String, String>>>) {
        source.collect { collector.emit(it.plateColourSpinnerList) }
    }
}
