/*
 * Lists the results a finished ride can lead to: two plain markers, a review that carries the
 * ride, and a balance that pairs the ride with its balance response.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel

sealed interface RideResultEvent {
    object DrivingEvent : RideResultEvent

    object ReceivingEvent : RideResultEvent

    data class Review(
        val ride: RideModel,
    ) : RideResultEvent

    data class Balance(
        val ride: RideModel,
        val balanceResponse: BalanceResponse,
    ) : RideResultEvent
}
