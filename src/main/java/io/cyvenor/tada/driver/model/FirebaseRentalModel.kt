/*
 * Holds ride state with short field names and makes it Parcelable, with writeToParcel and the
 * Parcel constructor using the same field order. Getters turn the raw fields into typed values: dp
 * and rl are parsed as comma-separated triples into UserLocationModel, integer codes map to status
 * types, and the rider location is bundled with its visibility flag and timestamp. Parsing
 * failures return null instead of throwing.
 */
package io.cyvenor.tada.driver.model

import android.os.Parcel
import android.os.Parcelable

import app.models.OrderStatus

import com.prisania.easiway.ewsharedlibrary.Models.UserLocationModel

import io.cyvenor.tada.driver.model.response.CodStatus

data class FirebaseRentalModel(
    val dp: String? = "",
    val nr: Int = 0,
    val o: Int = 0,
    val s: Int = 0,
    val d: Double = 0.0,
    val p: Double = 0.0,
    val enp: Double = 0.0,
    val codStatus: Int? = null,
    val warningLogId: String = "",
    val showRiderLocation: Boolean = false,
    val rl: String? = "",
    val lastRlUpdateEpochSecond: String = "",
    val riderSystemFee: Double = 0.0
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order; codStatus is preceded by a presence flag, and the two
     * asserted strings are always written because their fields are non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readDouble()
    )

    fun getCodStatusCode() = CodStatus.fromStatus(codStatus)
    fun getDriverPosition(): UserLocationModel? {
        if (dp == null) return null

        // Example: "1.5,2.5,3.0" gives UserLocationModel(1.5, 2.5, 3.0); fewer than three parts or
        // any non-numeric part throws and returns null, and parts after the third are ignored.
        return try {
            dp.split(',').let { ar ->
                UserLocationModel(
                    ar[0].toDouble(),
                    ar[1].toDouble(),
                    ar[2].toDouble()
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * An o value that OrderStatus does not recognise becomes ERROR rather than null.
     */
    fun getPayStatus() = OrderStatus.fromValue(o) ?: OrderStatus.ERROR

    fun getRideStatus() = RideStatus.fromValue(s)

    fun getRiderLocation(): UserLocationModel? {
        if (rl == null) return null
        return try {
            // Unlike getDriverPosition, "1.5,2.5,x" still parses, with 0.0 as the third value, but
            // "1.5,2.5" fails on the missing index and returns null.
            rl.split(',').let { ar ->
                UserLocationModel(
                    ar[0].toDouble(),
                    ar[1].toDouble(),
                    ar[2].toDoubleOrNull() ?: 0.0,// third value falls back to 0.0 when it is not a number
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The location here is null whenever rl is null or cannot be parsed, while the flag and
     * timestamp are passed as stored.
     */
    fun getRiderShareLocation() = ShareRiderLocationDataModel(
        showRiderLocation,
        getRiderLocation(),
        lastRlUpdateEpochSecond
    )


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(dp)
            writeInt(nr)
            writeInt(o)
            writeInt(s)
            writeDouble(d)
            writeDouble(p)
            writeDouble(enp)
            // For example, codStatus 5 writes 1 then 5, and null writes a single 0.
            codStatus?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(
                0
            )
            writeString(warningLogId)
            // Written as 1 or 0 and read back as readInt() != 0.
            writeInt(if (showRiderLocation) 1 else 0)
            writeString(rl)
            writeString(lastRlUpdateEpochSecond)
            writeDouble(riderSystemFee)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseRentalModel> {
        override fun createFromParcel(parcel: Parcel): FirebaseRentalModel {
            return FirebaseRentalModel(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseRentalModel?> {
            return arrayOfNulls(size)
        }
    }

}
