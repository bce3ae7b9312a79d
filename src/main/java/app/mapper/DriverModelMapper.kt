/*
 * Builds a DriverDataModel from only the first name, last name and phone of a DriverModel.
 */
package app.mapper

import app.driver.DriverDataModel
import io.cyvenor.tada.driver.model.DriverModel

object DriverModelMapper {

    fun DriverModel.toDataModel(): DriverDataModel = DriverDataModel(
        firstName = firstName,
        lastName = lastName,
        phone = phone
    )
}
