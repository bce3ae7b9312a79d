/*
 * Derived checks on HourlyRentalUiState: which company is chosen, and whether every required field
 * is filled.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import app.checkbooking.RentalCompany

val HourlyRentalUiState.isTribecar: Boolean
    get() = rentalCompanyType == RentalCompany.TRIBECAR

/**
 * Blank strings fail, while colour and type only need to be non-null. Both image files are
 * required only for LUMENS.
 */
val HourlyRentalUiState.isFormValid: Boolean
    get() = !rentalCompany.isNullOrBlank() &&
            (rentalCompanyType != RentalCompany.LUMENS || (bookingConfirmationImage.hasFile && phDecalImage.hasFile)) &&
            carColour != null &&
            carType != null &&
            getStartDate != null &&
            getEndDate != null &&
            !carMaker.isNullOrBlank() &&
            !getCarModel.isNullOrBlank() &&
            !bookingConfirmationNumber.isNullOrBlank() &&
            !getVehiclePlateNumber.isNullOrBlank()
