/*
 * Parcelable payload holding the amount, currency and payer details for a GetAbaPayTopUp deeplink,
 * serialized under keys equal to the property names. Last name and email may be omitted.
 */
package pay

import serialization.SerializedKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetAbaPayTopUpDeeplinkParam(
    @SerializedKey("amount")
    val amount: String,
    @SerializedKey("currency")
    val currency: String,
    @SerializedKey("firstName")
    val firstName: String,
    @SerializedKey("lastName")
    val lastName: String? = null,
    @SerializedKey("phone")
    val phone: String,
    @SerializedKey("email")
    val email: String? = null
) : Parcelable
