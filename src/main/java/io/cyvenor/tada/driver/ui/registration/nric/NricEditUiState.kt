/*
 * Holds edit-screen state: nricNumber starts empty and off starts false.
 */
package io.cyvenor.tada.driver.ui.registration.nric

data class NricEditUiState(
    val nricNumber: String = "",
    val off: Boolean = false
)
