/*
 * Maps a flow of IdCardUiState onto its firstNameTHDisabled flag, acting as a hand-written map
 * operator.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FirstNameDisabledFlow2(private val source: Flow<IdCardUiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FirstNameDisabledMapper(collector))
    }

    class FirstNameDisabledMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<IdCardUiState> {
        /**
         * Every upstream state produces one emission, so equal flags in a row are passed on.
         */
        override suspend fun emit(value: IdCardUiState) = downstream.emit(value.firstNameTHDisabled)
    }
}
