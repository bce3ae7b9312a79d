/*
 * Runs ObserveUiStateCollector18 only while the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

public class ObserveViewModelWatchOnLifecycle18(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationKHBikeDetailActivity) {

	public suspend fun run() {
		// Leaving the state cancels the collection, re-entering starts a new one, and run returns
		// only when the owner is destroyed.
		return this.owner.lifecycle.repeatOnLifecycle(state = this.state) {
			ObserveUiStateCollector18(activity = this@ObserveViewModelWatchOnLifecycle18.activity).run()
		}

	}
}
