package io.cyvenor.tada.driver.model

/**
 * delivery phase enum
 */
enum class DeliveryPhase { PICKUP, DROPOFF, RETURN, TRANSFER }
