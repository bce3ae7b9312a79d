/*
 * A saved location as read back from the server by Gson, which is also parcelable.
 */
package io.cyvenor.tada.driver.model.location

import app.models2.LocationInfoModel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the request body, every field except id is nullable, so readers must handle a missing
 * category, type, location list or region.
 */
@Parcelize
data class SavedLocationResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("category")
    val category: String?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("locationInfos")
    val locationInfos: List<LocationInfoModel>?,
    @SerializedName("region")
    val region: String?,
) : Parcelable
