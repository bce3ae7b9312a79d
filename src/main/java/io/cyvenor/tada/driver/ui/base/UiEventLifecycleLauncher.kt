/*
 * Restarts UI event collection each time the owner reaches the given state and cancels it when the
 * lifecycle falls below.
 */
package io.cyvenor.tada.driver.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import common.BaseProgressActivity

suspend fun UiEventLifecycleLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    handler: DrawerHandler,
    activity: BaseProgressActivity
) {
    // This call returns only after the lifecycle is destroyed, so the caller's coroutine should be
    // given over to it.
    owner.lifecycle.repeatOnLifecycle(
        state = state,
        block = { UiEventCollector(handler, activity) }
    )
}
