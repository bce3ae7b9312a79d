/*
 * Holds a driver's dispatch settings, decoded from a response keyed by the SerializedKey names,
 * and passes them between Android components as a Parcelable. A Parcel carries no field names, so
 * writeToParcel and CREATOR.createFromParcel must handle every field in the same order and
 * encoding. Adding, removing or reordering a field needs the same change in both. Ride types are
 * stored as raw strings and become RideType values only when getRideTypes is called.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class DriverRideTypesUpdateResponse(
    @SerializedKey("autoDispatch")
    val autoDispatch: Boolean,
    @SerializedKey("autoDispatchAvailable")
    val autoDispatchAvailable: Boolean,
    @SerializedKey("driverId")
    val driverId: Int,
    @SerializedKey("enableAnyTada")
    val enableAnyTada: Boolean,
    @SerializedKey("hired")
    val hired: Boolean,
    @SerializedKey("id")
    val id: String,
    @SerializedKey("online")
    val online: Boolean,
    @SerializedKey("priorityDispatch")
    val priorityDispatch: Boolean,
    @SerializedKey("recordPingReceived")
    val recordPingReceived: Boolean,
    @SerializedKey("region")
    val region: String,
    @SerializedKey("regionCode")
    val regionCode: String,
    @SerializedKey("rideTypes")
    private val _rideTypes: List<String>,
    @SerializedKey("selectedCarTypes")
    val selectedCarTypes: List<Int>,
    @SerializedKey("uuid")
    val uuid: String
) : Parcelable {

    /**
     * Parses each string with toIntOrNull, so a non-numeric entry passes null to
     * RideType.fromValue. Any entry for which fromValue returns null is dropped rather than
     * failing, so the result can be shorter than the stored list.
     */
    fun getRideTypes() = _rideTypes.mapNotNull { RideType.fromValue(it.toIntOrNull()) }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans go in as 1 or 0 ints, and createFromParcel reads any nonzero value back as
        // true.
        parcel.writeInt(if (autoDispatch) 1 else 0)
        parcel.writeInt(if (autoDispatchAvailable) 1 else 0)
        parcel.writeInt(driverId)
        parcel.writeInt(if (enableAnyTada) 1 else 0)
        parcel.writeInt(if (hired) 1 else 0)
        parcel.writeString(id)
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (priorityDispatch) 1 else 0)
        parcel.writeInt(if (recordPingReceived) 1 else 0)
        parcel.writeString(region)
        parcel.writeString(regionCode)
        // The raw strings are written, not the parsed RideType values, so a round trip keeps
        // entries that getRideTypes would drop.
        parcel.writeStringList(_rideTypes)
        // The count comes first so the reader knows how many ints follow; for example, [3, 7] is
        // written as 2, 3, 7.
        parcel.writeInt(selectedCarTypes.size)
        selectedCarTypes.forEach { parcel.writeInt(it) }
        parcel.writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DriverRideTypesUpdateResponse> {
            override fun createFromParcel(parcel: Parcel): DriverRideTypesUpdateResponse {
                val autoDispatch = parcel.readInt() != 0
                val autoDispatchAvailable = parcel.readInt() != 0
                val driverId = parcel.readInt()
                val enableAnyTada = parcel.readInt() != 0
                val hired = parcel.readInt() != 0
                // The non-null assertion throws if the parcel holds null at this position.
                val id = parcel.readString()!!
                val online = parcel.readInt() != 0
                val priorityDispatch = parcel.readInt() != 0
                val recordPingReceived = parcel.readInt() != 0
                val region = parcel.readString()!!
                val regionCode = parcel.readString()!!
                val rideTypes = parcel.createStringArrayList()!!
                val selectedCarTypes = mutableListOf<Int>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readInt())
                    }
                }
                val uuid = parcel.readString()!!

                return DriverRideTypesUpdateResponse(
                    autoDispatch = autoDispatch,
                    autoDispatchAvailable = autoDispatchAvailable,
                    driverId = driverId,
                    enableAnyTada = enableAnyTada,
                    hired = hired,
                    id = id,
                    online = online,
                    priorityDispatch = priorityDispatch,
                    recordPingReceived = recordPingReceived,
                    region = region,
                    regionCode = regionCode,
                    _rideTypes = rideTypes,
                    selectedCarTypes = selectedCarTypes,
                    uuid = uuid
                )
            }

            override fun newArray(size: Int): Array<DriverRideTypesUpdateResponse?> {
                return arrayOfNulls(size)
            }

        }
    }
}
