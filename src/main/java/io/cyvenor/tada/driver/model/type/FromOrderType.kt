/*
 * Enumerates two sources, ORDER and RIDE.
 */
package io.cyvenor.tada.driver.model.type

enum class FromOrderType {
  ORDER,
  RIDE
}
