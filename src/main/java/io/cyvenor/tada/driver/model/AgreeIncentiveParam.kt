/*
 * A Parcelable holder for one agreed flag, passed between Android components.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgreeIncentiveParam(
    val agreed: Boolean
) : Parcelable
