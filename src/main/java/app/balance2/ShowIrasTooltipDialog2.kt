/*
 * A wallet side effect that carries the state of the IRAS tooltip dialog.
 */
package app.balance2

data class ShowIrasTooltipDialog2(
    val irasTooltipDialogState: IrasTooltipDialogState,
) : WalletSideEffect
