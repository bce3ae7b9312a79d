/*
 * Copies both availability flags unchanged from the data model into the domain model.
 */
package app.driver.features

fun AvailableConfigDataModel.toDomainModel() = GetDriverAvailableConfigDomainModel(
    streetHailingAvailable = this.streetHailingAvailable,
    pelleTorAvailable = this.pelleTorAvailable
)
