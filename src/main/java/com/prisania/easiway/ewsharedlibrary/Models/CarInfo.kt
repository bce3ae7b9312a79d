/*
 * Holds one car's id, numeric type code, model and plate, parsed by Gson under the annotated JSON
 * keys and passed between Android components as a Parcelable. The private parcel constructor reads
 * the fields in exactly the order writeToParcel writes them.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CarInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("model")
    val model: String,
    @SerializedName("plate")
    val plate: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(parcel: Parcel): CarInfo {
            return CarInfo(parcel)
        }

        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Joins model and plate with a spaced bullet, e.g. model "Corolla" and plate "AB123" give
     * "Corolla  •  AB123".
     */
    val profile: String
        get() = model + "  •  " + plate

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        type = parcel.readInt(),
        model = parcel.readString()!!,
        plate = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(type)
        dest.writeString(model)
        dest.writeString(plate)
    }
}
