/*
 * Copies a LocationInfoModel's latitude and longitude into a Maps LatLng or a LatLngPoint, and
 * exposes these helpers to Java under a fixed class name.
 */
@file:JvmName("LocationInfoModelKt")

package io.cyvenor.tada.driver.model

import app.models2.LocationInfoModel
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.response.LatLngPoint

fun LocationInfoModel.toLatLng() = LatLng(this.latitude, this.longitude)

fun LocationInfoModel.toLatLngPoint() =
        LatLngPoint(this.latitude, this.longitude)
