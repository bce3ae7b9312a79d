/*
 * Starts SecondUiStateCollector each time the owner's lifecycle reaches the given state and
 * cancels it when the lifecycle falls below that state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SecondUiStateLifecycleCollector(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val activity: RegistrationDgCarModelActivity) {
	/**
	 * repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller's coroutine stays
	 * busy until then.
	 */
	suspend fun collectUiState() {
		owner.lifecycle.repeatOnLifecycle(state) {
			SecondUiStateCollector(activity).collectUiState()
		}
	}
}
