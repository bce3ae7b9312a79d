/*
 * Describes the sort state of a returned page as three boolean flags read from JSON.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Nullable wherever it is referenced here.
 */
@Parcelize
data class PageSort(
    @SerializedName("unsorted") val unsorted: Boolean,
    @SerializedName("sorted") val sorted: Boolean,
    @SerializedName("empty") val empty: Boolean
) : Parcelable
