/*
 * Derives view flags from a CarDetailsUiState: whether fixed-length fields show a hint or an
 * error, which spinner row matches a stored value, and whether saving is allowed. Each function
 * only reads the state and returns a fresh value, so they can be called in any order after a state
 * change.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import app.util2.isNotNullNorBlank

fun CarDetailsUiState.getVehicleIdentificationEditShowHint(): Boolean {
  if (vehicleIdentificationEditDisabled) return false // don't show hint if disabled

  return vehicleIdentificationEdit.isBlank()
}

fun CarDetailsUiState.getVehicleIdentificationEditShowError(): Boolean {
  if (vehicleIdentificationEditDisabled) return false // don't show error if disabled

  // A blank field takes the hint path instead, so it never shows an error as well.
  if (vehicleIdentificationEdit.isBlank()) return false

  // Error only for a partly filled field
  return vehicleIdentificationEdit.length != vehicleIdentificationEditMaxLength
}

fun CarDetailsUiState.getCarModelYearEditShowHint(): Boolean {
  if (carModelYearEditDisabled) return false // don't show hint if disabled

  return carModelYearEdit.isBlank()
}

/**
 * If carModelYearEditMaxLength were 4, "20" would show an error, "2024" none, and "" the hint.
 */
fun CarDetailsUiState.getCarModelYearEditShowError(): Boolean {
  if (carModelYearEditDisabled) return false // don't show error if disabled

  if (carModelYearEdit.isBlank()) return false

  // Error only for a partly filled field
  return carModelYearEdit.length != carModelYearEditMaxLength
}

fun CarDetailsUiState.getOwnershipStatusSpinnerSelectionPosition(): Int {
  if (ownershipStatus == null) return 0

  val list = ownershipStatusSpinnerList
  // Matches on the second element of each pair, so the stored value must equal that element.
  val pairPosition = list.indexOfFirst {
    it.second == ownershipStatus
  }
  // indexOfFirst gives -1 when nothing matches, and clamping to 0 selects the first row, the same
  // as an unset value.
  return maxOf(pairPosition, 0)
}

fun CarDetailsUiState.getPlateColourSpinnerSelectionPosition(): Int {
  if (plateColour.isBlank()) return 0

  val list = plateColourSpinnerList
  val pairPosition = list.indexOfFirst {
    it.second == plateColour
  }
  return maxOf(pairPosition, 0)
}

fun CarDetailsUiState.getProvinceSpinnerSelectionPosition(): Int {
  if (province == null) return 0

  val list = provinceSpinnerList
  val pairPosition = list.indexOfFirst {
    it.second == province
  }
  return maxOf(pairPosition, 0)
}

fun CarDetailsUiState.getCarColourSpinnerSelectionPosition(): Int {
  if (carColour.isBlank()) return 0

  val list = carColourSpinnerList
  val pairPosition = list.indexOfFirst {
    it.second == carColour
  }
  return maxOf(pairPosition, 0)
}

fun CarDetailsUiState.isSaveButtonEnabled(): Boolean {

  // Both the front picture info and the state's own hasFile flag must report a file.
  val pictureReady = carPictureFrontFileUrlInfo?.hasFile == true && hasFile

  val carModelSelectReady = (expiryDateUiState.targetDate.isNotBlank() &&
      carMakerEdit.isNotBlank() &&
      carModelEdit.isNotBlank() &&
      carModelYearEdit.isNotNullNorBlank() &&
      carModelYearEdit.length == carModelYearEditMaxLength &&
      carColour.isNotBlank())

  val optionalReady = (licensePlateNumberEdit.isNotBlank() &&
      plateColour.isNotBlank() &&
      vehicleIdentificationEdit.isNotBlank() &&
      vehicleIdentificationEdit.length == vehicleIdentificationEditMaxLength)

  val documentsReady = (province != null &&
      ownershipStatus != null &&
      ownerNameEdit.isNotBlank() &&
      holderNameEdit.isNotBlank())

  // Engine type is required only while its field is visible: a hidden field passes, and a visible
  // one needs non-null, non-blank text.
  val bikeEngineInfoReady = (
      engineCcEdit.isNotBlank() &&
      engineMakeEdit.isNotBlank() &&
      (engineTypeUiState is EngineTypeViewState.HiddenState || (engineTypeUiState as? EngineTypeViewState.Visible)?.engineType.isNotNullNorBlank()))

  // All five groups must hold, so any blank or short required field keeps the button disabled.
  return pictureReady &&
      carModelSelectReady &&
      optionalReady &&
      documentsReady &&
      bikeEngineInfoReady
}
