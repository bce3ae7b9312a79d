/*
 * Parcelable pair of optional nano and epochSecond longs, both null by default.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirebaseDeliveryConfirm(
    val nano: Long? = null,
    val epochSecond: Long? = null,
) : Parcelable
