/*
 * Carries one flag, visible, that controls whether the expiry-check card is displayed.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

data class CheckVlExpiryDateUiModel(
    val visible: Boolean,
)
