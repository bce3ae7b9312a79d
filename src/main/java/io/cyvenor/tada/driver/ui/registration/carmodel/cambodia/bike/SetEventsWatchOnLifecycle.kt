/*
 * Calls SetEventsFocusStateCollector for the activity only while the owner's lifecycle is at least
 * the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

public class SetEventsWatchOnLifecycle(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// The block is cancelled below the state and rerun with a new collector on each re-entry.
		return this.owner.lifecycle.repeatOnLifecycle(state = this.state) {
			SetEventsFocusStateCollector(activity = this@SetEventsWatchOnLifecycle.activity).invoke()
		}

	}
}
