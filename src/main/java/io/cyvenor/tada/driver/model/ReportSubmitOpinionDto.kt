package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * deviceName is the only field that may be null; the other five are required.
 */
@Parcelize
data class ReportSubmitOpinionDto (
    @c_2("phone") val phone: String,
    @c_2("email") val email: String,
    @c_2("name") val name: String,
    @c_2("description") val description: String,
    @c_2("issuerUUID") val issuerUUID: String,
    @c_2("deviceName") val deviceName: String?
): Parcelable
