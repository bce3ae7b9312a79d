/*
 * Maps integer status codes to driver states. fromValue returns IDLE for a null or unknown code,
 * so it never returns null.
 */
package io.cyvenor.tada.driver.model

enum class DriverStatus(val `value`: Int) {
  INUSE_WARNING(-160),
  PICKUP_WARNING(-140),
  RETURN_WARNING(-101),
  RETURN_ARRIVED(-5),
  RETURN(-1),
  IDLE(0),
  PICKUP(50),
  PICKUP_ARRIVED(55),
  INUSE(60),
  INUSEB2B(65);

  companion object {
    private val map: Map<Int?, DriverStatus> = values().associateBy(DriverStatus::value)

    fun fromValue(value: Int?): DriverStatus {
      return map[value] ?: IDLE
    }
  }
}
