/*
 * Opens the wallet; true selects the deeplink intent instead of the plain one.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

data class ToWallet(
    val checkTopRedirectAndGo: Boolean
): Effect
