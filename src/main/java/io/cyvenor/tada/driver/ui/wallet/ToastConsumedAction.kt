package io.cyvenor.tada.driver.ui.wallet

/**
 * Notifies the view-model that the toast message has been consumed.
 */
class ToastConsumedAction(private val activity: WalletActivity) : () -> Unit {
    override fun invoke() {
        // Only forwards to the view-model and holds no state.
        activity.viewModel.onToastMessageConsumed()
    }
}
