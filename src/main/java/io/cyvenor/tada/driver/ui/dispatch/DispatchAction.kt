/*
 * Parcelable commands for a dispatch screen: dismiss it, set a RideCategory target that may be
 * null, or assign a RideModel ride with an optional target.
 */
package io.cyvenor.tada.driver.ui.dispatch

import android.os.Parcelable
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.parcelize.Parcelize
import app.db.dao.RideEventFlowRegistry.RideCategory

sealed class DispatchAction : Parcelable {
    @Parcelize
    internal object Dismiss : DispatchAction()

    @Parcelize
    internal class SetTarget(val target: RideCategory?) : DispatchAction()

    @Parcelize
    internal class AssignRide(val ride: RideModel, val target: RideCategory?) : DispatchAction()
}
