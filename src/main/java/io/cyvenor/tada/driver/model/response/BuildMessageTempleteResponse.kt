package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuildMessageTempleteResponse(
    @c_2("message")
    val message: String
) : Parcelable
