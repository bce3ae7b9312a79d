/*
 * Holds whether the banned sheet is visible, plus an optional region and city.
 */
package io.cyvenor.tada.driver.ui.login

data class BannedBottomSheetState(
    val isVisible: Boolean,
    val region: String?,
    val city: String?
)
