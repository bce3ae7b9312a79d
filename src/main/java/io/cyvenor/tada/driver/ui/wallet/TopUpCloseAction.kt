package io.cyvenor.tada.driver.ui.wallet

/**
 * Forwards the user closing the Compose top-up to the view-model.
 */
class TopUpCloseAction(private val activity: WalletActivity) : () -> Unit {
    override fun invoke() {
        // Does not close anything itself and only notifies the view-model.
        activity.viewModel.onTopUpTadaBalanceCloseButtonClicked()
    }
}
