/*
 * Forwards push messages to pushMessageHandler while the owner's lifecycle is at least minState.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun ReceivingActivity.collectPushMessage(
    owner: LifecycleOwner,
    minState: Lifecycle.State,
) {
    owner.lifecycle.repeatOnLifecycle(minState) {
        // If handling suspends, a newer message cancels the unfinished one.
        driverViewModel.pushMessage.collectLatest { pushMessageHandler(it) }
    }
}
