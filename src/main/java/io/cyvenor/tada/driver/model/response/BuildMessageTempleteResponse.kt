/*
 * Carries one message string, read by Gson from the "message" key and made parcelable through
 * @Parcelize.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuildMessageTempleteResponse(
    @SerializedName("message")
    val message: String
) : Parcelable
