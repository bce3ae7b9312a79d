/*
 * Data-layer pair of availability flags, built from the response and mapped to the domain model.
 */
package app.driver.features

data class AvailableConfigDataModel(
    val streetHailingAvailable: Boolean,
    val pelleTorAvailable: Boolean
)
