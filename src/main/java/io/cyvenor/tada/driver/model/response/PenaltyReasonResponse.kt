/*
 * Parcelable response model describing a driver penalty: its type, end date, reason title and
 * content, and a main-screen display flag.
 */
package io.cyvenor.tada.driver.model.response

import json.SerializedKey

import android.os.Parcelable

import io.cyvenor.tada.driver.model.type.DriverPenaltyType

import kotlinx.parcelize.Parcelize

/**
 * Only the raw type string is stored and parceled; the penaltyType getter reruns
 * DriverPenaltyType.fromName on each read rather than caching.
 */
@Parcelize
data class PenaltyReasonResponse(
    @SerializedKey("penaltyType") private val _penaltyType: String?,
    @SerializedKey("penaltyUntilDate") val penaltyUntilDate: String?,
    @SerializedKey("penaltyReasonContent") val penaltyReasonContent: String?,
    @SerializedKey("penaltyReasonTitle") val penaltyReasonTitle: String? = null,
    @SerializedKey("displayOnMain") val displayOnMain: Boolean = false
) : Parcelable {
    // Maps the raw penalty type name to its enum value
    val penaltyType: DriverPenaltyType?
        get() = DriverPenaltyType.fromName(_penaltyType)
}
