/*
 * Two kinds of document upload button: VehicleLogCard and Sub.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

enum class DocumentButtonType {
    VehicleLogCard, Sub
}
