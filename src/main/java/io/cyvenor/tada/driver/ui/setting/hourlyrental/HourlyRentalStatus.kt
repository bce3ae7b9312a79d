/*
 * Three states that an hourly rental list entry can carry.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

enum class HourlyRentalStatus {
    Enabled,
    Disabled,
    Approved
}
