package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * @param min_price_weight default weight value is 1.0.
 */
@Keep
@Parcelize
data class ProductMetaModel(
    @SerializedName("min_price_weight")
    val min_price_weight: Double = 1.0,
    @SerializedName("max_price_weight")
    val max_price_weight: Double = 1.0,
    @SerializedName("key_in_total_fare")
    val key_in_total_fare: Boolean = false,
    @SerializedName("available_payment_methods")
    val availablePaymentMethods: List<String> = listOf()
) : Parcelable
