/*
 * Runs DisconnectChatCoroutine for each disconnectChatServer value; collectLatest cancels any
 * block still handling an earlier value.
 */
package io.cyvenor.tada.driver.ui.chat

import kotlinx.coroutines.flow.collectLatest

internal suspend fun DisconnectChatServerCollector(activity: ChatActivity) =
    activity.viewModel.disconnectChatServer.collectLatest {
        DisconnectChatCoroutine(activity).run()
    }
