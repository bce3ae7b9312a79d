/*
 * Forwards every showUnavailableCallToast value to a MessageSnackbarCollector; the Nothing return
 * type means it ends only by cancellation.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.ui.chat.ChatActivity.MessageSnackbarCollector

internal suspend fun UnavailableCallToastCollector(activity: ChatActivity): Nothing =
    activity.viewModel.showUnavailableCallToast.collect(MessageSnackbarCollector(activity))
