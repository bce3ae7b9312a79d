/*
 * Ties contact-description collection to the owner's lifecycle, so it runs only while the
 * lifecycle is at or above the given state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun RegistrationVehicleElectronicMarkingsActivity.WatchContactDescription(
    owner: LifecycleOwner,
    state: Lifecycle.State
) {
    // The block is cancelled when the lifecycle drops below state and restarted when it returns;
    // the call suspends until the owner is destroyed.
    owner.lifecycle.repeatOnLifecycle(state) { watchContactDescriptionBlock() }
}
