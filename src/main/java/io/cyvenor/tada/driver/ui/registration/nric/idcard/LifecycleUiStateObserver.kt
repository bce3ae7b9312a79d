/*
 * Runs UiStateCollector for the activity while the owner's lifecycle is at least state.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class LifecycleUiStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationIdCardActivity
) {
    suspend fun observe() {
        // Below state the collector is cancelled and later recreated, so it must tolerate
        // restarts.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).collect()
        }
    }
}
