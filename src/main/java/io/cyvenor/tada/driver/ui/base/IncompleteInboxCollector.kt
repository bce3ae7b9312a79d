/*
 * Feeds the drawer view model's incomplete inbox items into an InboxTutorialCollector for the
 * activity. Collection runs only while the owner's lifecycle is at least the given state. The call
 * suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import activity.BaseProgressActivity

internal suspend fun collectIncompleteInbox(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    handler: DrawerHandler,
    activity: BaseProgressActivity
) {
    owner.lifecycle.repeatOnLifecycle(state) {
        handler.drawerViewModel.incompleteInboxItems
            .collect(InboxTutorialCollector(activity))
    }
}
