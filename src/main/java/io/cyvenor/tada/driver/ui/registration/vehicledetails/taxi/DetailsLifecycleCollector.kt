/*
 * Runs TitleMappedCollector's collection for host only while owner's lifecycle is at least
 * activeState.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DetailsLifecycleCollector(
    owner: LifecycleOwner,
    activeState: Lifecycle.State,
    host: RegistrationDgVehicleDetailsActivity
) {
    // Suspends until owner is destroyed, and restarts the block on each re-entry.
    owner.lifecycle.repeatOnLifecycle(activeState) {
        TitleMappedCollector(host).collect()
    }
}
