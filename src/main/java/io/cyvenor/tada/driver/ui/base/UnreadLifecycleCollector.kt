/*
 * Collects the drawer view model's hasUnread flow into an UnreadStatusCollector. Collection runs
 * only while the owner's lifecycle is at least the given state, and restarts each time it returns
 * there.
 */
package io.cyvenor.tada.driver.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun collectUnreadLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    handler: DrawerHandler
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        handler.drawerViewModel.hasUnread
            .collect(UnreadStatusCollector(handler))
    }
}
