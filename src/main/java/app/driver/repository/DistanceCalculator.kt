/*
 * Lets callers measure the distance between two coordinate pairs without depending on one
 * implementation.
 */
package app.driver.repository

interface DistanceCalculator {
    fun getDistanceBetween(fromLat: Double,fromLng: Double,toLat: Double,toLng: Double):Double
}
