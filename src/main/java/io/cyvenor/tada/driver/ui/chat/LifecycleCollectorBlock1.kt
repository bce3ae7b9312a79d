/*
 * Creates a new ChatDialogEventCollector and collects with it each time the lifecycle reaches
 * state; leaving that state cancels the collection, and re-entering starts another.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun LifecycleCollectorBlock1(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ChatActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(
    state,
) { ChatDialogEventCollector(activity).collect() }
