package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * sorted and unsorted are separate flags; nothing here keeps them opposite.
 */
@Parcelize
data class PageSort(
    @c_2("unsorted") val unsorted: Boolean,
    @c_2("sorted") val sorted: Boolean,
    @c_2("empty") val empty: Boolean
) : Parcelable
