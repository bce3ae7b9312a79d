/*
 * Collects tutorial info only while the owner's lifecycle is at least the given state, and
 * restarts collection each time the state is re-entered.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class TutorialInfoLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: ReceivingActivity
) {

    suspend fun collect() = owner.lifecycle.repeatOnLifecycle(state) {
        TutorialInfoCollector(activity).collect()
    }
}
