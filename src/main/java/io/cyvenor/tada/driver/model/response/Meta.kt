/*
 * Wraps one nullable icon string read from the key icon, and can be parcelled.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Meta(

    @SerializedName("icon")
    val icon: String?
) : Parcelable
