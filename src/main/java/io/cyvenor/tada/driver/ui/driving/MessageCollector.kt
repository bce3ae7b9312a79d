/*
 * Shows the ETA warning dialog for each emitted string. Empty strings are skipped, but
 * whitespace-only strings still pass.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

internal class MessageCollector(
    private val activity: DrivingActivity
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            activity.showEtaWarningDialog(value)
        }
    }
}
