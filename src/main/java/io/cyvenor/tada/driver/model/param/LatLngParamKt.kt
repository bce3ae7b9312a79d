/*
 * Converts LatLngParam values, one at a time or as a list, into Google Maps LatLng objects,
 * keeping the list order.
 */
@file:JvmName("LatLngParamKt")

package io.cyvenor.tada.driver.model.param

import com.google.android.gms.maps.model.LatLng

fun LatLngParam.toLatLng() =
    LatLng(this.latitude, this.longitude)

fun List<LatLngParam>.toLatLng() = this.map {
    it.toLatLng()
}.toList()
