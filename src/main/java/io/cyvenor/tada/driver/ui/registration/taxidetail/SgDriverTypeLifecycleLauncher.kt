/*
 * Runs SgDriverTypeStateCollector only while the lifecycle is at least the given state, cancelling
 * it below that state and restarting it on return.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.SgDriverTypeLifecycleLauncher(state: Lifecycle.State, activity: RegistrationDgTaxiDetailActivity) {
	lifecycle.repeatOnLifecycle(state =  state) {
		SgDriverTypeStateCollector(activity = activity)
	}
}
