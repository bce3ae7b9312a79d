/*
 * Passes the date picker visibility flag of each incoming UI state to the wrapped Boolean
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.FlowCollector

internal class DatePickerVisibilityFlowCollector<T>(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<T> {
    /**
     * Any value that is not a UI state throws ClassCastException here.
     */
    override suspend fun emit(value: T) =
        (value as RegistrationVaccinatedStatusUiState).vaccinatedDatePickerVisibility
            .let { collector.emit(it) }
}
