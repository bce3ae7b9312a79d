/*
 * Serves as a click action that opens the chat for the ride it was built with.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail

import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.response.RideModel

class OpenChatFromRideAction(
    private val activity: DrivingDetailActivity,
    private val model: RideModel
) : () -> Unit {
    override fun invoke() {
        activity.openChat(RideChatModel.fromRide(model))
    }
}
