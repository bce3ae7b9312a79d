package io.cyvenor.tada.driver.model.response

import L6.c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuildMessageTempleteResponse(
    @c_2("message")
    val message: String
) : Parcelable
