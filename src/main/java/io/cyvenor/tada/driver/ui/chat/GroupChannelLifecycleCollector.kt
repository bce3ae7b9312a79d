/*
 * Collects group channel values only while lifecycleOwner is at least in state, restarting
 * collection on each re-entry and suspending until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun GroupChannelLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: ChatActivity,
) = lifecycleOwner.lifecycle.repeatOnLifecycle(
    state,
) { GroupChannelCollector(activity) }
