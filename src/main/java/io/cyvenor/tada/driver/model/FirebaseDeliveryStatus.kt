/*
 * Parcelable holder of two integers, both 0 by default.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirebaseDeliveryStatus(
    val s: Int = 0,
    val p: Int = 0,
) : Parcelable
