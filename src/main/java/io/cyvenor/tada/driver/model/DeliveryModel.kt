/*
 * Integer codes for four delivery phases: pickup, transfer, dropoff and return.
 */
package io.cyvenor.tada.driver.model

const val DELIVERY_PHASE_PICKUP = 1
const val DELIVERY_PHASE_TRANSFER = 5
const val DELIVERY_PHASE_DROPOFF = 10
const val DELIVERY_PHASE_RETURN = 100
