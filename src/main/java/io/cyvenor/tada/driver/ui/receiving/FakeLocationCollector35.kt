/*
 * Collects fake-location events only while the owner's lifecycle is at least the given state, and
 * restarts collection each time the lifecycle re-enters that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun fakeLocationCollector35(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        fakeLocationFlowCollector(activity)
    }
}
