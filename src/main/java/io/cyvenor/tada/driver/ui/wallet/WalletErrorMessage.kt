package io.cyvenor.tada.driver.ui.wallet

/**
 * A snackbar message of the wallet screen; a label adds an action that only dismisses it.
 */
data class WalletErrorMessage(
    val message: String,
    val label: String? = null
)
