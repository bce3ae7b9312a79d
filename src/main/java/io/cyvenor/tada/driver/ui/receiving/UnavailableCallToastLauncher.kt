/*
 * Keeps the unavailable-call toast collection active only while owner's lifecycle is at least
 * state, cancelling it below that state and restarting it on return.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun UnavailableCallToastLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    UnavailableCallToastFlowCollect(activity)
}
