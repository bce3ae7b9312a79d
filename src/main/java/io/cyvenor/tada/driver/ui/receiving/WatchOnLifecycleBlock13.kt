/*
 * Launches a coroutine that runs the activity's observeBlock13 each time the owner reaches the
 * given state, cancelling it when the lifecycle drops below that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.WatchOnLifecycleBlock13(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity
) {
    launch {
        owner.lifecycle.repeatOnLifecycle(state) { activity.observeBlock13() }
    }
}
