/*
 * Runs car-colour UI-state collection only while the owner's lifecycle is at least lifecycleState,
 * stopping it below that state and restarting it above.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class CarColorRepeatOnLifecycleObserver(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val activity: RegistrationTukTukDetailsActivity
) {
    /**
     * Suspends until the owner's lifecycle is destroyed.
     */
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(lifecycleState) {
            // A fresh collector is built on every restart.
            CarColorUiStateCollector(activity).collectUiState()
        }
    }
}
