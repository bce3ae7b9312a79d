package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both fields are non-null Strings, unlike the nullable fields in other responses here.
 */
@Parcelize
data class CheckReferralCodeResponse(
    @c_2("userName")
    val userName: String,
    @c_2("userId")
    val userId: String
) : Parcelable
