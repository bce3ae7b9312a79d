/*
 * Lists the driver types, each with an integer code, a string code and a repeat-sound flag.
 * fromEnum uses a prebuilt map and fromValue scans the entries, and both return null when nothing
 * matches.
 */
package io.cyvenor.tada.driver.model

enum class DriverType(
  val enum: Int,
  val value: String,
  val requireRepeatSound: Boolean,
) {
  Private(0, "PRIVATE_HIRE", false),
  PrivatePartTime(1, "LITE", false),
  Taxi(2, "TAXI", false),
  TukTuk(3, "TUKTUK", true),
  Bike(4, "BIKE", true),
  HourlyRental(5, "HOURLY_RENTAL", false),
  Delivery(6, "DELIVERY", false);

  companion object {
    private val map: Map<Int?, DriverType> = entries.associateBy(DriverType::enum)
    fun fromEnum(type: Int?): DriverType? {
      return map[type]
    }
    fun fromValue(value: String?): DriverType? {
      return entries.find { it.value == value}
    }
  }
}
