/*
 * Collects ride status only while the owner's lifecycle is at least the given state, restarting
 * collection with a fresh block each time that state is reached again.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class RideStatusLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: DeliveryActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            RideStatusCollectorBlock(activity).collect()
        }
    }
}
