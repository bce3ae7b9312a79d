/*
 * A string flow collector that ignores every emitted value, including null.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

object NoOpStringCollector : FlowCollector<String?> {
    override suspend fun emit(value: String?) {

    }

}
