package io.cyvenor.tada.driver.ui.chat

/**
 * Runs until the calling coroutine is cancelled; nothing here ties it to the lifecycle.
 */
internal suspend fun UnavailableCallToastCollector(activity: ChatActivity) =
    activity.viewModel.showUnavailableCallToast.collect(MessageSnackbarCollector(activity))
