/*
 * Holds a signup report with phone, description and optional device name, which Gson serializes
 * under the annotated keys.
 */
package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportSubmitSignupDto(
    @SerializedName("phone") val phone: String,
    @SerializedName("description") val description: String,
    @SerializedName("deviceName") val deviceName: String?
): Parcelable
