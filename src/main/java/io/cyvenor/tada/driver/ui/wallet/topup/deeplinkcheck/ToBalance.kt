/*
 * Opens the balance screen and requests a top-up when the flag is true.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

data class ToBalance(
    val shouldTopUpOnDeeplink: Boolean
): Effect
