/*
 * Parcelable pair of a ride type string and its enabled flag.
 */
package usecase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RideTypeAvailable(
    @SerializedName("type") val type: String,
    @SerializedName("enable") val enable: Boolean
) : Parcelable
