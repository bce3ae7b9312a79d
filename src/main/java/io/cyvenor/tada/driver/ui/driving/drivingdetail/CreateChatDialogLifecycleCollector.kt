/*
 * Runs CollectCreateChatDialogEvent inside repeatOnLifecycle. Collection starts each time the
 * owner reaches the given state and is cancelled when the owner drops below it.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class CreateChatDialogLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: DrivingDetailActivity,
) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so collect() must run in
        // its own coroutine.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            with(CollectCreateChatDialogEvent(activity)) {
                collect()
            }
        }
    }
}
