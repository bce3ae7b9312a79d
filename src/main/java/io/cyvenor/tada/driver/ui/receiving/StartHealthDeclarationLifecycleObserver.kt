/*
 * Runs the health declaration starter collector only while the owner's lifecycle is at least
 * minState, restarting it on each return to that state.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun startHealthDeclarationLifecycleObserver(owner: LifecycleOwner, minState: Lifecycle.State, activity: ReceivingActivity) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        startHealthDeclarationCollector(activity)
    }
}
