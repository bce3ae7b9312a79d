package app.models2

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through kotlinx.parcelize. The description is nullable, so callers must handle its
 * absence.
 */
@Parcelize
data class Disclaimer(
    @c_2("description") val description: String?,
) : Parcelable
