/*
 * Wallet side effect carrying a top-up-disabled bottom modal state; equality compares that state,
 * and toString drops the Navigation suffix.
 */
package app.balance2

data class ShowTopUpDisabledBottomModalNavigation(
    val topUpDisabledBottomModalState: TopUpDisabledBottomModalState,
) : WalletSideEffect {
    override fun toString(): String =
        "ShowTopUpDisabledBottomModal(topUpDisabledBottomModalState=$topUpDisabledBottomModalState)"
}
