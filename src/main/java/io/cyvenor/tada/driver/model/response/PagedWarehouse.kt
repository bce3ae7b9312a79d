/*
 * Holds one page of warehouses with the counts and position flags needed to tell whether more
 * pages follow.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * sort is nullable with a null default so pages lacking sort data still build; numberOfElements
 * counts items on this page, totalElements across all pages.
 */
@Parcelize
data class PagedWarehouse (
    @SerializedName("content") val content: List<Warehouse>,
    @SerializedName("last") val last: Boolean,
    @SerializedName("totalPages") val totalPages: Int,
    @SerializedName("totalElements") val totalElements: Int,
    @SerializedName("sort") val sort: PageSort? = null,
    @SerializedName("size") val size: Int,
    @SerializedName("number") val number: Int,
    @SerializedName("numberOfElements") val numberOfElements: Int,
    @SerializedName("first") val first: Boolean,
    @SerializedName("empty") val empty: Boolean
) : Parcelable
