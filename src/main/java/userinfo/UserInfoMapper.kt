package userinfo

import app.driver.DriverDataModel
import user.UserPersonalInfoDomainModel as UserPersonalInfo

/**
 * Only the phone number is carried over; every other driver field is dropped.
 */
fun DriverDataModel.toUserPersonalInfoDomain() =
    UserPersonalInfo(phone)
