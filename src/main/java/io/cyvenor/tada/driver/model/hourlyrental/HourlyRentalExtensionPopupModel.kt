/*
 * The three possible popup states for an hourly rental extension: nothing, a toast, or an
 * extension that carries a rental id.
 */
package io.cyvenor.tada.driver.model.hourlyrental

sealed interface HourlyRentalExtensionPopupModel {
    object Empty : HourlyRentalExtensionPopupModel
    object Toast : HourlyRentalExtensionPopupModel
    data class Extension(val rentalId: String) : HourlyRentalExtensionPopupModel
}
