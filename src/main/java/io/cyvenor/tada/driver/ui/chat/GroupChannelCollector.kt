/*
 * Hands each groupChannel value to a new ChatManagerCoroutine; collectLatest cancels earlier
 * unfinished handling.
 */
package io.cyvenor.tada.driver.ui.chat

import kotlinx.coroutines.flow.collectLatest

internal suspend fun GroupChannelCollector(activity: ChatActivity) = activity.viewModel.groupChannel
    .collectLatest { ChatManagerCoroutine(activity).run(it) }
