/*
 * Passes drawer UI events to a ViewModelEventCollector, cancelling unfinished handling of an event
 * when a newer one arrives.
 */
package io.cyvenor.tada.driver.ui.base

import common.BaseProgressActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun UiEventCollector(
    handler: DrawerHandler,
    activity: BaseProgressActivity
) {
    handler.drawerViewModel.uiEvent.collectLatest(
        action = ViewModelEventCollector(handler, activity)
    )
}
