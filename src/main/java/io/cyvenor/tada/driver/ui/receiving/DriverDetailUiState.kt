package io.cyvenor.tada.driver.ui.receiving

import app.models.Currency

/**
 * What the driver summary sheet shows: online state, rating, acceptance ratio, completed trips,
 * today's earnings with their currency, and how far the sheet is expanded (0 to 1).
 */
data class DriverDetailUiState(
    val isOnline: Boolean,
    val rate: Float,
    val acceptRatio: Int,
    val tripCompleteCount: Int,
    val currency: Currency,
    val extendedRatio: Float,
    val earnedText: String?,
) {
    companion object {
        val initial = DriverDetailUiState(
            isOnline = false,
            rate = 0f,
            acceptRatio = 0,
            tripCompleteCount = 0,
            currency = Currency.SGD,
            extendedRatio = 0f,
            earnedText = null,
        )
    }
}
