package io.cyvenor.tada.driver.model

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * @param min_price_weight default weight value is 1.0.
 */
@Keep
@Parcelize
data class ProductMetaModel(
    @c_2("min_price_weight")
    val min_price_weight: Double = 1.0,
    @c_2("max_price_weight")
    val max_price_weight: Double = 1.0,
    @c_2("key_in_total_fare")
    val key_in_total_fare: Boolean = false,
    @c_2("available_payment_methods")
    val availablePaymentMethods: List<String> = listOf()
) : Parcelable
