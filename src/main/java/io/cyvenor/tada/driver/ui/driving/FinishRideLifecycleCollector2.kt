/*
 * Wraps FinishRideFlowCollector in repeatOnLifecycle so it collects only while the owner is at
 * least minActiveState.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun FinishRideLifecycleCollector2(
	lifecycleOwner: LifecycleOwner,
	minActiveState: Lifecycle.State, activity: DrivingActivity
) {

	lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
		FinishRideFlowCollector(activity)
	}
}
