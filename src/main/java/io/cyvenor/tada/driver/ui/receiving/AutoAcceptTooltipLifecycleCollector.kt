/*
 * Collects auto-accept tooltip events only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class AutoAcceptTooltipLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {

    suspend fun collect() = owner.lifecycle.repeatOnLifecycle(state) {
        // A new collector starts each time the state is re-entered, and leaving the state cancels
        // it.
        AutoAcceptTooltipCollector(activity).collect()
    }
}
