/*
 * Holds the collect message for a failed payment; CharSequence allows styled text.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

data class PaymentFailedUiEvent(
    val collectMessage: CharSequence,
)
