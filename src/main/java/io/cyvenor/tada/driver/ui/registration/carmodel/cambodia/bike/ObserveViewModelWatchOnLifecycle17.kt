/*
 * Runs ObserveUiStateCollector17 only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

public class ObserveViewModelWatchOnLifecycle17(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// Each re-entry into the state builds a new collector and subscribes to uiState again, and
		// run suspends until the owner is destroyed.
		return this.owner.lifecycle.repeatOnLifecycle(state = this.state) {
			ObserveUiStateCollector17(activity = this@ObserveViewModelWatchOnLifecycle17.activity).run()
		}

	}
}
