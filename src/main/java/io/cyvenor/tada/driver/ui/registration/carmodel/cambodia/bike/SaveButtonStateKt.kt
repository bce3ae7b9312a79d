/*
 * Decides whether saving is allowed by requiring every field and document check on the current
 * form state to pass at once.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

/**
 * horsePower must parse as an Int, so "150" passes while "150cc" or "" fail. A missing
 * VehiclePicture entry passes and only an explicit false blocks. The document matching
 * vehicleInformation must be flagged true, and an engine type is needed only while the spinner is
 * Visible.
 */
internal fun CarModelUiState.isSaveButtonEnabled(): Boolean =
    carMaker.isNotEmpty()
            && carModel.isNotEmpty()
            && carColor.isNotEmpty()
            && carPlate.isNotEmpty()
            && horsePower.toIntOrNull() != null
            && (carYear != null && carYear >= 0)
            && hasFile[DocumentType.VehiclePicture] != false
            && (vehicleInformation != VehicleInformationType.VehicleRegistrationCard || hasFile[DocumentType.VehicleIdentificationCard] == true)
            && (vehicleInformation != VehicleInformationType.RentalAgreement || hasFile[DocumentType.RentalAgreement] == true)
            && (engineTypeUiState !is SpinnerViewState.Visible || engineTypeUiState.engineType.isNotNullNorBlank())
