/*
 * While owner's lifecycle is at least state, invokes a TutorialClearCollector for this activity
 * with the repeating scope, cancelling it below state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ReceivingActivity.WatchOnLifecycleCoroutine(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        TutorialClearCollector(this@WatchOnLifecycleCoroutine)(this)
    }
}
