/*
 * Parcelable model holding an optional disclaimer text, which Gson reads from the "description"
 * field.
 */
package app.models2

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Disclaimer(
    @SerializedName("description") val description: String?,
) : Parcelable
