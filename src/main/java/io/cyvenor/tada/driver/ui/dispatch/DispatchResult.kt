package io.cyvenor.tada.driver.ui.dispatch

import android.os.Parcelable
import app.db.dao.RideEventFlowRegistry.RideCategory
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.parcelize.Parcelize

/**
 * How a dispatch job card ended, handed back by [DispatchJobCardActivity] under its result extra.
 */
sealed interface DispatchResult : Parcelable {
    @Parcelize
    data class AcceptedResult(val ride: RideModel, val target: RideCategory?) : DispatchResult

    @Parcelize
    data class RejectedResult(val target: RideCategory?) : DispatchResult

    @Parcelize
    data object CancelledResult : DispatchResult
}
