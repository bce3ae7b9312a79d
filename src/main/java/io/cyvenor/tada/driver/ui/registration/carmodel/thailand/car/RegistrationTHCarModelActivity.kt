package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import ui.applyOnce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationTHCarModelActivity {

    private class DefaultCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val owner: ComponentActivity
    ) : () -> CreationExtras {
        /**
         * An explicit producer always wins. The activity's default extras are read only when no
         * producer was given, and they are fetched again on every call.
         */
        override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }

    private class VehicleIdentificationErrorFlow(
        private val uiStateFlow: Flow<CarUiState>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            // Cold flow: each collect starts a fresh collection of the upstream state flow.
            uiStateFlow.collect(VehicleIdentificationErrorMapper(collector))
        }
    }

    private class VehicleIdentificationErrorMapper(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<CarUiState> {
        override suspend fun emit(value: CarUiState) {
            // Emits one Boolean per upstream state with no deduplication, so repeated identical
            // states reach the collector each time.
            collector.emit(getVehicleIdentificationEditShowError(value))
        }
    }

    private class PlateNumberTextFlow(
        private val uiStateFlow: Flow<CarUiState>
    ) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            uiStateFlow.collect(PlateNumberTextMapper(collector))
        }
    }

    private class PlateNumberTextMapper(
        private val collector: FlowCollector<String>
    ) : FlowCollector<CarUiState> {
        override suspend fun emit(value: CarUiState) {
            collector.emit(value.vehicleIdentificationEdit)
        }
    }

    private class RegistrationOffCollector(
        private val activity: RegistrationTHCarModelActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            activity.binding.plateNumberEdit.setRegistrationOff(value)
        }
    }

    private class PlateNumberTextCollector(
        private val activity: RegistrationTHCarModelActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The binding is looked up on each emission, not captured when the collector is built.
            val view = activity.binding.plateNumberEdit
            applyOnce(view, value)
        }
    }
}
