/*
 * Holds a place from a response, including an address and coordinates. Gson fills it from the JSON
 * keys named in each annotation, and Parcelize lets it travel in a Bundle.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * id, address, latitude and longitude have no default. The other three fields default to null.
 */
@Parcelize
data class Location(
    @SerializedName("id")
    val id: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("outOfCity")
    val outOfCity: Boolean? = null,
    @SerializedName("googlePlaceId")
    val googlePlaceId: String? = null,
    @SerializedName("name")
    val name: String? = null
) : Parcelable
