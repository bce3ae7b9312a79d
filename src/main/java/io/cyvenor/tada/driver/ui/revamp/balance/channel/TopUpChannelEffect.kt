/*
 * One-off effects the top-up channel screen emits: open a deeplink, with an optional Play Store
 * address, or finish.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import app.mvi.UiEffect

sealed interface TopUpChannelEffect : UiEffect {
    data class OpenDeepLink(
        val uri: String,
        val playStoreUri: String?,
    ) : TopUpChannelEffect

    data object Finish : TopUpChannelEffect
}
