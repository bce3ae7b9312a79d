/*
 * Runs StopWorkerEventCollector while owner's lifecycle is at least state, restarting it on each
 * return, and suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ReceivingActivity.WatchOnLifecycleStopWorkerCoroutine(owner: LifecycleOwner, state: Lifecycle.State) {
    owner.lifecycle.repeatOnLifecycle(state) {
        StopWorkerEventCollector()
    }
}
