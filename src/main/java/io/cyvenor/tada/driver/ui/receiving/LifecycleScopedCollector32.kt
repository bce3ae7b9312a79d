/*
 * Runs DestinationBadgeCollector's collection only while the lifecycle is at least the given
 * state, and builds a new collector on each restart.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun lifecycleScopedCollector32(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        DestinationBadgeCollector(activity).collect()
    }
}
