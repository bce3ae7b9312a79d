/*
 * Two ways to present a status choice: as a Spinner or as a Radio group.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

enum class StatusViewType {
    Spinner, Radio
}
