package io.cyvenor.tada.driver.ui.wallet

/**
 * Opens the wing top-up deeplink and marks it as consumed.
 */
class TopUpConsumedHandler(private val activity: WalletActivity) {
    suspend operator fun invoke(deeplink: WingTopUpUiModel?) {
        // A null deeplink leaves the consumed flag untouched.
        if (deeplink == null) return
        activity.openDeeplink(deeplink.deeplinkUri, deeplink.marketUri)
        // This is marked consumed only after the deeplink has been opened.
        activity.viewModel.wingTopUpConsumed()
    }
}
