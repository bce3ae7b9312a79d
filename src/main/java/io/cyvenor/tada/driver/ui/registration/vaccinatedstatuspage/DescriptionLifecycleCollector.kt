/*
 * Collects document descriptions only while the owner is at least the given state, and cancels
 * when it drops below.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class DescriptionLifecycleCollector(private val owner: LifecycleOwner,
                                             private val state: Lifecycle.State,
                                             private val activity: RegistrationDgVaccinatedStatusActivity) {
    suspend fun collect() {
        // This suspends until the lifecycle is destroyed, so callers must launch it in its own
        // coroutine.
        owner.lifecycle.repeatOnLifecycle(state) {
            DescriptionCollectorBlock(activity).collect()
        }
    }
}
