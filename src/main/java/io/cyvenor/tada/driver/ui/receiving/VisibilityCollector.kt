/*
 * Shows or hides the activity's dots overlay to match each emitted visibility flag.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.messageview.DotsOverlay
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(
    private val activity: ReceivingActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        DotsOverlay.applyVisible(activity, value)
    }

}
