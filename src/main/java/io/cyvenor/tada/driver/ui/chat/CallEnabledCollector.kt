package io.cyvenor.tada.driver.ui.chat

// Collecting the state flow never completes; it only ends by cancellation.
internal suspend fun CallEnabledCollector(activity: ChatActivity): Nothing = activity.viewModel.isCallEnabled
    .collect(ButtonTintCollector(activity))
