/*
 * Holds tooltip description text, the opt-in state and a language string.
 */
package app.balance2

import io.cyvenor.tada.driver.ui.wallet.IrasOptInState

data class IrasTooltipDialogState(
    val desc: String,
    val irasOptInState: IrasOptInState,
    val language: String,
)
