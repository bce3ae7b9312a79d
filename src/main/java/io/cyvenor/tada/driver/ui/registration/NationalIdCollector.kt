package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each national id on to [downstream] as it is.
 */
class NationalIdCollector(private val downstream: FlowCollector<String>) : FlowCollector<String> {
    override suspend fun emit(value: String) = downstream.emit(value)
}
