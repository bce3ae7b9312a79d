/*
 * Describes a default car with an optional model, an optional plate and a raw integer type code,
 * filled by Gson and passed as a Parcelable. The raw code stays private and is exposed only
 * through getType, which maps it with VehicleType.fromValueWithDefault.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.models.VehicleType

data class DefaultCarInfo(
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("type")
    private val _type: Int = 0,
    @SerializedName("plate")
    val plate: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DefaultCarInfo> {
        override fun createFromParcel(parcel: Parcel): DefaultCarInfo {
            return DefaultCarInfo(parcel)
        }

        override fun newArray(size: Int): Array<DefaultCarInfo?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * String concatenation renders a null model or plate as the text "null", e.g. data with only a
     * plate gives "null  •  AB123".
     */
    fun getCarInfo() = model + "  •  " + plate

    fun getType() = VehicleType.fromValueWithDefault(_type)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(model)
        dest.writeInt(_type)
        dest.writeString(plate)
    }
}
