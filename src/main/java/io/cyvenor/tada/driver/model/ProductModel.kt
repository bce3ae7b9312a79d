package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable
import app.models.RideType2
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import serialization.SerializedKey

/**
 * The product a ride was booked under: its product type, how the fare is made, the payment
 * methods a driver may take for it and whether it is an "na" product. The parcel holds the raw
 * values in declaration order.
 */
data class ProductModel(
    @SerializedKey("type") private val _type: Int? = null,
    @SerializedKey("fareType") private val _fareType: Int? = null,
    @SerializedKey("availablePaymentMethods") private val _availablePaymentMethods: List<String>? = null,
    @SerializedKey("na") private val na: Boolean = false
) : Parcelable {
    val type: RideType2?
        get() = RideType2.fromValue(_type)

    val fareType: FareType?
        get() = FareType.fromValue(_fareType)

    /**
     * Values the app does not know are left out.
     */
    val availablePaymentMethods: List<PaymentMethods>?
        get() = _availablePaymentMethods?.mapNotNull { PaymentMethods.fromValue(it) }

    fun is_na(): Boolean = na

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(_type)
        dest.writeValue(_fareType)
        dest.writeStringList(_availablePaymentMethods)
        dest.writeInt(if (na) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = object : Parcelable.Creator<ProductModel> {
            override fun createFromParcel(parcel: Parcel) = ProductModel(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.createStringArrayList(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductModel>(size)
        }
    }
}
