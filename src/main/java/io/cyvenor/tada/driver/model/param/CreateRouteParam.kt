/*
 * Wraps an ordered list of map coordinates; LatLng is itself Parcelable, so the whole list can be
 * parcelled.
 */
package io.cyvenor.tada.driver.model.param

import serialization.SerializedKey

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateRouteParam(
    @SerializedKey("pointList") val pointList: List<LatLng>,
) : Parcelable
