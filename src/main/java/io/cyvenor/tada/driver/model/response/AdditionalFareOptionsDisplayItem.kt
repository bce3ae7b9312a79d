/*
 * Carries one fare-option entry from the server: an optional key plus its displayName. Default
 * stands for the None option.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalFareOptionsDisplayItem(
    @SerializedName("displayKey")
    val displayKey: AdditionalFareOptionsDisplayKey? = null,

    @SerializedName("displayName")
    val displayName: String = ""
) : Parcelable {
    companion object {
        val Default = AdditionalFareOptionsDisplayItem(AdditionalFareOptionsDisplayKey.None, "None")
    }
}
