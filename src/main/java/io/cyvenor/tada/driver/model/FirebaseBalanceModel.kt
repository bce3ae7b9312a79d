/*
 * Parcelable status code and optional error code, defaulting to 0 and null.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirebaseBalanceModel(
    val status: Int = 0,
    val errorCode: String? = null,
) : Parcelable
