/*
 * Runs ErrorMessageCollector only while the owner's lifecycle is at least minState;
 * repeatOnLifecycle cancels collection when the lifecycle drops below that state and restarts it
 * with a fresh collector when it returns.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ErrorMessageLifecycleCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: ReceivingActivity
) {
  suspend fun collect() {
    owner.lifecycle.repeatOnLifecycle(minState) {
      ErrorMessageCollector(activity).collect()
    }
  }
}
