/*
 * Holds a driver's profile and vehicle details, read from keyed fields and passed between Android
 * components as a Parcelable. The car colour and vehicle type stay as raw strings and are mapped
 * to CarColor and VehicleCategory only when read. profilePicture turns a stored path into a full
 * URL.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import serialization.SerializedKey
import android.os.Parcelable
import app.models.VehicleCategory
import com.prisania.easiway.ewsharedlibrary.Models.GoogleMaps.LatLngModel

@kotlinx.android.parcel.Parcelize
data class DriverInfo(
  @SerializedKey("id")
  val id: Int = 0,
  @SerializedKey("name")
  val name: String = "",
  @SerializedKey("carMaker")
  val carMaker: String? = null,
  @SerializedKey("carModel")
  val carModel: String,
  @SerializedKey("carPlate")
  val carPlate: String,
      @SerializedKey("carColor")
      private val _color: String? = null,
      @SerializedKey("type")
      val _type: String? = null,
  @SerializedKey("phone")
  val phone: String = "",
  @SerializedKey("profile_picture")
  val profile_picture: String? = null,
  @SerializedKey("rate")
  val rate: Double = 5.0,
  @SerializedKey("trip_queue")
  val trip_queue: LatLngModel? = null,
  @SerializedKey("taxi_company")
  val taxi_company: String? = null
): Parcelable {

  // Blank values become null; relative paths are resolved against the file storage host.
  fun profilePicture(): String? = profile_picture
      ?.takeIf(String::isNotBlank)
      ?.let { profile_picture ->
        if (!"^(https|http)?://(.*)".toRegex().matches(profile_picture)) {
          // `first()` cannot fail here, because blank values were filtered out above. A leading
          // slash already separates host and path, so only the other branch adds one: "/a.jpg" and
          // "a.jpg" give the same URL.
          if (profile_picture.first() == '/') {
            "https://s3.ap-southeast-1.amazonaws.com/bucket.example$profile_picture"
          } else {
            "https://s3.ap-southeast-1.amazonaws.com/bucket.example/$profile_picture"
          }
        } else {
          profile_picture
        }
      }

  /**
   * This is recomputed from the raw colour string on every access and is not cached.
   */
  val color get() = CarColor.fromName(_color)

  val type get() = VehicleCategory.fromValue(_type)
}
