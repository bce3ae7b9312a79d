/*
 * Immutable snapshot of the driver figures shown on the receiving screen, with a preset starting
 * value.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.models.Currency

data class ReceivingUiModel(
    val isOnline: Boolean,
    val rate: Float,
    val acceptRatio: Int,
    val tripCompleteCount: Int,
    val currency: Currency,
    val extendedRatio: Float,
    val earnedText: String?
) {
    companion object {
        /**
         * Default instance: offline, rate 5, accept ratio 100, zero trips, SGD currency,
         * extendedRatio -1 and no earned text.
         */
        val initial = ReceivingUiModel(
            isOnline = false,
            rate = 5f,
            acceptRatio = 100,
            tripCompleteCount = 0,
            currency = Currency.SGD,
            extendedRatio = -1f,
            earnedText = null
        )
    }
}
