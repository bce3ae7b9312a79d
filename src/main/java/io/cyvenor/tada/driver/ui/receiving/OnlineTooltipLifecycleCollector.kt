/*
 * Starts a new OnlineTooltipCollector each time the owner's lifecycle rises to minState and
 * cancels it when the lifecycle falls below, so online tooltip updates reach the activity only in
 * that window.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class OnlineTooltipLifecycleCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val activity: ReceivingActivity
) {
  suspend fun collect() {
    owner.lifecycle.repeatOnLifecycle(minState) {
      OnlineTooltipCollector(activity).collect()
    }
  }
}
