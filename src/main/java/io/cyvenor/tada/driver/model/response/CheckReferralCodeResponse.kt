/*
 * Holds the user name and user id that Gson reads from a referral-code check reply, made
 * parcelable through @Parcelize.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckReferralCodeResponse(
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userId")
    val userId: String
) : Parcelable
