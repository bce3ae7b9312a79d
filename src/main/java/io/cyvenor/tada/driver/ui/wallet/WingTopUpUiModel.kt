/*
 * Holds two optional URIs for a top-up screen, both null by default.
 */
package io.cyvenor.tada.driver.ui.wallet

data class WingTopUpUiModel(
    val deeplinkUri: String? = null,
    val marketUri: String? = null
)
