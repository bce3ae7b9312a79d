/*
 * Runs MaintenanceErrorCollector inside repeatOnLifecycle, so maintenance errors are collected
 * only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class MaintenanceErrorLifecycleCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: ReceivingActivity
) {
  /**
   * repeatOnLifecycle suspends until the lifecycle is destroyed, so this call needs its own
   * coroutine.
   */
  suspend fun collect() {
    owner.lifecycle.repeatOnLifecycle(minState) {
      MaintenanceErrorCollector(activity).collect()
    }
  }
}
