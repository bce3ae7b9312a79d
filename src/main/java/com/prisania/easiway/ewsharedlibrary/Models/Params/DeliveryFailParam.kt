package com.prisania.easiway.ewsharedlibrary.Models.Params

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so an empty instance is valid, and reasonById values may themselves
 * be null.
 */
@Parcelize
data class DeliveryFailParam(
        @c_2("reason") val reason: Int? = null,
        @c_2("reasonDetail") val reasonDetail: String? = null,
        @c_2("deliveryIdList") val deliveryIdList: List<String>? = null,
        @c_2("reasonById") val reasonById: Map<String, Int?>? = null,
        @c_2("reasonDetailById") val reasonDetailById: Map<String, String>? = null,
        @c_2("ignoreWaitTime") val ignoreWaitTime: Boolean = false
) : Parcelable
