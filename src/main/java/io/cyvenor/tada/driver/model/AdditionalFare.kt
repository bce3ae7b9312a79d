/*
 * Parcelable fare entry with a nullable type, currency and flags and a mutable price that defaults
 * to 0.0. The three warning and total flags are body properties, so they are not written to the
 * parcel, they come back false after unparcelling, and they are left out of equals and copy.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import app.models.Currency
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalFare(
    val type: Int? = null,
    var price: Double = 0.0,
    val currency: Currency? = null,
    val forceUpdate: Boolean? = null,
    val appVisible: Boolean? = null,
) : Parcelable {

    @IgnoredOnParcel
    var shouldShowAutomatedErpChargesWarning = false

    @IgnoredOnParcel
    var checkedAutomatedErpChargesWarning = false

    @IgnoredOnParcel
    var addTotalFare = false
}
