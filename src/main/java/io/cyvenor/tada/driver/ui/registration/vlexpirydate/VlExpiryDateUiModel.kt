/*
 * Holds the expiry date string and edit flag, turning the string into a date through DateUtils.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import app.ui.DateUtils

data class VlExpiryDateUiModel(
    val editable: Boolean,
    val expiryDate: String
) {
    fun getExpiryDateTime() = DateUtils.getDateTime(expiryDate)
}
