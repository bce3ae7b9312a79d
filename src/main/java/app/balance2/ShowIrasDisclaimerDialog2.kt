/*
 * A wallet side effect that carries the state of the IRAS disclaimer dialog.
 */
package app.balance2

data class ShowIrasDisclaimerDialog2(
    val irasDisclaimerDialogState: IrasDisclaimerDialogState,
) : WalletSideEffect
