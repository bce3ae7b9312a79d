/*
 * Holds delivery failure data for Gson and parceling: one shared reason and detail, a list of
 * delivery ids, and maps keyed by delivery id.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryFailParam(
        @SerializedName("reason") val reason: Int? = null,
        @SerializedName("reasonDetail") val reasonDetail: String? = null,
        @SerializedName("deliveryIdList") val deliveryIdList: List<String>? = null,
        @SerializedName("reasonById") val reasonById: Map<String, Int?>? = null,
        @SerializedName("reasonDetailById") val reasonDetailById: Map<String, String>? = null,
        @SerializedName("ignoreWaitTime") val ignoreWaitTime: Boolean = false
) : Parcelable
