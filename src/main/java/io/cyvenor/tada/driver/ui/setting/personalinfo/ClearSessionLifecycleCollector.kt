/*
 * Runs the session-clearing collection only while the owner is at least minState, cancelling it
 * below and restarting on return; suspends until destruction.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun ClearSessionLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    minState: Lifecycle.State,
    activity: PersonalInfoActivity
) {
    lifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
        ClearSessionCollector(activity)
    }
}
