/*
 * Couples a row label with its form input and status.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

data class ListItem(
    val label: String,
    val type: RentalFormItem,
    val status: HourlyRentalStatus
)
