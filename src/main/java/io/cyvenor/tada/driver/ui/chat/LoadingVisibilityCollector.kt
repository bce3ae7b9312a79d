/*
 * Passes each emitted Boolean straight to DotsOverlay.applyVisible for the activity, toggling the
 * dots loading overlay.
 */
package io.cyvenor.tada.driver.ui.chat

import kotlinx.coroutines.flow.FlowCollector
import app.messageview.DotsOverlay

internal class LoadingVisibilityCollector(
    private val activity: ChatActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        DotsOverlay.applyVisible(activity, value)
    }
}
