package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName as c_2
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * Deprecated at ERROR level, so any reference fails to compile. Its fields are not type-safe when
 * an empty page arrives, so read nothing from it.
 */
@Immutable
@Stable
@Parcelize
@Deprecated(message = "do not use pageable filed. 해당 타입은 서버에서 emptyPage 내려줄 때 타입 안정성을 보장하지 않으니 참조하지 말 것", level = DeprecationLevel.ERROR)
data class Pageable(
    @c_2("sort") val sort: PageSort?,
    @c_2("pageSize") val pageSize: Int,
    @c_2("pageNumber") val pageNumber: Int,
    @c_2("offset") val offset: Int,
    @c_2("unpaged") val unpaged: Boolean,
    @c_2("paged") val paged: Boolean
) : Parcelable
