/*
 * Runs UiStateCollectBlock inside repeatOnLifecycle: collection starts when the owner reaches
 * state, is cancelled below it, restarts on return, and collect suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class RepeatOnLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectBlock(activity).collect()
        }
    }
}
