/*
 * Holds one heat-map point whose age, taken from its creation timestamp, sets its weight.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import serialization.SerializedKey
import android.os.Parcelable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@kotlinx.android.parcel.Parcelize
data class HeatMapLocationModel(
        @SerializedKey("latitude")
        val latitude: Double,
        @SerializedKey("longitude")
        val longitude: Double,
        @SerializedKey("createTime")
        val createTime: String? = null
) : Parcelable {
    // Starts at 10 and drops by one for every five minutes of age, never below 1.
    fun getIntensity(): Double {
        return try {
            var time = DateTime.parse(createTime).withZone(DateTimeZone.getDefault());
            // Integer division floors the age to whole five-minute steps. A point 12 minutes old
            // gives 10 - 2 = 8. A point 45 minutes or older gives 1.
            kotlin.math.max(10.0 - ((DateTime.now().millis - time.millis) / (5 * 60 * 1000)), 1.0)
        } catch (e : Exception) {
            e.printStackTrace()
            // A timestamp that fails to parse gets the lowest weight.
            1.0
        }
    }
}
