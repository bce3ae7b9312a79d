package io.cyvenor.tada.driver.model.location

import app.models2.LocationInfoModel
import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only id is non-null; every other field may be absent, so readers must handle null for each.
 */
@Parcelize
data class SavedLocationResponse(
    @c_2("id")
    val id: String,
    @c_2("category")
    val category: String?,
    @c_2("alias")
    val alias: String?,
    @c_2("type")
    val type: String?,
    @c_2("locationInfos")
    val locationInfos: List<LocationInfoModel>?,
    @c_2("region")
    val region: String?,
) : Parcelable
