package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The body of the driver sign-up request. The personal-info screens fill the person, region and
 * vehicle fields (Singapore adds the OblaVo licence data, the USA form the languages and address),
 * the additional-info screen copies it with referral, email and emergency contact, and Google
 * sign-up sets provider, identifier, appId and idtoken afterwards. Absent fields are sent as null.
 */
@Parcelize
data class DriverSignUpParam(
    val firstName: String = "",
    val lastName: String = "",
    val phone: String = "",
    val email: String? = null,
    val gender: String? = null,
    val birth: String? = null,
    val regionId: Long? = null,
    val cityId: Long? = null,
    val nric: String? = null,
    val locale: String? = null,
    val languageCode: String? = null,
    val driverType: Int? = null,
    val driverTypeName: String? = null,
    val typeOfVehicle: Int? = null,
    val typeOfTaxiCompany: String? = null,
    val taxiType: String? = null,
    val taxiTypeOfVehicle: String? = null,
    val company: String? = null,
    val availableLanguages: List<String>? = null,
    val address: DriverSignUpAddressParam? = null,
    val oblaVoAutoFillApts: Boolean? = null,
    val qdl: String? = null,
    val qdlClasses: List<String>? = null,
    val pdvl: String? = null,
    val pdvlExpiry: String? = null,
    val pdvlStatus: String? = null,
    val pdvlHolder: Boolean? = null,
    val nationality: String? = null,
    val driverAddress: String? = null,
    val referral: String? = null,
    val emergencyName: String? = null,
    val emergencyPhoneNumber: String? = null,
    val emergencyRelationShip: String? = null,
    val accessToken: String? = null,
    var provider: String? = null,
    var identifier: String? = null,
    var appId: String? = null,
    var idtoken: String? = null
) : Parcelable
