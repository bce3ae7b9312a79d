/*
 * Mirrors a page response's request metadata: page size, number, offset, an optional sort, and
 * paged/unpaged flags.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Deprecation at ERROR level turns every reference to this type into a compile error, while
 * Immutable and Stable let Compose treat instances as unchanging.
 */
@Immutable
@Stable
@Parcelize
@Deprecated(message = "do not use pageable filed. 해당 타입은 서버에서 emptyPage 내려줄 때 타입 안정성을 보장하지 않으니 참조하지 말 것", level = DeprecationLevel.ERROR)
data class Pageable(
    @SerializedName("sort") val sort: PageSort?,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("pageNumber") val pageNumber: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("unpaged") val unpaged: Boolean,
    @SerializedName("paged") val paged: Boolean
) : Parcelable
