/*
 * Copies both availability flags unchanged from the response into the data-layer model.
 */
package app.driver.features

fun DriverAvailableConfigResponse.toDataModel() = AvailableConfigDataModel(
    streetHailingAvailable = this.streetHailingAvailable,
    pelleTorAvailable = this.pelleTorAvailable
)
