/*
 * A wallet side effect that carries the state of the IRAS start-prefilling dialog.
 */
package app.balance2

data class ShowIrasStartPrefillingDialog2(
    val irasStartPrefillingDialogState: IrasStartPrefillingDialogState,
) : WalletSideEffect
