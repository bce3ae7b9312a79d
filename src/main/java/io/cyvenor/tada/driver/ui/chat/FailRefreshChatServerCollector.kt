/*
 * Each failRefreshChatServer value starts ConnectChatCoroutine again; collectLatest cancels any
 * block still handling an earlier value.
 */
package io.cyvenor.tada.driver.ui.chat

import kotlinx.coroutines.flow.collectLatest

internal suspend fun FailRefreshChatServerCollector(activity: ChatActivity) =
    activity.viewModel.failRefreshChatServer.collectLatest {
        ConnectChatCoroutine(activity).run()
    }
