/*
 * Collects ProxyPhoneLoadingCollector while the lifecycle is at least the given state. Collection
 * restarts each time the owner re-enters that state.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveViewModelLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: DrivingDetailActivity,
) {
    suspend fun collect() {
        // Suspends until the lifecycle is destroyed, so callers must launch collect() in a
        // separate coroutine.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            with(ProxyPhoneLoadingCollector(activity)) {
                collect()
            }
        }
    }
}
