/*
 * Applies every emitted online state, repeats included, to the toolbar's auto-dispatch indicator,
 * with no filtering or deduplication.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector
import app.messageview.OnlineState

internal class AutoDispatchStateCollector(private val activity: ReceivingActivity) :
    FlowCollector<OnlineState> {
    override suspend fun emit(onlineState: OnlineState) {
        activity.binding.toolbar.toggleAutoDispatchState(onlineState)
    }
}
