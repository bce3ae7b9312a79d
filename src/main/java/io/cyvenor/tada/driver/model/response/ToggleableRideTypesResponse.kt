/*
 * Holds the ride types a driver may toggle and the ones currently enabled, kept as the raw strings
 * from JSON and exposed as RideType lists, and carries both string lists across a Parcel in a
 * fixed order.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ToggleableRideTypesResponse(
    @SerializedName("toggleableTypes")
    val _toggleableTypes: List<String>,
    @SerializedName("enabledRideTypes")
    val _enabledRideTypes: List<String>
) : Parcelable {

    /**
     * This list is rebuilt on every access. Each string is parsed with toIntOrNull, so "abc" gives
     * null, and the result is passed to RideType.fromValue. Only non-null results are kept, in
     * input order.
     */
    val enabledRideTypes: List<RideType>
        get() = ArrayList<RideType>().apply {
            _enabledRideTypes.forEach {
                RideType.fromValue(it.toIntOrNull())?.let { type -> add(type) }
            }
        }

    val toggleableTypes: List<RideType>
        get() = ArrayList<RideType>().apply {
            _toggleableTypes.forEach {
                RideType.fromValue(it.toIntOrNull())?.let { type -> add(type) }
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // The write order must match createFromParcel: the toggleable list goes first, then the
        // enabled list.
        writeStringList(_toggleableTypes)
        writeStringList(_enabledRideTypes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToggleableRideTypesResponse> {
            override fun createFromParcel(parcel: Parcel): ToggleableRideTypesResponse =
                with(parcel) {
                    ToggleableRideTypesResponse(
                        createStringArrayList(),
                        createStringArrayList()
                    )
                }

            override fun newArray(size: Int): Array<ToggleableRideTypesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
