package app.models2

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceDisplayPolicy(
    @c_2("currency")
    val currency : String,

    @c_2("displayScalePoint")
    val displayScalePoint: Int,

) : Parcelable
