/*
 * Maps driver data to the user personal-info domain model, carrying only the phone.
 */
package userinfo

import app.driver.DriverDataModel
import user.UserPersonalInfoDomainModel

fun DriverDataModel.toUserPersonalInfoDomain() =
    UserPersonalInfoDomainModel(phone)
