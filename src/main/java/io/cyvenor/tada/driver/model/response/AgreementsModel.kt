/*
 * Pairs an agreement title with a mutable isCheck flag, which starts false.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgreementsModel(
    @SerializedName("title")
    val title: String = "",
    var isCheck: Boolean = false
) : Parcelable
