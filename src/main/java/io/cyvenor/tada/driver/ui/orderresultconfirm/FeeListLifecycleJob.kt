/*
 * Runs a fresh FeeListCollector each time the owner's lifecycle reaches state and cancels it when
 * the lifecycle drops below state. execute suspends until the lifecycle is destroyed, so callers
 * launch it in its own coroutine.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.models.Currency
import io.cyvenor.tada.driver.model.response.RideModel

class FeeListLifecycleJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: OrderResultConfirmActivity,
    private val ride: RideModel,
    private val currency: Currency
) {
    suspend fun execute() {
        owner.lifecycle.repeatOnLifecycle(state) {
            FeeListCollector(ride, activity, currency).execute()
        }
    }
}
