/*
 * Mirrors each emitted online flag onto the driving screen's toolbar toggle.
 */
package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.FlowCollector

class OnlineToggleCollector(
    private val activity: DrivingActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.slideLayout.toolbar.toggleOnlineState(value)
    }
}
