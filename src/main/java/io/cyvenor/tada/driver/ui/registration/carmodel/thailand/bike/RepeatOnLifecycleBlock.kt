/*
 * Binds UI-state collection to the owner's lifecycle, building a new UiStateCollectorCoroutine
 * every time the block restarts.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Restarts [UiStateCollectorCoroutine] each time the owner's lifecycle reaches [state]. */
class RepeatOnLifecycleBlock(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    /**
     * Returns only once the lifecycle is destroyed or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectorCoroutine(activity).collect()
        }
    }
}
