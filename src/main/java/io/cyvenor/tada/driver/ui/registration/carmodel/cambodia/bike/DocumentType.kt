/*
 * Enumerates three document kinds: vehicle picture, identification card and rental agreement.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

enum class DocumentType {
    VehiclePicture,
    VehicleIdentificationCard,
    RentalAgreement
}
