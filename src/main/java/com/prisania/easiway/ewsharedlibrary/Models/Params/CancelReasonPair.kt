/*
 * Pairs a cancel reason code with its text; Gson writes them under the keys "first" and "second".
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelReasonPair(
        @SerializedName("first") val type: Int,
        @SerializedName("second") val message: String
) : Parcelable
