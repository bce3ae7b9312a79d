/*
 * Derives screen decisions from TaxiVehicleDetailsUiState: whether saving is allowed, and which
 * position each spinner shows. Save enablement branches on documentField, so CarModel and
 * TaxiDetail each require their own fields, and any other value disables saving. The spinner
 * helpers fall back to position 0 when the current selection is missing or not found.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import driver.table.taxiTypeTable
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

fun TaxiVehicleDetailsUiState.isSaveButtonEnabled() : Boolean {
  // Without a document field there is nothing to validate, so saving stays disabled.
  val field = documentField ?: return false
  val selectedSeatCapacity = carSearchState.inputFieldViewState?.selectedCarInfo?.seatCapacity
  return when (field) {
    DocumentField.CarModel -> {
      if (carMaker.isEmpty() || carModel.isEmpty()) {
        return false
      }
      // hasFile is indexed by TaxiDocumentPicture ordinal, and only an explicit false blocks
      // saving. A null list, or an index past its end, gives null, which passes.
      if (carPictureVisibility &&
          hasFile?.getOrNull(TaxiDocumentPicture.CarPictureFront.ordinal) == false) {
        return false
      }
      if (licenseDocumentFrontPictureVisibility &&
          hasFile?.getOrNull(TaxiDocumentPicture.LicenseFront.ordinal) == false) {

        return false
      }
      if (vehicleRegistrationFrontPictureVisibility &&
          hasFile?.getOrNull(TaxiDocumentPicture.VehicleRegistrationFront.ordinal) == false) {
        return false
      }
      if (licenseExpiryDateState.targetDate.isEmpty()) {
        return false
      }

      // A hidden engine type imposes nothing, but a visible one needs a non-empty value.
      if (engineTypeUiState is VisibilityState.VisibleState &&
          (engineTypeUiState as VisibilityState.VisibleState).engineType.isNullOrEmpty()) {
        return false
      }

      val seatCapacity = carSearchState.inputFieldViewState?.selectedCarInfo?.seatCapacity ?: return false
      return if (licensePlateNumber.value.isEmpty() ||
          selectedCarColor.isEmpty() ||
          selectedOwnershipType == null ||
          selectedOwnershipType?.ordinal == 0 ||
          carYear == null) {
        false
      } else {
        true
      }
    }
    // Unlike CarModel, this branch skips the registration photo, color, ownership and year checks,
    // but it needs a taxi type.
    DocumentField.TaxiDetail -> {
      if (carMaker.isEmpty() || carModel.isEmpty()) {
        return false
      }
      if (carPictureVisibility &&
          hasFile?.getOrNull(TaxiDocumentPicture.CarPictureFront.ordinal) == false) {
        return false
      }
      if (licenseDocumentFrontPictureVisibility &&
          hasFile?.getOrNull(TaxiDocumentPicture.LicenseFront.ordinal) == false) {
        return false
      }
      if (engineTypeUiState is VisibilityState.VisibleState &&
          (engineTypeUiState as VisibilityState.VisibleState).engineType.isNullOrEmpty()) {
        return false
      }
      if (licenseExpiryDateState.targetDate.isEmpty()) {
        return false
      }
      val selectedTaxiType = selectedTaxiType ?: return false

      val seatCapacity = carSearchState.inputFieldViewState?.selectedCarInfo?.seatCapacity ?: return false

      if (licensePlateNumber.value.isEmpty()) {
        return false
      }

      return true
    }
    else -> false
  }
}

fun TaxiVehicleDetailsUiState.getCarColorSpinnerSelectionPosition() : Int{
  return if (selectedCarColor.isBlank()) {
    0
  } else {
    // A color not found in the list gives -1, which is coerced to position 0.
    carColorSpinnerList.indexOfFirst { it.second == selectedCarColor }.coerceAtLeast(0)
  }
}

fun TaxiVehicleDetailsUiState.getCarSeatsCapacitySpinnerSelectionPosition(): Int {

  // Without a car-search pick, the stored seats position is kept unchanged.
  if (!carSearchState.selectedSomething) {
    return selectedCarSeatsPosition
  }

  val selectedCarInfo = carSearchState.inputFieldViewState?.selectedCarInfo ?: return 0
  val seatCapacity = selectedCarInfo.seatCapacity ?: return 0
  // Compares the picked car's seat capacity with each pair's second value, and no match gives 0.
  return carSeatsCapacitySpinnerList.indexOfFirst {
    it.second ==
        seatCapacity
  }.coerceAtLeast(0)
}

fun TaxiVehicleDetailsUiState.getOwnershipStatusSpinnerSelectionPosition() =
    selectedOwnershipType?.let { type ->
      with(ownershipStatusSpinnerList.indexOfFirst { it === type }) {
        if (this < 0) 0 else this
      }
    } ?: 0

fun TaxiVehicleDetailsUiState.getSelectedTaxiTypePosition() : Int {
  // Shifted by one so that 0 means none: table index 2 becomes position 3, and a type not found
  // falls back to 0.
  return selectedTaxiType?.let { selectedTaxi ->
    taxiTypeTable(RegionConfiguration.HONGKONG).indexOf(selectedTaxi).takeIf { it >= 0 }?.inc()
  } ?: 0
}
