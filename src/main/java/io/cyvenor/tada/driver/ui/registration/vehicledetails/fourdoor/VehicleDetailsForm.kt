/*
 * Derives spinner positions, image and field visibility, and save-button enablement as extension
 * properties on VehicleDetailsUiState. Spinner positions fall back to 0 when nothing matches.
 * Hiding needs isEditable to be exactly false and the value to be absent. Photo checks index
 * hasFile by DocumentImageType ordinal.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import io.cyvenor.tada.driver.model.DocumentField

/**
 * A blank color gives 0, and so does a color matching no pair's second value, because the -1 from
 * indexOfFirst is raised to 0.
 */
val VehicleDetailsUiState.carColorSpinnerSelectionPosition: Int
    get() = selectedCarColor.takeIf { it.isNotBlank() }
        ?.let { carColor ->
            carColorSpinnerList.indexOfFirst { it.second == carColor }
                .coerceAtLeast(0)
        } ?: 0

/**
 * A null selection, or a type absent from the list, gives 0.
 */
val VehicleDetailsUiState.ownershipStatusSpinnerSelectionPosition: Int
    get() = selectedOwnershipType?.let { selectedOwnershipType ->
        ownershipStatusSpinnerList.indexOfFirst { it == selectedOwnershipType }
            .takeIf { i -> i >= 0 }
    } ?: 0

val VehicleDetailsUiState.carSeatsCapacitySpinnerSelectionPosition: Int
    get() {
        // When a search result is picked, its seat capacity picks the position; otherwise the
        // stored selectedCarSeatsPosition is used.
        return if (carSearchState.selectedSomething) {
            val selectedSeatCapacity = carSearchState
                .inputFieldViewState
                ?.selectedCarInfo
                ?.seatCapacity

            selectedSeatCapacity?.let { seatCapacity ->
                carSeatsCapacitySpinnerList
                    .indexOfFirst { it.second == seatCapacity }
                    .coerceAtLeast(0)
            } ?: 0
        } else {
            selectedCarSeatsPosition
        }
    }

/**
 * A state other than FourDoorPhotosData still reaches let with a null URL, so it is hidden too
 * when isEditable is false.
 */
val VehicleDetailsUiState.shouldHideAuthorisationLetterImage: Boolean
    get() = (imageUploadButtonUiState as? FourDoorPhotosState.FourDoorPhotosData)
        ?.authorisationLetterImageFileUrl
        .let { isEditable == false && (it == null || it.isBlank()) }

val VehicleDetailsUiState.shouldHideHireCarPermitImageFile: Boolean
    get() = (imageUploadButtonUiState as? FourDoorPhotosState.FourDoorPhotosData)
        ?.hireCarPermitImageFileUrl
        .let { isEditable == false && (it == null || it.isBlank()) }

val VehicleDetailsUiState.shouldHideHireCarPermitValidity: Boolean
    get() = isEditable == false && hireCarPermitDateState.targetDate.isBlank()

/**
 * A null hasFile list or a missing index keeps the image shown; only an explicit false hides it.
 */
val VehicleDetailsUiState.shouldHideLicenseFrontImageFile: Boolean
    get() = isEditable == false && hasFile?.getOrNull(DocumentImageType.LicenseFront.ordinal) == false

/**
 * Only the CarModel field can enable saving; every other documentField gives false.
 */
val VehicleDetailsUiState.isSaveButtonEnabled: Boolean
    get() { return when (documentField) {
        DocumentField.CarModel -> {
            if (carMaker.isNotEmpty() && carModel.isNotEmpty()) {
                // A null hasFile or a too-short list passes these photo checks, since only false
                // blocks saving.
                if (hasFile?.getOrNull(DocumentImageType.CarPictureFront.ordinal) == false) {
                    return false
                }

                if (hasFile?.getOrNull(DocumentImageType.LicenseFront.ordinal) == false) {
                    return false
                }

                if (hasFile?.getOrNull(DocumentImageType.VehicleRegistrationFront.ordinal) == false) {
                    return false
                }

                if (licenseExpiryDateState.targetDate.isEmpty()) {
                    return false
                }

                // Engine type is required only while its field is visible.
                if (engineTypeUiState is FourDoorFieldState.FourDoorFieldVisible) {
                    if (engineTypeUiState.engineType.isNullOrEmpty()) {
                        return false
                    }
                }

                // Requires a picked car with a seat capacity, then plate, color, a real ownership
                // choice and year; no seat capacity gives false.
                carSearchState
                    .inputFieldViewState
                    ?.selectedCarInfo
                    ?.seatCapacity
                    ?.let {
                        licensePlateNumber.value.isNotEmpty() &&
                                selectedCarColor.isNotEmpty() &&
                                selectedOwnershipType != null &&
                                selectedOwnershipType != OwnershipType.SELECT &&
                                carYear != null
                    }
                    ?: false

            } else {
                false
            }
        }

        else -> {
            false
        }
    }
}
