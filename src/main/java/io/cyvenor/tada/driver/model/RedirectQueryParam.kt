/*
 * Parcelable holder for an optional tab and id; both may be null.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RedirectQueryParam(
    val tab: String?,
    val id: String?
) : Parcelable
