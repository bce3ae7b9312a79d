/*
 * Maps integer status codes to named states. fromStatus returns null for a null code or for an
 * unlisted one such as 7.
 */
package io.cyvenor.tada.driver.model.response

enum class CodStatus(val status: Int) {
  CHANGING(0),
  DRIVER_CONFIRM_REQUESTED(5),
  CHANGED(10),
  CANCELED(100),
  DRIVER_REJECTED(110);

  companion object {
    private val map = values().associateBy(CodStatus::status)

    fun fromStatus(status: Int?) = status?.let { map[it] }
  }
}
