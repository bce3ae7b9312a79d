/*
 * Mirrors each emitted loading flag onto the activity's dots overlay by passing it straight to
 * applyVisible.
 */
package io.cyvenor.tada.driver.ui.history

import kotlinx.coroutines.flow.FlowCollector
import app.messageview.DotsOverlay

internal class VisibilityCollector(
    private val activity: HistoryDetailActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(isLoading: Boolean) {
        DotsOverlay.applyVisible(activity, isLoading)
    }
}
