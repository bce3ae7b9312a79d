package io.cyvenor.tada.driver.ui.registration.vti

import io.cyvenor.tada.driver.ui.registration.RegistrationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegistrationVtiViewModel {
    /**
     * Emits the expiryDate of every upstream state, including repeats.
     */
    class ExpiryDateFlow(private val source: Flow<RegistrationState>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(ExpiryDateCollector(collector))
    }

    class ExpiryDateCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
        /**
         * The cast throws ClassCastException for any value that is not a RegistrationState, which
         * is what ExpiryDateFlow supplies.
         */
        override suspend fun emit(value: T) = collector.emit((value as RegistrationState).expiryDate)
    }
}
