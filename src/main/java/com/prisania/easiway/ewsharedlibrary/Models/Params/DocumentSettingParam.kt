/*
 * Holds an optional driver type and company as a Parcelable, both null by default.
 */
package com.prisania.easiway.ewsharedlibrary.Models.Params

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentSettingParam(
        val driverType: Int? = null,
        val company: String? = null
) : Parcelable
