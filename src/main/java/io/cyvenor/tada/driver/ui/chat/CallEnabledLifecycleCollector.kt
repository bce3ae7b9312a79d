/*
 * Runs CallEnabledCollector each time the owner's lifecycle reaches state, cancels it when the
 * lifecycle drops below, and suspends until destroyed.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CallEnabledLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ChatActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    CallEnabledCollector(activity)
}
