package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

// ordinal is used as the index into the uploaded file list
enum class TaxiDocumentPicture {
  /**
   * Reordering these entries shifts which file index each picture reads.
   */
  CarPictureFront,
  LicenseFront,
  VehicleRegistrationFront;

  companion object {
    private val fromOrdinalMapping = TaxiDocumentPicture.values().associateBy { it.ordinal }
    /**
     * Null for indexes outside 0..2.
     */
    fun fromIndex(value: Int) = fromOrdinalMapping[value]
  }
}
