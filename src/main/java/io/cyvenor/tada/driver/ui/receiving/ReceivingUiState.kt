/*
 * A closed set of screen states: filled stats, placeholder, or loading.
 */
package io.cyvenor.tada.driver.ui.receiving

import app.models.Currency

sealed interface ReceivingUiState {
    /**
     * Only this state carries stats, currency and the expanded flag.
     */
    data class Default(
        val rate: Float,
        val acceptRatio: Int,
        val completedTripCount: Int,
        val totalEarned: Double,
        val currency: Currency,
        val isExpanded: Boolean,
    ) : ReceivingUiState

    object PlaceholderState : ReceivingUiState

    object LoadingState : ReceivingUiState
}
