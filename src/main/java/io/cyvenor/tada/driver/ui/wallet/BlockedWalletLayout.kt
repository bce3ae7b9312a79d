/*
 * Pairs a visibility flag with the WalletEvent to emit on click.
 */
package io.cyvenor.tada.driver.ui.wallet

data class BlockedWalletLayout(
    val isVisible: Boolean,
    val onClickedUiEvent: WalletEvent,
)
