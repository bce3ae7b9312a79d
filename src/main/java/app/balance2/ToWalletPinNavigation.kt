package app.balance2

import io.cyvenor.tada.driver.model.BalanceMeModel
import ui.balance.PinStatus

/**
 * Opens the wallet PIN screen with the wallet secret; the amount is set for a cash-out.
 */
data class ToWalletPinNavigation(
    val pinStatus: PinStatus,
    val balanceMeModel: BalanceMeModel?,
    val publicKey: String?,
    val token: String?,
    val amount: Double?,
) : WalletSideEffect {
    override fun toString(): String =
        "ToWalletConfirmPinActivity(pinStatus=$pinStatus, amount=$amount)"
}
