/*
 * Ties UI-state collection to a lifecycle: a new UiStateCollector starts each time the owner
 * reaches the given state and is cancelled when it drops below.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs [UiStateCollector] each time the lifecycle of [lifecycleOwner] reaches [state].
 */
class RepeatOnLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationCarModelActivity
) {
    /**
     * Suspends until the owner's lifecycle is destroyed.
     */
    suspend fun collect() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).collect()
        }
    }
}
