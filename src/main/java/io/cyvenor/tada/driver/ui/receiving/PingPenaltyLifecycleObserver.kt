/*
 * Keeps the ping penalty collector running only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun pingPenaltyLifecycleObserver(owner: LifecycleOwner, minState: Lifecycle.State, activity: ReceivingActivity) {
    // Each return to minState starts a fresh collection, and this call suspends until the
    // lifecycle is destroyed.
    owner.lifecycle.repeatOnLifecycle(minState) {
        pingPenaltyCollector(activity)
    }
}
