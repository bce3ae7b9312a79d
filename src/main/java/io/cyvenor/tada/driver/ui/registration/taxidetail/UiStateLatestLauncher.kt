/*
 * Restarts the engine type collection each time the owner's lifecycle reaches the given state, and
 * cancels it when the lifecycle falls back below that state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UiStateLatestLauncher(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationDgTaxiDetailActivity,
) {
    suspend fun start() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateLatestCollector(activity).start()
        }
    }
}
