/*
 * Uses repeatOnLifecycle to run its block whenever the owner's lifecycle is at least the given
 * state; invoke suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleWatchCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgPdvlOrTdvlActivity
) {

    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) { ContactDescriptionCollector(activity) }
    }
}
