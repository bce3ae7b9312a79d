package io.cyvenor.tada.driver.model.location

import app.models2.LocationInfoModel
import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * alias is the only optional field; every other value must be supplied to build the body.
 */
@Parcelize
data class SavedLocationRequestBody(
    @c_2("category")
    val category: String,
    @c_2("type")
    val type: String,
    @c_2("locationInfos")
    val locationInfos: List<LocationInfoModel>,
    @c_2("region")
    val region: String,
    @c_2("alias")
    val alias: String?,
): Parcelable
