/*
 * Holds an opinion report with contact details, description and issuer id, which Gson serializes
 * under the annotated keys.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only deviceName is nullable; the other fields are required.
 */
@Parcelize
data class ReportSubmitOpinionDto (
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("issuerUUID") val issuerUUID: String,
    @SerializedName("deviceName") val deviceName: String?
): Parcelable
