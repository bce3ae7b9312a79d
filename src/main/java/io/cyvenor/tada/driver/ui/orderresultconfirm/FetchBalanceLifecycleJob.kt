/*
 * Restarts FetchBalanceCollector each time the owner's lifecycle reaches state and cancels it
 * below state. execute suspends until the lifecycle is destroyed, so callers launch it separately.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.model.response.RideModel

class FetchBalanceLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OrderResultConfirmActivity,
    private val ride: RideModel
) {
    suspend fun execute() {
        owner.lifecycle.repeatOnLifecycle(state) {
            FetchBalanceCollector(activity, ride).execute()
        }
    }
}
