/*
 * Ties the taxi company spinner collection to the owner's lifecycle: it runs while at least the
 * given state and restarts fresh after each return.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class UiStateLauncher(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationDgTaxiDetailActivity,
) {
    suspend fun start() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateFlowCollector(activity).start()
        }
    }
}
