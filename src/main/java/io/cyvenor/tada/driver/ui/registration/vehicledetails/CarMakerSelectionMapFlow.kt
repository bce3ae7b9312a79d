package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState.InputFieldViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the made selections of the car search field; a cleared selection (null) is dropped. */
internal class CarMakerSelectionMapFlow(private val source: Flow<InputFieldViewState?>) : Flow<InputFieldViewState> {
    override suspend fun collect(collector: FlowCollector<InputFieldViewState>) {
        source.collect { if (it != null) collector.emit(it) }
    }
}
