/*
 * Wraps a finished ride in one of three sealed cases, so an exhaustive when can branch on which
 * case applies.
 */
package io.cyvenor.tada.driver.model

import io.cyvenor.tada.driver.model.response.RideModel

sealed interface FinishRideType {
    val finishedRide: RideModel

    data class SimpleQrPay(override val finishedRide: RideModel) : FinishRideType
    data class QrPay(override val finishedRide: RideModel) : FinishRideType
    data class Others(override val finishedRide: RideModel) : FinishRideType
}
