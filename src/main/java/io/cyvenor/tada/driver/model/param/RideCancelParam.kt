/*
 * A Parcelable cancel request whose reason type and reason text are both optional and default to
 * null.
 */
package io.cyvenor.tada.driver.model.param

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RideCancelParam(
    val cancelReasonType: Int? = null,
    val cancelReason: String? = null
) : Parcelable
