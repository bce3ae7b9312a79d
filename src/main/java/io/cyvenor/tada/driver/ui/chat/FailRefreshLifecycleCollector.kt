/*
 * Restarts FailRefreshChatServerCollector each time the lifecycle reaches state, cancels it when
 * the lifecycle drops below, and suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FailRefreshLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ChatActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    FailRefreshChatServerCollector(activity)
}
