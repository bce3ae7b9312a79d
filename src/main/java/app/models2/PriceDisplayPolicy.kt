/*
 * Carries a currency string and the scale point for showing prices, read by Gson and passed
 * between Android components as a Parcelable.
 */
package app.models2

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceDisplayPolicy(
    @SerializedName("currency")
    val currency : String,

    @SerializedName("displayScalePoint")
    val displayScalePoint: Int,

) : Parcelable
