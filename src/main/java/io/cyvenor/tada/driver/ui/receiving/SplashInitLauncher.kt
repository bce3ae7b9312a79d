/*
 * Runs splash-init collection while owner's lifecycle is at least state; each restart builds a
 * fresh SplashInitStateHandler.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun SplashInitLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ReceivingActivity,
) = owner.lifecycle.repeatOnLifecycle(state) {
    SplashInitCollect(activity)
}
