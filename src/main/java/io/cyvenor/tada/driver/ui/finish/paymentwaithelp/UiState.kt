/*
 * Holds display texts and the two flags that the extension functions combine to pick the visible
 * payment button.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

data class UiState(
    val descText: CharSequence = "",
    val collectBtnText: CharSequence = "",
    val isPaymentProcessing: Boolean = false,
    val isCheckPaymentVisibleRegion: Boolean = false,
)
