/*
 * Holds a personal-information payload that is read by serialized key and passed between Android
 * components as a Parcelable.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OblavoPersonalInfoResponse(
    @SerializedKey("name")
    val name: String = "",
    @SerializedKey("nric")
    val nric: String = "",
    @SerializedKey("birthday")
    val birthday: String = "",
    @SerializedKey("gender")
    val gender: String = "",
    @SerializedKey("email")
    val email: String = "",
    @SerializedKey("residentialAddress")
    val residentialAddress: ResidentialAddress = ResidentialAddress(),
    @SerializedKey("nationality")
    val nationality: Nationality = Nationality(),
    @SerializedKey("driverLicenseClass")
    val driverLicenseClass: DrivingLicense = DrivingLicense(),
    @SerializedKey("ltaVocationalLicences")
    val ltaVocationalLicences: LtaVocationalLicences = LtaVocationalLicences()
): Parcelable
