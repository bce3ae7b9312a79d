/*
 * Texts, button labels and callbacks read by RideReservationDialog; onlyOK leaves a single OK
 * button, and onlyPickUpName shows only the pickup name.
 */
package io.cyvenor.tada.driver.ui.dialog

data class ReservationDialogModel(
    val title: CharSequence,
    val message: CharSequence? = null,
    val supportText: CharSequence? = null,
    val negativeButtonText: String? = null,
    val negativeListener: (() -> Unit)? = null,
    val positiveButtonText: String? = null,
    val positiveListener: (() -> Unit)? = null,
    val onlyOK: Boolean = false,
    val onlyPickUpName: Boolean = false
)
