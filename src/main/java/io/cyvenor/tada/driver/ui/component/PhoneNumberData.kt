/*
 * A parcelable phone number with an optional country name code, null by default.
 */
package io.cyvenor.tada.driver.ui.component

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumberData(
    val phone: String,
    val countryNameCode: String? = null
) : Parcelable
