/*
 * Passes each emitted Boolean to DotsOverlay.applyVisible for the activity, so the newest emission
 * sets the overlay's visibility.
 */
package io.cyvenor.tada.driver.ui.pelletor.detail

import kotlinx.coroutines.flow.FlowCollector
import app.messageview.DotsOverlay

internal class VisibilityCollector(
    private val activity: PelleTorDetailActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        DotsOverlay.applyVisible(activity, value)
    }
}
