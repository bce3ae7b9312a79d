package io.cyvenor.tada.driver.ui.wallet

/**
 * Passed into the Compose top-up screen; copies the given text and reports the copy click.
 */
class CopyTextAction(private val activity: WalletActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        // Copies first, then notifies the view-model of the click.
        activity.copyToClipboard(value)
        activity.viewModel.onCopyButtonClicked()
    }
}
