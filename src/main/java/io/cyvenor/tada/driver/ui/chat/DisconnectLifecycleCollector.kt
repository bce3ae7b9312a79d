/*
 * Starts DisconnectChatServerCollector whenever lifecycleOwner reaches state and cancels it below
 * that state, so disconnect events are handled only while the lifecycle is in that range.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun DisconnectLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ChatActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
    DisconnectChatServerCollector(activity)
}
