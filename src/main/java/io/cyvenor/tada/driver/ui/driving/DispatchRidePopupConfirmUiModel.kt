package io.cyvenor.tada.driver.ui.driving

import app.db.dao.RideEventFlowRegistry
import io.cyvenor.tada.driver.model.response.RideModel

/**
 * Unlike DrivingState.Visible, the ride here is never null.
 */
data class DispatchRidePopupConfirmUiModel(
    val ride: RideModel,
    val type: RideEventFlowRegistry.RideCategory
)
