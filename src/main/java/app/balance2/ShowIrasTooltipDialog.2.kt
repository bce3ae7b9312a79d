package app.balance2

/**
 * Implements WalletSideEffect directly, so DialogEffect handlers never receive it.
 */
data class ShowIrasTooltipDialog(
    val irasTooltipDialogState: IrasTooltipDialogState,
) : WalletSideEffect
