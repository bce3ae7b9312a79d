/*
 * A parcelable response holding the id of a logged pickup ETA warning, marked @Keep to protect it
 * from code shrinking.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey

@Keep
@Parcelize
data class DriverPickupEtaWarningResponse(
    @SerializedKey("warningLogId")
    val warningLogId: String,
) : Parcelable
