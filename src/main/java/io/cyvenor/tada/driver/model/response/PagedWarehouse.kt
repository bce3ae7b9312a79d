package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only sort may be omitted, and it becomes null; every count and flag, including totalPages and
 * number, must be supplied.
 */
@Parcelize
data class PagedWarehouse (
    @c_2("content") val content: List<Warehouse>,
    @c_2("last") val last: Boolean,
    @c_2("totalPages") val totalPages: Int,
    @c_2("totalElements") val totalElements: Int,
    @c_2("sort") val sort: PageSort? = null,
    @c_2("size") val size: Int,
    @c_2("number") val number: Int,
    @c_2("numberOfElements") val numberOfElements: Int,
    @c_2("first") val first: Boolean,
    @c_2("empty") val empty: Boolean
) : Parcelable
