/*
 * Parcelable record of four raw fields, read through getters that turn empty strings into null and
 * decode the status code.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirebaseDriverModel(
    val ad: String = "",
    val fd: String = "",
    val lp: Int? = null,
    val ds: Int? = null,
) : Parcelable {
    val autoDispatch: String? get() = ad.takeIf { it.isNotEmpty() }

    val forcedDispatch: String? get() = fd.takeIf { it.isNotEmpty() }

    val lastPing: Int? get() = lp

    /**
     * A null code gives null without calling DriverStatus.fromValue.
     */
    val driverStatus: DriverStatus? get() = ds?.let { DriverStatus.fromValue(it) }
}
