/*
 * Starts a fresh distinct UI state collection job whenever the owner reaches the given lifecycle
 * state, and cancels that job when the owner falls below it.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

//수신한 flow 구독처리 내부
class LifecycleRepeatCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            DistinctUiStateCollectionJob(activity).collect()
        }
    }
}
