/*
 * Runs ObserveUiStateCollector16 only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

public class ObserveViewModelWatchOnLifecycle16(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// The block is cancelled when the lifecycle drops below the state and restarted on
		// re-entry, and run suspends until the owner is destroyed.
		return this.owner.lifecycle.repeatOnLifecycle(state = this.state) {
			ObserveUiStateCollector16(activity = this@ObserveViewModelWatchOnLifecycle16.activity).run()
		}

	}
}
