/*
 * Ties AddressDisabledUiStateCollector to the owner's lifecycle.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleAddressDisabledObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend fun observe() {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below state, restarts
        // it when state is reached again, and suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            AddressDisabledUiStateCollector(activity).collect()
        }
    }
}
