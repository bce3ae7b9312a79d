package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The search input field's state flows: [CarSearchInputFieldFlow] passes on only a selected field,
 * [MappedUiStateFlow] passes every value on unchanged.
 */
class CarSearchInputFieldFlow(
    private val source: Flow<CarSearchState.InputFieldViewState?>,
) : Flow<CarSearchState.InputFieldViewState> {
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState>) {
        source.collect { if (it != null) collector.emit(it) }
    }
}

class MappedUiStateFlow(
    private val source: Flow<CarSearchState.InputFieldViewState?>,
) : Flow<CarSearchState.InputFieldViewState?> {
    override suspend fun collect(collector: FlowCollector<CarSearchState.InputFieldViewState?>) {
        source.collect(collector)
    }
}

/** Whether the model-year field shows its error. */
class WatchedFlow21(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowErrorMapCollector(collector))
    }
}

/** Whether the model-year field shows its hint. */
class WatchedFlow20(private val source: Flow<CarDetailsUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ShowHintMapCollector(collector))
    }
}

class VehicleIdentificationFlow(private val source: Flow<CarDetailsUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { collector.emit(it.vehicleIdentificationEdit) }
    }
}
