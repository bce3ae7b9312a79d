/*
 * Holds one weighted point: a latitude, a longitude and an intensity.
 */
package io.cyvenor.tada.driver.model

data class HeatMapModel(
    val latitude: Double,
    val longitude: Double,
    val intensity: Double
)
