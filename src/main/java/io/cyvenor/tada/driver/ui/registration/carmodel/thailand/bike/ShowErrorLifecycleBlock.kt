/*
 * Runs a new ShowErrorCollectorCoroutine each time the owner's lifecycle reaches state, cancelling
 * it when the lifecycle drops below.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ShowErrorLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    /**
     * Suspends until the lifecycle is destroyed.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            ShowErrorCollectorCoroutine(activity).collect()
        }
    }
}
