/*
 * Wallet side effect carrying a top-up-blocked dialog state; toString drops the Navigation suffix
 * from its label.
 */
package app.balance2

data class ShowTopUpBlockedDialogNavigation(
    val topUpBlockedDialogState: TopUpBlockedDialogState,
) : WalletSideEffect {
    override fun toString(): String =
        "ShowTopUpBlockedDialog(topUpBlockedDialogState=$topUpBlockedDialogState)"
}
