/*
 * Ties MVL error toast collection to the owner's lifecycle.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class MvlErrorLifecycleCollector(
	private val owner: LifecycleOwner,
	private val state: Lifecycle.State,
	private val activity: DrivingActivity
) {
	suspend fun collect() {
		// Cancels the block when the lifecycle drops below state, reruns it on return, and
		// suspends until the lifecycle is destroyed.
		owner.lifecycle.repeatOnLifecycle(state) {
			MvlErrorToastCollector(activity).collect()
		}
	}
}
