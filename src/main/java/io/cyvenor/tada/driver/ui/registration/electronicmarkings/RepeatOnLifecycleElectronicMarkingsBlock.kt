package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs ElectronicMarkingsStateCollectBlock inside repeatOnLifecycle, starting it when the owner
 * reaches state and cancelling it below that state.
 */
class RepeatOnLifecycleElectronicMarkingsBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) {
    suspend fun collect() {
        // A new block is built on every restart; collect suspends until the lifecycle is
        // destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            ElectronicMarkingsStateCollectBlock(activity).collect()
        }
    }
}
