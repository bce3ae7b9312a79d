/*
 * Maps string codes to licence types. fromValue returns null for a null or unrecognised string.
 */
package io.cyvenor.tada.driver.model

enum class DrivingLicenseType(val value: String) {
  Private("PRIVATE_DRIVING_LICENSE"),
  Public("PUBLIC_DRIVING_LICENSE");

  companion object {
    private val map: Map<String, DrivingLicenseType> = values().associateBy(DrivingLicenseType::value)

    fun fromValue(value: String?): DrivingLicenseType? {
      return map[value]
    }
  }
}
