/*
 * Parcelable pair of an unavailable account type and an optional region.
 */
package io.cyvenor.tada.driver.model.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UnavailableAccountModel(
    val unavailableAccountType: UnavailableAccountType,
    val region: String?
) : Parcelable
