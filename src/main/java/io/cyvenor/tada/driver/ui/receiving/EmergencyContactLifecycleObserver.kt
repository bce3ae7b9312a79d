/*
 * Runs the emergency contact collector only while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun emergencyContactLifecycleObserver(owner: LifecycleOwner, minState: Lifecycle.State, activity: ReceivingActivity) {
    // Collection is cancelled when the lifecycle drops below minState and starts again from
    // scratch on re-entry.
    owner.lifecycle.repeatOnLifecycle(minState) {
        emergencyContactCollector(activity)
    }
}
