/*
 * Holds one page of mission summaries, with flags that mark the page as empty, first or last.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.SerializedKey

@Parcelize
class DriverMissionHistoryPageResponse(
    @SerializedKey("content")
    val content: List<DriverMissionSummaryResponse>,
    @SerializedKey("empty")
    val empty: Boolean,
    @SerializedKey("first")
    val first: Boolean,
    @SerializedKey("last")
    val last: Boolean,
    @SerializedKey("size")
    val size: Int
) : Parcelable {

    /**
     * More pages follow unless this one is the last.
     */
    val hasNext: Boolean get() = !last
}
