/*
 * Mirrors an OnlineState flow onto the driving screen's toolbar, applying each emitted value as
 * the auto-dispatch toggle state.
 */
package io.cyvenor.tada.driver.ui.driving

import app.messageview.OnlineState
import kotlinx.coroutines.flow.FlowCollector

class AutoDispatchCollector(private val activity: DrivingActivity) : FlowCollector<OnlineState> {
	override suspend fun emit(value: OnlineState) {
		activity.binding.slideLayout.toolbar.toggleAutoDispatchState(value)
	}
}
