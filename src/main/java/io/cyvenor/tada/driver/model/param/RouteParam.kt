package io.cyvenor.tada.driver.model.param

import com.google.gson.annotations.SerializedName as c_2

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The driver location is required here, with no null default like the other params.
 */
@Keep
@Parcelize
data class RouteParam(
    @c_2("driver_location")
    val driverLocation: LatLngParam
) : Parcelable
