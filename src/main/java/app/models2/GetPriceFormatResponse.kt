/*
 * Parcelable response that Gson fills with a list of price display policies from the "policies"
 * field.
 */
package app.models2

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetPriceFormatResponse(
    @SerializedName("policies") val policies: List<PriceDisplayPolicy>,
) : Parcelable
