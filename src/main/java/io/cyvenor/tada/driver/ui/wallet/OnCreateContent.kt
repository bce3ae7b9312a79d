package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable

/**
 * Compose content set on the wallet screen in onCreate.
 */
class OnCreateContent(private val activity: WalletActivity) {
    @Composable
    operator fun invoke() {
        // Delegates entirely to the activity's WalletScreen composable.
        activity.WalletScreen()
    }
}
