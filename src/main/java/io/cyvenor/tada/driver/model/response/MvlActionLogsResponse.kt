/*
 * Gson-mapped, parcelable response holding action logs, point and token amounts, and a raw level
 * number that is exposed as an enum.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.prisania.easiway.ewsharedlibrary.Models.MvlLevel
import com.google.gson.annotations.SerializedName
import io.cyvenor.tada.driver.model.MvlActionLog
import kotlinx.parcelize.Parcelize

@Parcelize
data class MvlActionLogsResponse(
        @SerializedName("logs")
        val logs: List<MvlActionLog>,
        @SerializedName("level")
        private val _level: Int = 0,
        @SerializedName("point")
        val point: Double,
        @SerializedName("token")
        val token: Double
): Parcelable {
    /**
     * Computed on each read: when fromInt finds no level for the raw number, NEWVLER is returned
     * instead.
     */
    val level: MvlLevel
        get() = MvlLevel.fromInt(_level) ?: MvlLevel.NEWVLER
}
