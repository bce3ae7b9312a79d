/*
 * Request body for saving a location. Gson writes it under the listed JSON keys, and it is
 * parcelable.
 */
package io.cyvenor.tada.driver.model.location

import app.models2.LocationInfoModel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only alias may be null, so the other four fields must be supplied when building the body.
 */
@Parcelize
data class SavedLocationRequestBody(
    @SerializedName("category")
    val category: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("locationInfos")
    val locationInfos: List<LocationInfoModel>,
    @SerializedName("region")
    val region: String,
    @SerializedName("alias")
    val alias: String?,
): Parcelable
