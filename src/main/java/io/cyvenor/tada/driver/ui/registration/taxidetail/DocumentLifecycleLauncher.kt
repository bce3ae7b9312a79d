/*
 * Runs DocumentCollector for the activity only while the lifecycle is at least the given state,
 * restarting it each time that state is reached again.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleOwner.DocumentLifecycleLauncher(state: Lifecycle.State, activity: RegistrationDgTaxiDetailActivity) {
	lifecycle.repeatOnLifecycle(state =  state) {
		DocumentCollector(activity = activity)
	}
}
