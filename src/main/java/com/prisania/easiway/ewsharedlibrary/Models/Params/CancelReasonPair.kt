package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so a cancel reason code and its text fit in a Bundle.
 */
@Parcelize
data class CancelReasonPair(
        @c_2("first") val type: Int,
        @c_2("second") val message: String
) : Parcelable
