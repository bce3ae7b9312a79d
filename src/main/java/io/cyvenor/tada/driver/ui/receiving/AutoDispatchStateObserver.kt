/*
 * Pushes each emitted auto-dispatch state into the activity's toolbar toggle, so the toolbar
 * follows the flow.
 */
package io.cyvenor.tada.driver.ui.receiving

import common.AutoDispatchState
import kotlinx.coroutines.flow.FlowCollector

internal class AutoDispatchStateObserver(
    private val activity: ReceivingActivity
) : FlowCollector<AutoDispatchState> {
    override suspend fun emit(value: AutoDispatchState) {
        activity.binding.toolbar.toggleAutoDispatchState(value)
    }
}
