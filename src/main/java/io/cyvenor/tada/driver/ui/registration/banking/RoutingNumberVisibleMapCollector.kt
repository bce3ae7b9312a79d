/*
 * Forwards each received value's bankRoutingNumberVisible flag to the wrapped Boolean collector; a
 * value that is not a BankingUiState throws ClassCastException.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.FlowCollector

internal class RoutingNumberVisibleMapCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        return collector.emit((value as BankingUiState).bankRoutingNumberVisible)
    }
}
