/*
 * Wraps the driver location, which Gson writes under the key driver_location; the Parcelize plugin
 * also makes it Parcelable.
 */
package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RouteParam(
    @SerializedName("driver_location")
    val driverLocation: LatLngParam
) : Parcelable
