/*
 * Collects mainViewModel's chat dialog events into a ChatDialogInfoHandler, cancelling unfinished
 * handling whenever a newer event arrives.
 */
package io.cyvenor.tada.driver.ui.delivery

import kotlinx.coroutines.flow.collectLatest

suspend fun DeliveryConfirmFormActivity.CreateChatDialogCollector() {
    mainViewModel.createChatDialogEvent.collectLatest(
        ChatDialogInfoHandler(this)
    )
}
