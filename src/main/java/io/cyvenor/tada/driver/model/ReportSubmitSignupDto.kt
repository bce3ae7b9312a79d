package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Signup reports carry only phone and description, and deviceName may be null.
 */
@Parcelize
data class ReportSubmitSignupDto(
    @c_2("phone") val phone: String,
    @c_2("description") val description: String,
    @c_2("deviceName") val deviceName: String?
): Parcelable
