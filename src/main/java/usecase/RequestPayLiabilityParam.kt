/*
 * Parcelable data for a pay-liability request. The Gson serialized names match the property names,
 * and only pin and token may be null.
 */
package usecase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RequestPayLiabilityParam (
    @SerializedName("requestId") val requestId: String,
    @SerializedName("userModel") val userModel: String,
    @SerializedName("pin") val pin: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("region") val region: String
): Parcelable
